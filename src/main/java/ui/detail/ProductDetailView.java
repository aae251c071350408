/*
 * Builds the rows of a product detail screen. The constructor reads the layout flag and the
 * product from OrderManager, then loadData parses the detail JSON from NativeBridge into details,
 * items, subItems, unit and mode. Each fill method clears the LinearLayout it is given and adds
 * two-column rows through addDefaultRow/addRow, or three-column rows through addTripleRow. In the
 * new layout, fillRows first calls loadItems, which sets summary; fillPercentages reads that
 * summary and adds nothing while it is still null. Text colour is chosen for each row when it is
 * added, so setDarkTheme must come before the fill calls.
 */
package ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;
import bridge.NativeBridge;

import com.base.common.GTConfig;

import app.device2.DeviceHelper;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import app.json.JsonUtils;

import number.NumberUtils;

import app.order.OrderManager;

import org.json.JSONArray;
import org.json.JSONObject;

import pi.BasePresenter;
import app.text2.StringHelper;
import util.time.DateFormatHelper;

/**
 * 商品详情视图呈现器。
 * <p>
 * 按商品 ID 取得详情数据，并以两列或三列的行填充到各个 LinearLayout 中。
 * 内部使用两套布局：
 * <ul>
 *   <li>旧布局（newLayout=false）：直接使用 details 中的字段</li>
 *   <li>新布局（newLayout=true）：使用 FrustrationScholarship 列表汇总出的 summary</li>
 * </ul>
 */
public class ProductDetailView extends BasePresenter {

    /** 商品 ID */
    public int campaignId;
    /** 上下文 */
    public Context context;

    /** 类型标识 */
    public int type;

    /** 商品信息 */
    public CampaignDistribute campaign;
    /** 从详情 JSON 解析出的数据 */
    public CampaignDistribute details;
    /** 深色主题标志 */
    public boolean darkTheme;
    public String title = StringHelper.combine("", "");
    /** 是否不读取详情数据 */
    public boolean noData = false;
    /** 是否使用新布局（由 OrderManager 决定） */
    public boolean newLayout = false;
    /** entries 是否多于一条 */
    public boolean multiple = false;
    /** 传给 formatValue 的格式标志 */
    public boolean fractional = false;
    /** 单位文本 */
    public String unit = "";
    /** 数值模式（为 1 时数值后追加后缀） */
    public int mode = 0;

    /** 从详情 JSON 解析出的数组 */
    public JSONArray items;
    /** 从详情 JSON 解析出的补充数组 */
    public JSONArray subItems;
    /** 新布局下汇总的数据 */
    public CampaignDistribute summary;
    /** 新布局下解析出的数据列表 */
    public FrustrationScholarship entries;

    /**
     * 构造函数，初始化商品详情视图。
     * <p>
     * 根据 campaignId 取得对应的商品数据，并读取详情数据。
     *
     * @param context    上下文
     * @param campaignId 商品 ID
     * @param type       类型标识
     */
    public ProductDetailView(Context context, int campaignId, int type) {
        // These are stored before loadData runs, because loadData reads both campaignId and type.
        this.campaignId = campaignId;
        this.context = context;
        this.type = type;
        //是否使用新布局
        newLayout = OrderManager.getInstance().isEnabled();
        // details and entries are created here before loadData and loadItems fill them. Nothing
        // shown sets them back to null, so the null checks on details in the fill methods pass
        // after construction.
        details = new CampaignDistribute();
        entries = new FrustrationScholarship();
        //根据商品id获取商品
        campaign = OrderManager.getInstance().getById(this.campaignId);
        //加载数据
        loadData();
    }

    /**
     * 读取详情 JSON，解析到 details、items 和 subItems。
     * <p>
     * 配置模式为 0、无商品、类型为 3 或商品标记为 3 时，只设置 noData 标志。
     */
    public final void loadData() {
        // A config mode of 0 turns off detail reading for every product.
        boolean gripped = GTConfig.instance().getMode() != 0;
        // Any one of these conditions skips the native lookup: config mode 0, no product for the
        // ID, type 3, or the product's own value of 3 under a key built by StringHelper.combine.
        if (!gripped || campaign == null || type == 3 || campaign.getInt(StringHelper.combine("", "")) == 3) {
            noData = true;
            // items is set to an empty array so that joinLines returns "" in fillTimeline.
            // subItems is left as it was, and buildLines shows the default text for both null and
            // empty.
            items = new JSONArray();
            return;
        }
        // loadData is public, so it can run again; this resets a noData set by an earlier call.
        noData = false;
        //按商品 ID 取得详情 JSON
        String zombie = NativeBridge.getInstance().getName(campaignId);
        try {
            if (JsonUtils.isJsonWrapped(zombie)) {
                JSONObject selection = new JSONObject(zombie);
                // details is cleared before the flat copy, so keys from an earlier call do not
                // survive into this one.
                details.clear();
                //JSON 数据存入 details
                JsonUtils.fillFromJsonFlat(details, selection);
                // getJSONArray throws when the key is missing or is not an array. The catch below
                // swallows that, so unit, mode and subItems keep their earlier values for the rest
                // of this call.
                items = selection.getJSONArray(StringHelper.combine("", ""));
                //单位
                unit = details.getString(StringHelper.combine("", ""));
                mode = details.getInt(StringHelper.combine("", ""));
                //补充数据
                subItems = selection.getJSONArray(StringHelper.combine("", ""));

            }
        } catch (Exception e) {
        }
    }

