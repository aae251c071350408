/*
 * Keeps a process-wide list of selected ids, filled by a config request, and builds option lists,
 * joined text and random codes from it. fetchCampaigns clears and refills selectedIds, sets
 * dataLoaded and posts an RxBus event, but only when parsing succeeds. The other static methods
 * turn those ids into options through OrderManager on each call, so they reflect the latest fetch.
 * All state is static and shared by every caller.
 */
package app.campaign2;

import android.app.Activity;
import android.text.TextUtils;

import app.callback4.ResultCallback;
import app.network2.ApiService;
import app.order.OrderManager;
import app.rxbus.RxBus;
import app.text2.StringHelper;
import pi.BasePresenter;
import bean.up.grass.imply.OptionItem;
import famous.coverage.secretary.instance.OptionList;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class CampaignTracker extends BasePresenter {

    /**
     * CopyOnWriteArrayList lets the network callback clear and refill the list while other code
     * iterates it without ConcurrentModificationException.
     */
    public static List<Integer> selectedIds = new CopyOnWriteArrayList<>();
    /**
     * Set to true only after a successful parse. It is reset to false at the start of each real
     * fetch, so a failed or throwing fetch leaves it false and the next call fetches again.
     */
    public static boolean dataLoaded = false;

    /**
     * Skips the request when data is already loaded, unless isFoorTimes forces a reload.
     */
    public static void fetchCampaigns(final Activity activity , boolean isFoorTimes) {
        // 检查是否已经加载过数据
        if (dataLoaded && !isFoorTimes) {
            return;
        }
        dataLoaded = false;
        new ApiService().fetchConfig(activity,new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // A payload that is not a String throws ClassCastException, which the catch
                    // below swallows. In that case dataLoaded stays false and no event is posted.
                    String data = (String) o;
                    // Cleared before parsing so that a reload replaces the ids instead of
                    // appending to them.
                    selectedIds.clear();
                    if (!TextUtils.isEmpty(data)) {
                        // If the payload contains the separator piece, it is split and each part
                        // is checked. Otherwise the whole payload is parsed as one integer.
                        if (data != null && data.contains(StringHelper.combine("", ""))) {
                            // 按分隔符拆分的ID列表
                            String[] parts = data.split(StringHelper.combine("", ""));
                            if (parts.length > 0) {
                                for (int i = 0; i < parts.length; i++) {
                                    String pageKey = parts[i];
                                    // Parts that fail the pattern check are skipped rather than
                                    // passed to Integer.valueOf.
                                    if(StringUtils.isPatternMatch(pageKey)){
                                        selectedIds.add(Integer.valueOf(pageKey));
                                    }
                                }
                            }
                        }
                        else{
                            // A non-numeric single payload throws NumberFormatException here. The
                            // catch swallows it, after the list has already been cleared.
                            selectedIds.add(Integer.valueOf(data));
                        }
                    }
                    // 数据加载完成
                    dataLoaded = true;
                    // 发布事件
                    RxBus.getInstance().post(StringHelper.combine("", ""), true);
                } catch (Exception e) {

                }

            }
            @Override
            public void onFailure(String domainId, String status) {

            }
        });
    }

    /**
     * 判断是否没有任何被标记的项
     * @return 有数据且没有一项被标记时返回true，无数据或存在被标记项时返回false
     */
    public static boolean isNoneMarked(){
        // An empty list returns false, not true. For example, three options with marks 0, 0 and 0
        // give true, while zero options give false.
        OptionList scholarship = getScholarship();

        if(scholarship.getItemCount() < 1){
            return false;
        }

        // 遍历所有数据，检查是否有任何一个为标记状态
        int count = scholarship.getItemCount();
        for (int i = 0; i < count; i++) {
            OptionItem option = scholarship.getItem(i);
            if (option != null) {
                int status = option.getInt(StringHelper.combine("", ""));
                // Only an exact 1 counts as marked. Any other value, such as 2, is treated as
                // unmarked.
                if (status == 1) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 根据被标记的数据生成10条随机文本（无数据时返回空列表）
     * @return 空列表或文本列表
     */
    public static List<String> generateCodes() {
        // Returns an empty list when there are no options or none is marked. Otherwise it returns
        // exactly 10 strings.
        List<String> result = new ArrayList<>();

        // 获取选项数据
        OptionList scholarship = getScholarship();

        if(scholarship.getItemCount() < 1){
            return result;
        }

        // 过滤出被标记的数据
        OptionList filteredScholarship = new OptionList();
        int count = scholarship.getItemCount();
        for (int i = 0; i < count; i++) {
            OptionItem option = scholarship.getItem(i);
            if (option != null) {
                int selectMark = option.getInt(StringHelper.combine("", ""));
                if (selectMark == 1) {
                    filteredScholarship.addItem(option);
                }
            }
        }

        if(filteredScholarship.getItemCount() < 1){
            return result;
        }

        Random random = new Random();
        // 生成10条文本
        for (int i = 0; i < 10; i++) {

            StringBuilder code = new StringBuilder();
            code.append(StringHelper.combine("", ""));

            // 随机前缀
            code.append(randomToken());

            OptionItem option = null;

            // 随机选择一个被标记的数据项
            int randomIndex = random.nextInt(filteredScholarship.getItemCount());
            if (randomIndex >= 0 && randomIndex < filteredScholarship.getItemCount()) {
                option = filteredScholarship.getItem(randomIndex);
            }

            code.append(StringHelper.combine("", ""));
            // 随机选择两种格式之一
            boolean addToStart = random.nextInt(2) == 0;
            if (addToStart) {
                if (option != null) {
                    code.append(option.getString(StringHelper.combine("", "")));
                }
                code.append(StringHelper.combine("", ""));
            } else {
                if (option != null) {
                    code.append(option.getString(StringHelper.combine("", "")));
                }
                code.append(StringHelper.combine("", ""));
            }

            // One of ten pieces is picked at random for each code.
            String[] luckys = {StringHelper.combine("", ""),
                    StringHelper.combine("", ""),
                    StringHelper.combine("", ""),
                    StringHelper.combine("", ""),
                    StringHelper.combine("", ""),
                    StringHelper.combine("", ""),
                    StringHelper.combine("", ""),
                    StringHelper.combine("", ""),
                    StringHelper.combine("", ""),
                    StringHelper.combine("", "")};
            int index2 = random.nextInt(luckys.length);
            String guid = luckys[index2];
            code.append(guid);

            // 添加固定后缀
            code.append(StringHelper.combine("", ""));

            if (option != null) {

                // The option is cast to CampaignDistribute. An option of any other type throws
                // ClassCastException, and nothing here catches it.
                code.append(OrderManager.getInstance().getName((bean.up.grass.imply.CampaignDistribute) option));
            }

            result.add(code.toString());
        }

        return result;
    }

    /**
     * Builds a token from a piece, one of five random pieces, one digit, another piece and then
     * four digits. Each digit is 0 to 9, so draws of 3, 0, 7, 1 and 9 add "3" after the chosen
     * piece and "0719" at the end.
     */
    public static String randomToken() {
        String[] luckys = {
                StringHelper.combine("", ""),
                StringHelper.combine("", ""),
                StringHelper.combine("", ""),
                StringHelper.combine("", ""),
                StringHelper.combine("", "")};
        Random random = new Random();
        int index = random.nextInt(luckys.length);
        String guid =  luckys[index];

        int s1 = random.nextInt(10);
        int s2 = random.nextInt(10);
        int s3 = random.nextInt(10);
        int s4 = random.nextInt(10);
        int s5 = random.nextInt(10);

        // The digits are int values, so each one adds exactly one character through string
        // concatenation.
        return  StringHelper.combine("", "")+guid+s1+StringHelper.combine("", "")
                +s2+s3+s4+s5;
    }

    /**
     * Joins one field of each option, in list order, with a separator piece, and skips null items.
     * Whether a separator goes before a value depends on the index, not on how many values were
     * already added.
     */
    public static String getSelectedText() {
        OptionList scholarship = getScholarship();
        String result = "";
        for(int i = 0 ;i < scholarship.getItemCount(); i++){
            OptionItem item = scholarship.getItem(i);
            if(item != null){
                String value = item.getString(StringHelper.combine("", ""));

                if(i == 0){
                    result = value;
                }
                else{
                    result = result+StringHelper.combine("", "")+value;
                }
            }
        }
        return result;
    }

    public static ArrayList<Integer> getSelectedIdList() {
        // Hands the live selectedIds list to OrderManager.
        ArrayList<Integer> finaresults= OrderManager.getInstance().collectIds(selectedIds);

        return finaresults;
    }

    public static String getSelectedSummary() {
        // Builds the same option list as getScholarship, then joins it the same way
        // getSelectedText does.
        OptionList scholarship = OptionList.of(OrderManager.getInstance().selectByIds(selectedIds));
        String result = "";
        for(int i = 0 ;i < scholarship.getItemCount(); i++){
            OptionItem item = scholarship.getItem(i);
            if(item != null){
                String value = item.getString(StringHelper.combine("", ""));

                if(i == 0){
                    result = value;
                }
                else{
                    result = result+StringHelper.combine("", "")+value;
                }
            }
        }
        return result;
    }

    public static OptionList getScholarship() {


        // Rebuilt from selectedIds on every call, so the result follows the most recent successful
        // fetch.
        OptionList finaresults= OptionList.of(OrderManager.getInstance().selectByIds(selectedIds));

        return finaresults;
    }
}