    /**
     * 将数值字符串格式化为两位小数。
     *
     * @param fractional 格式标志
     * @param value      原始数值字符串
     * @return 格式化后的数值字符串
     */
    public String formatValue(boolean fractional, String value) {
        // Both branches parse the value with NumberUtils.parseValue and format it to two decimals.
        // Multiplying by 1.0 leaves the number unchanged, so the fractional branch gives the same
        // text.
        if (!fractional) {
            return NumberUtils.formatDecimal(NumberUtils.parseValue(value), 2);
        } else {
            double scaled = NumberUtils.parseValue(value) * 1.0D;
            return NumberUtils.formatDecimal(scaled, 2);
        }
    }

    /**
     * 把数组中的每个元素拼成一行，多行以换行分隔。
     * <p>
     * 有单位时数值后追加单位。数组为空时返回默认文本。
     *
     * @param array 数据数组
     * @return 格式化后的多行文本
     */
    public final String buildLines(JSONArray array) {
        // A null or empty array yields the default resource text, never an empty string.
        if (array == null || array.length() < 1) {
            return QuiteRepresent.getAppString(R.string.boyfriendadvanced);
        }

        String output = "";
        for (int i = 0; i < array.length(); i++) {
            String line;
            JSONObject item = array.optJSONObject(i);
            // With a unit, the value and unit are joined before being passed to the zoneago
            // template. An empty field plus unit "kg" still gives the non-empty text "kg", so that
            // template is always applied. Without a unit, an empty field makes resolveText return
            // "".
            if (!TextUtils.isEmpty(this.unit)) {
                line = resolveText(item.optString(StringHelper.combine("", "")) + this.unit, R.string.zoneago);
            } else {
                line = resolveText(item.optString(StringHelper.combine("", "")), R.string.saladanalyze);
            }


            String percentText = line;
            // The row is the first part, three spaces, a second field (nonEmpty turns a missing
            // one into ""), a separator text, and a third field in the passengertrace template.
            line = percentText + "   " + nonEmpty(item.optString(StringHelper.combine("", "")))
                    + StringHelper.combine("", "")
                    + resolveText(item.optString(StringHelper.combine("", "")), R.string.passengertrace);
            // The three spaces make this line non-empty for every element, so every element adds
            // one line and the output is those lines joined by "\n".
            if (line.length() > 0) {
                if (i == 0) {
                    output = line;
                } else {
                    output = output + "\n" + line;
                }
            }
        }
        return output;
    }

    /**
     * 将数字字符串拆成除以 60 的商和余数，两位显示后填入模板。
     *
     * @param text 数字字符串
     * @return 格式化后的文本
     */
    public final String formatDuration(String text) {
        //如果text为空或非数字，返回默认文本
        if (text == null || text.length() < 1 || !JsonUtils.matchesPattern(text)) {
            return StringHelper.combine("", "");
        }

        //字符串转换为数值
        int timeInt = Integer.parseInt(text);
        //能被60整除时，余数部分使用固定文本
        if (timeInt % 60 == 0) {
            // For whole multiples of 60, only the quotient is used and the second slot gets a
            // fixed text. For example, 120 gives quotient 2, which is below 10 and so gets the
            // prefix text, while 600 gives 10, which is passed as plain digits.
            int quotient = timeInt / 60;
            if (quotient < 10) {
                return QuiteRepresent.getAppString(R.string.goaltestimony, StringHelper.combine("", "") + quotient, StringHelper.combine("", ""));
            } else {
                return QuiteRepresent.getAppString(R.string.goaltestimony, quotient + "", StringHelper.combine("", ""));
            }
        } else {
            int quotient = timeInt / 60;
            int remainder = timeInt % 60;
            if (quotient < 10 && remainder < 10) {
                return QuiteRepresent.getAppString(R.string.goaltestimony, StringHelper.combine("", "") + quotient, StringHelper.combine("", "") + remainder);
            } else if (quotient < 10) {
                // The remainder is passed to the template as an int, not as a String as in the
                // other branches.
                return QuiteRepresent.getAppString(R.string.goaltestimony, StringHelper.combine("", "") + quotient, remainder);
            } else {
                return QuiteRepresent.getAppString(R.string.goaltestimony, quotient + "", remainder + "");
            }
        }
    }

    /**
     * 把文本填入模板资源。
     *
     * @param text  文本
     * @param resId 模板资源 ID
     * @return 填入后的文本，text 为空时返回空字符串
     */
    public final String resolveText(String text, int resId) {
        //如果text为空或长度小于1，返回空字符串
        if (text == null || text.length() < 1) {
            // An empty value yields "" rather than a template filled with nothing, so a missing
            // field shows as a blank cell.
            return "";
        }

        // The text is the only format argument passed with the template resource.
        return QuiteRepresent.getAppString(resId, text);
    }

    /**
     * 把数组中的每个元素用 formatLabelledItem 转成一行，多行以换行分隔。
     *
     * @param array 数据数组
     * @return 格式化后的多行文本
     */
    public final String joinLines(JSONArray array) {
        // Unlike buildLines, an empty or null array gives "" here, not the default text.
        if (array == null || array.length() < 1) {
            return "";
        }

        String output = "";
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            String line = formatLabelledItem(item);
            // If the first element gives an empty line and a later one does not, output is still
            // "" at that later step, so the result starts with "\n".
            if (line.length() > 0) {
                if (i == 0) {
                    output = line;
                } else {
                    output = output + "\n" + line;
                }
            }
        }
        return output;
    }

    /**
     * 替换标签文本。
     * <p>
     * 按顺序查找第一个包含的标识，替换为对应的标签文本。
     *
     * @param text 原始标签文本
     * @return 替换后的标签文本
     */
    public final String replaceTokens(String text) {
        // The tokens are checked in this fixed order. Only the first one found is replaced, so
        // tokens later in the list stay in the text. text must not be null, because contains is
        // called on it directly.
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.directorcenter));
        }
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.modecost));
        }
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.thenimagine));
        }
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.resolutionfellow));
        }
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.lipnovel));
        }
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.sentenceorganize));
        }
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.taxpayerdaughter));
        } else {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.taxpayerdaughter));
        }
    }

    /**
     * 根据元素中包含的标识，生成"标签 + 值"的文本。
     *
     * @param obj 数据 JSONObject
     * @return 格式化后的标签文本
     */
    public final String formatLabelledItem(JSONObject obj) {
        String text;
        // The test runs on the whole serialised object, so a token matches whether it appears in a
        // key or a value. The label resource is taken from the first match, then the separator and
        // a field of obj are added. obj must not be null.
        if (obj.toString().contains(StringHelper.combine("", ""))) {
            text = QuiteRepresent.getAppString(R.string.directorcenter) + StringHelper.combine("", "") + obj.optString(StringHelper.combine("", ""));
        } else if (obj.toString().contains(StringHelper.combine("", ""))) {
            text = QuiteRepresent.getAppString(R.string.modecost) + StringHelper.combine("", "") + obj.optString(StringHelper.combine("", ""));
        } else if (obj.toString().contains(StringHelper.combine("", ""))) {
            text = QuiteRepresent.getAppString(R.string.thenimagine) + StringHelper.combine("", "") + obj.optString(StringHelper.combine("", ""));
        } else if (obj.toString().contains(StringHelper.combine("", ""))) {
            text = QuiteRepresent.getAppString(R.string.resolutionfellow) + StringHelper.combine("", "") + obj.optString(StringHelper.combine("", ""));
        } else if (obj.toString().contains(StringHelper.combine("", ""))) {
            text = QuiteRepresent.getAppString(R.string.lipnovel) + StringHelper.combine("", "") + obj.optString(StringHelper.combine("", ""));
        } else if (obj.toString().contains(StringHelper.combine("", ""))) {
            text = QuiteRepresent.getAppString(R.string.sentenceorganize) + StringHelper.combine("", "") + obj.optString(StringHelper.combine("", ""));
        } else if (obj.toString().contains(StringHelper.combine("", ""))) {
            text = QuiteRepresent.getAppString(R.string.taxpayerdaughter) + StringHelper.combine("", "") + obj.optString(StringHelper.combine("", ""));
        } else {
            text = QuiteRepresent.getAppString(R.string.taxpayerdaughter) + StringHelper.combine("", "") + obj.optString(StringHelper.combine("", ""));
        }
        return text;
    }

    /**
     * 替换标签文本。
     * <p>
     * 与 replaceTokens 功能等效。
     *
     * @param text 原始标签文本
     * @return 替换后的标签文本
     */
    public final String replaceLabels(String text) {
        // Same token order and resources as replaceTokens. This version is the one fillTimes uses,
        // and text must likewise not be null.
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.directorcenter));
        }
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.modecost));
        }
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.thenimagine));
        }
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.resolutionfellow));
        }
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.lipnovel));
        }
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.sentenceorganize));
        }
        if (text.contains(StringHelper.combine("", ""))) {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.taxpayerdaughter));
        } else {
            return text.replace(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.taxpayerdaughter));
        }
    }

    /**
     * 向指定的 LinearLayout 添加一行双列数据。
     * <p>
     * 若 color 不为 0 则同时设置行背景色和左右内边距。
     *
     * @param layout 目标 LinearLayout 容器
     * @param color  行背景色（0 表示不设置）
     * @param text1  左侧文本（标签）
     * @param text2  右侧文本（值）
     */
    public final void addRow(LinearLayout layout, int color, String text1, String text2) {
        //加载布局文件
        View row = LayoutInflater.from(layout.getContext())
                .inflate(R.layout.splitactive, layout, false);
        //获取左右子视图
        TextView leftView = (TextView) row.findViewById(R.id.product_item_view1);
        // Both row layouts use the same view IDs for their first two cells.
        TextView rightView = (TextView) row.findViewById(R.id.product_item_view2);
        //如果颜色不等于0，设置背景颜色和内边距（16 乘以屏幕密度）
        if (color != 0) {
            // A color of 0 means no background, so a fully transparent color cannot be set through
            // this method.
            row.setBackgroundColor(color);
            // The padding is 16 dp in pixels, read from the activity field inherited from
            // BasePresenter rather than from context. For example, a density of 2.0 gives 32 px on
            // the left and right.
            int padding = (int) (DeviceHelper.getInstance().getDensity(this.activity) * 16.0F);
            row.setPadding(padding, 0, padding, 0);
        }
        // The colour is chosen when the row is added, so calling setDarkTheme later does not
        // recolour rows that already exist.
        if (this.darkTheme) {
            leftView.setTextColor(this.context.getResources().getColor(R.color.salarylake));
            rightView.setTextColor(this.context.getResources().getColor(R.color.revealstupid));
        } else {
            leftView.setTextColor(this.context.getResources().getColor(R.color.chiefgod));
            rightView.setTextColor(this.context.getResources().getColor(R.color.forwarddeputy));
        }
        leftView.setText(text1);
        rightView.setText(text2);
        // The row is inflated against the layout without attaching, so it gets the parent's layout
        // params, and then it is added here once.
        layout.addView(row);
    }

    /**
     * 向指定的 LinearLayout 添加一行三列数据。
     *
     * @param layout 目标 LinearLayout 容器
     * @param text1  第一列文本
     * @param text2  第二列文本
     * @param text3  第三列文本
     * @return 添加的行中间列的 TextView
     */
    public final TextView addTripleRow(LinearLayout layout, String text1, String text2, String text3) {
        // Uses a separate three-cell layout with no background or padding option.
        View row = LayoutInflater.from(layout.getContext())
                .inflate(R.layout.commissionorganize, layout, false);
        TextView leftView = (TextView) row.findViewById(R.id.product_item_view1);
        TextView midView = (TextView) row.findViewById(R.id.product_item_view2);
        TextView rightView = (TextView) row.findViewById(R.id.product_item_view3);
        if (this.darkTheme) {
            leftView.setTextColor(this.context.getResources().getColor(R.color.salarylake));
            midView.setTextColor(this.context.getResources().getColor(R.color.revealstupid));
            rightView.setTextColor(this.context.getResources().getColor(R.color.revealstupid));
        } else {
            leftView.setTextColor(this.context.getResources().getColor(R.color.chiefgod));
            midView.setTextColor(this.context.getResources().getColor(R.color.forwarddeputy));
            rightView.setTextColor(this.context.getResources().getColor(R.color.forwarddeputy));
        }
        leftView.setText(text1);
        midView.setText(text2);
        rightView.setText(text3);
        layout.addView(row);
        // The middle cell is returned so a caller can change it later; the calls in this class
        // ignore it.
        return midView;
    }

    /**
     * 填充简要信息。
     * <p>
     * 需要 campaign 和 details 两个字段均已初始化。
     *
     * @param layout 容器布局
     */
    public void fillSummary(LinearLayout layout) {
        if (this.campaign == null || this.details == null) {
            return;
        }
        // Each fill method clears its container first, so repeated calls replace the rows instead
        // of adding more.
        layout.removeAllViews();
        // Two product fields are combined through the relationanything template to form the first
        // row's value.
        String company = QuiteRepresent.getAppString(R.string.relationanything, campaign.getString(StringHelper.combine("", "")), this.campaign.getString(StringHelper.combine("", "")));
        this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.slowlywound), company);
        String name = nonEmpty(details.getString(StringHelper.combine("", "")));
        this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.obviousperfectly), name);
        // The description is passed without nonEmpty; TextView.setText shows null as empty text.
        String description = details.getString(StringHelper.combine("", ""));
        this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.sharelife), description);
    }

    /**
     * 填充详细信息（三行，均使用同一模板）。
     *
     * @param layout 容器布局
     */
    public void fillDetails(LinearLayout layout) {
        if (this.campaign == null || this.details == null) {
            return;
        }
        layout.removeAllViews();
        // Each of the three values is a details field, turned into "" by nonEmpty when missing,
        // inside the same detailedcold template.
        String code = QuiteRepresent.getAppString(R.string.detailedcold, nonEmpty(details.getString(StringHelper.combine("", ""))));
        this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.scholarshipend), code);
        String i = QuiteRepresent.getAppString(R.string.detailedcold, nonEmpty(details.getString(StringHelper.combine("", ""))));
        this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.versionif), i);

        String third = QuiteRepresent.getAppString(R.string.detailedcold, nonEmpty(details.getString(StringHelper.combine("", ""))));
        this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.representationfully), third);
    }

    /**
     * 填充数值行。
     * <p>
     * 支持两套布局模式：
     * <ul>
     *   <li>旧布局：直接使用 details 中的字段</li>
     *   <li>新布局：使用 loadItems 汇总出的 summary，多条数据时使用三列行</li>
     * </ul>
     * 类型为 6 时不显示最后一行。
     *
     * @param layout 容器布局
     */
    public void fillRows(LinearLayout layout) {
        if (this.campaign == null)
            return;
        if (this.details == null)
            return;
        layout.removeAllViews();
        // In the new layout, loadItems runs on every call and refetches the list, rebuilding
        // summary and multiple. This is the only place summary is set, which fillPercentages
        // depends on.
        if (this.newLayout) {
            //新版处理
            this.loadItems();
            if (this.multiple) {
                // With several entries, the two multi-line texts that loadItems joined fill the
                // second and third columns.
                this.addTripleRow(layout, QuiteRepresent.getAppString(R.string.faithwhy), this.summary.getString(StringHelper.combine("", "")), this.summary.getString(StringHelper.combine("", "")));
            } else {
                String firstText;
                if (!TextUtils.isEmpty(this.unit)) {
                    // Both branches add two spaces and the unit, so the text is never empty and a
                    // template is always applied. For example, "3.00" with no unit becomes "3.00
                    // " in the saladanalyze template.
                    firstText = resolveText(summary.getString(StringHelper.combine("", "")) + "  " + unit, R.string.zoneago);
                } else {
                    firstText = resolveText(summary.getString(StringHelper.combine("", "")) + "  " + this.unit, R.string.saladanalyze);
                }
                this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.faithwhy), firstText);
            }
            //有值时复制到另一个字段
            if (this.summary.getString(StringHelper.combine("", "")) != null && this.summary.getString(StringHelper.combine("", "")).length() > 0) {
                this.summary.put(StringHelper.combine("", ""), this.summary.getString(StringHelper.combine("", "")));
            }
            String middleText = this.resolveText(this.summary.getString(StringHelper.combine("", "")), R.string.legalbreast) + StringHelper.combine("", "");
            this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.handfultask), middleText);


            // Type 6 leaves out this last row in both layouts.
            if (this.type != 6) {
                if (this.multiple) {
                    this.addTripleRow(layout, QuiteRepresent.getAppString(R.string.sequencebreak), this.summary.getString(StringHelper.combine("", "")), this.summary.getString(StringHelper.combine("", "")));
                } else {
                    String lastText;
                    if (!TextUtils.isEmpty(this.unit)) {
                        lastText = resolveText(this.summary.getString(StringHelper.combine("", "")) + "  " + this.unit, R.string.zoneago);
                    } else {
                        lastText = resolveText(this.summary.getString(StringHelper.combine("", "")) + "  " + unit, R.string.saladanalyze);
                    }
                    this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.sequencebreak), lastText);
                }
            }
        } else {
            //旧版处理
            String firstText;
            if (!TextUtils.isEmpty(this.unit)) {
                firstText = resolveText(details.getString(StringHelper.combine("", "")) + "  " + unit, R.string.zoneago);
            } else {
                // Unlike the new layout, no unit and no spaces are added here, so an empty field
                // shows as a blank cell.
                firstText = resolveText(this.details.getString(StringHelper.combine("", "")), R.string.saladanalyze);
            }
            this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.faithwhy), firstText);
            //有值时复制到另一个字段
            if (this.details.getString(StringHelper.combine("", "")) != null && this.details.getString(StringHelper.combine("", "")).length() > 0) {
                this.details.put(StringHelper.combine("", ""), this.details.getString(StringHelper.combine("", "")));
            }
            String middleText = this.resolveText(this.details.getString(StringHelper.combine("", "")), R.string.legalbreast) + StringHelper.combine("", "");
            this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.handfultask), middleText);
            if (this.type != 6) {
                String lastText;
                if (!TextUtils.isEmpty(this.unit)) {
                    lastText = resolveText(this.details.getString(StringHelper.combine("", "")) + "  " + unit, R.string.zoneago);
                } else {
                    lastText = resolveText(this.details.getString(StringHelper.combine("", "")), R.string.saladanalyze);
                }
                this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.sequencebreak), lastText);
            }
        }
    }

    /**
     * 填充状态信息。
     * <p>
     * 类型为 6 时不显示最后一行。
     *
     * @param layout 容器布局
     */
    public void fillStatus(LinearLayout layout) {
        if (this.campaign == null || this.details == null) {
            return;
        }
        layout.removeAllViews();

        // The first row always shows a fixed resource text.
        String content = QuiteRepresent.getAppString(R.string.unablescript);
        this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.generallygraduate), content);

        // nonEmpty keeps a missing field from appearing as "null" when it is joined with the
        // suffix.
        String eta = nonEmpty(details.getString(StringHelper.combine("", ""))) + StringHelper.combine("", "");
        this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.depressionspending), eta);

        String second = nonEmpty(details.getString(StringHelper.combine("", ""))) + StringHelper.combine("", "");
        this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.discussionjoke), second);

        // subItems is null when loadData skipped or failed before reading it; buildLines then
        // gives the default text.
        content = buildLines(subItems);
        this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.ahthick), content);

        //有值时替换标签，否则显示默认文本
        if (this.type != 6) {
            String labelText;
            // A non-empty value has its token replaced by a label through replaceTokens. An empty
            // one shows the default text.
            if (details.getString(StringHelper.combine("", "")).length() > 0) {
                labelText = replaceTokens(details.getString(StringHelper.combine("", "")));
            } else {
                labelText = QuiteRepresent.getAppString(R.string.boyfriendadvanced);
            }
            this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.politicallyrevenue), labelText);
        }
    }

    /**
     * 填充时间信息。
     *
     * @param text 容器布局
     */
    public void fillTimes(LinearLayout text) {
        if (this.campaign == null || this.details == null) {
            return;
        }
        text.removeAllViews();
        String value = nonEmpty(this.details.getString(StringHelper.combine("", "")));
        this.addDefaultRow(text, QuiteRepresent.getAppString(R.string.handlebranch), value);
        // Both ends of the range go through formatDuration, so an invalid value shows its fixed
        // fallback text instead of failing.
        String first = this.formatDuration(this.details.getString(StringHelper.combine("", "")));
        String second = this.formatDuration(this.details.getString(StringHelper.combine("", "")));
        String range = QuiteRepresent.getAppString(R.string.nuclearethics, first, second);
        this.addDefaultRow(text, QuiteRepresent.getAppString(R.string.consultantmenu), range);
        // Each side is a label from replaceLabels followed by a formatted duration, and the two
        // sides go into the morecustomer template.
        String firstLabel = this.replaceLabels(this.details.getString(StringHelper.combine("", ""))) + this.formatDuration(this.details.getString(StringHelper.combine("", "")));
        String secondLabel = this.replaceLabels(this.details.getString(StringHelper.combine("", ""))) + this.formatDuration(this.details.getString(StringHelper.combine("", "")));
        String labelRange = QuiteRepresent.getAppString(R.string.morecustomer, firstLabel, secondLabel);
        this.addDefaultRow(text, QuiteRepresent.getAppString(R.string.specificnormal), labelRange);
    }

    /**
     * 填充比例信息。
     * <p>
     * 新布局下以 summary 中的数值计算两个百分比（取整）；summary 为空时不添加行。
     * 旧布局下显示默认文本。类型为 6 时只显示第一行。
     *
     * @param layout 容器布局
     */
    public void fillPercentages(LinearLayout layout) {
        if (this.campaign == null || this.details == null) {
            return;
        }
        layout.removeAllViews();
        if (this.newLayout) {
            CampaignDistribute summary = this.summary;
            // summary stays null until fillRows has run in the new layout, and in that case this
            // section adds no rows.
            if (summary != null) {
                String baseText = summary.getString(StringHelper.combine("", ""));
                String firstText = this.summary.getString(StringHelper.combine("", ""));
                String secondText = this.summary.getString(StringHelper.combine("", ""));
                float base = NumberUtils.parseFloat(baseText);
                float first = NumberUtils.parseFloat(firstText);
                float second = NumberUtils.parseFloat(secondText);
                // The percentage is truncated toward zero by the int cast. For example, base 200
                // and first 50 give 25, and 33 gives 16. A base of 0 gives Infinity or NaN, which
                // the cast turns into Integer.MAX_VALUE or 0.
                this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.deletehighly), (int) (first * 100.0F / base) + StringHelper.combine("", ""));
                if (this.type != 6) {
                    this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.consistentkey), (int) (second * 100.0F / base) + StringHelper.combine("", ""));
                }
            }
        } else {
            // In the old layout, both rows show the default text and no numbers are read.
            this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.deletehighly), QuiteRepresent.getAppString(R.string.boyfriendadvanced));
            if (this.type != 6) {
                this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.consistentkey), QuiteRepresent.getAppString(R.string.boyfriendadvanced));
            }
        }
    }

    /**
     * 填充列表与有效期信息。
     * <p>
     * 有效期字段为正且距当前时间不足 63072000 秒时格式化显示，否则显示默认文本。
     *
     * @param layout 容器布局
     */
    public void fillTimeline(LinearLayout layout) {
        if (this.campaign == null || this.details == null) {
            return;
        }
        layout.removeAllViews();
        // items is an empty array when noData is set, so the first row's middle cell is then "".
        String lines = joinLines(items);
        this.addTripleRow(layout, QuiteRepresent.getAppString(R.string.vesselmmhmm), lines, "");
        String value = this.resolveText(this.details.getString(StringHelper.combine("", "")), R.string.pointpoetry);
        this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.transformodd), value);
        String expiry = this.details.getString(StringHelper.combine("", ""));
        String expiryText;
        if (TextUtils.isEmpty(expiry)) {
            expiryText = QuiteRepresent.getAppString(R.string.boyfriendadvanced);
        } else {
            // The field is read as epoch seconds and compared against the current time, also in
            // seconds.
            long expirySeconds = Long.parseLong(expiry);
            long nowSeconds = System.currentTimeMillis() / 1000L;
            // 63072000 seconds is 730 days. A positive expiry in the past also passes, because the
            // difference is negative. For example, now 1,700,000,000 and expiry 1,750,000,000 give
            // 50,000,000, which is under the limit and so gets formatted.
            if (expirySeconds > 0L && expirySeconds - nowSeconds < 63072000L) {
                // The displayed value comes from an int read through details.getInt and formatted
                // by DateFormatHelper.formatYearMonth.
                expiryText = this.nonEmpty(DateFormatHelper.getInstance().formatYearMonth(details.getInt(StringHelper.combine("", ""))));
            } else {
                expiryText = QuiteRepresent.getAppString(R.string.boyfriendadvanced);
            }
        }
        this.addDefaultRow(layout, QuiteRepresent.getAppString(R.string.achieveisland), expiryText);
    }

    /**
     * 新布局的数据汇总。
     * <p>
     * 解析数据列表到 entries，并把第一条的数值和多条时拼接的多行文本存入 summary。
     */
    public final void loadItems() {
        String ritual;
        // When noData is set, the list is not fetched and entries keeps what it held before, which
        // is empty on first use.
        if (!this.noData) {
            ritual = NativeBridge.getInstance().getStringFor(campaignId);
            try {
                if (JsonUtils.isJsonWrapped(ritual)) {
                    JSONArray array = new JSONArray(ritual);
                    // entries is reset before new strings are added, so repeated fillRows calls do
                    // not add duplicates.
                    this.entries.reset();
                    JsonUtils.addScholarshipStrings(this.entries, array);
                }
            } catch (Exception e) {
            }
        }

        // A new summary is made on every call, so values from an earlier call never carry over.
        this.summary = new CampaignDistribute();
        if (this.entries.getItemCount() > 0) {
            // multiple is true only for two or more entries; one entry uses the two-column rows in
            // fillRows.
            this.multiple = this.entries.getItemCount() > 1;
            // The three texts start from resources, and each entry adds one "\n" line to them, so
            // their lines line up with the entries.
            String labels = QuiteRepresent.getAppString(R.string.ourpurpose);
            ritual = QuiteRepresent.getAppString(R.string.relatenative);
            String secondValues = QuiteRepresent.getAppString(R.string.relatenative);
            for (int index = 0; index < this.entries.getItemCount(); index++) {
                CampaignDistribute entry = this.entries.getItem(index);
                // The first entry's four values are stored through formatValue with the fractional
                // flag.
                if (index == 0) {
                    //第一条数据的数值直接存入 summary
                    this.summary.put(StringHelper.combine("", ""), formatValue(this.fractional, entry.getString(StringHelper.combine("", ""))));
                    this.summary.put(StringHelper.combine("", ""), formatValue(this.fractional, entry.getString(StringHelper.combine("", ""))));
                    this.summary.put(StringHelper.combine("", ""), formatValue(this.fractional, entry.getString(StringHelper.combine("", ""))));
                    this.summary.put(StringHelper.combine("", ""), formatValue(this.fractional, entry.getString(StringHelper.combine("", ""))));
                }
                if (this.multiple) {
                    //多数据时拼接多行文本，最后一条格式不同
                    if (index == this.entries.getItemCount() - 1) {
                        labels = labels + "\n" + QuiteRepresent.getAppString(R.string.societymom) + StringHelper.combine("", "") + entry.getString(StringHelper.combine("", ""));
                    } else {
                        labels = labels + "\n" + entry.getString(StringHelper.combine("", "")) + StringHelper.combine("", "") + QuiteRepresent.getAppString(R.string.societymom) + StringHelper.combine("", "") + entry.getString(StringHelper.combine("", ""));
                    }
                    // In mode 1, a suffix text follows each formatted value. Any other mode adds
                    // only the value.
                    if (this.mode == 1) {
                        ritual = ritual + "\n" + formatValue(this.fractional, entry.getString(StringHelper.combine("", ""))) + StringHelper.combine("", "");
                        secondValues = secondValues + "\n" + formatValue(this.fractional, entry.getString(StringHelper.combine("", ""))) + StringHelper.combine("", "");
                    } else {
                        ritual = ritual + "\n" + formatValue(this.fractional, entry.getString(StringHelper.combine("", "")));

                        secondValues = secondValues + "\n" + formatValue(this.fractional, entry.getString(StringHelper.combine("", "")));
                    }
                }
                // This key is overwritten on each pass, so the last entry's value is the one kept.
                this.summary.put(StringHelper.combine("", ""), entry.getString(StringHelper.combine("", "")));
            }
            // The multi-line texts are stored only with several entries, and fillRows reads them
            // only in that case.
            if (this.multiple) {
                this.summary.put(StringHelper.combine("", ""), labels);
                this.summary.put(StringHelper.combine("", ""), ritual);
                this.summary.put(StringHelper.combine("", ""), secondValues);
            }
        } else {
            //没有数据时写入默认值
            if (!this.noData) {
                // With data enabled but no entries, three keys get fixed values. With noData set,
                // summary is left empty.
                this.summary.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                this.summary.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                this.summary.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
            }
        }
    }

    /**
     * 非空文本辅助方法。
     * <p>
     * 如果 text 为空或长度小于1，返回空字符串。
     *
     * @param text 原始文本
     * @return 非空的文本字符串
     */
    public final String nonEmpty(String text) {
        //如果text为空或长度小于1，返回空字符串
        if (text == null || text.length() < 1) {
            // Null becomes "", so joining it with other text never produces "null".
            return "";
        }
        return text;
    }

    /**
     * 添加不设背景色的双列行。
     *
     * @param layout 目标容器布局
     * @param text   左侧标签文本
     * @param value  右侧值文本
     */
    public final void addDefaultRow(LinearLayout layout, String text, String value) {
        // A color of 0 makes addRow skip both the background and the padding.
        this.addRow(layout, 0, text, value);
    }

    /**
     * 设置深色主题模式。
     *
     * @param darkTheme 是否使用深色主题
     */
    public void setDarkTheme(boolean darkTheme) {
        // Only rows added after this call use the new colours.
        this.darkTheme = darkTheme;
    }
}
