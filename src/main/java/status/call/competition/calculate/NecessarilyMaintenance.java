/*
 * Fragment that lists the user's bank cards and shows an add button while fewer than three are
 * rendered. initData loads a bank code and image table from an asset on a worker thread into
 * banks. loadBankList fetches a summary through the given ApiClient, keeps the nested userInfo
 * JSON, merges the bank list with its proposal list and hands the result to showBankList.
 * showBankList renders one row per card, using banks for logos and buildBankHint for status text.
 * A failure switches to an empty state whose button, like the RxBus events in onRetry, reloads
 * through the saved presenter, and card clicks and the add button report an order number to
 * callback.
 */
package status.call.competition.calculate;

import accomplish.guy.inflation.AdministrationState;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.api2.ApiClient;
import app.base3.RequestHelper;
import app.callback4.LoginResultListener;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import app.stock.list.FileStore;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;

import bus.RxBus;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import executor.ThreadPool;

import expand.fast.failure.AdjustmentLocate;
import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.BreakMail;

import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$string;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import move.incorporate.ceiling.lab.PerhapsPeak;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

import scandal.negotiation.amazing.late.SupposedEven;

import status.already.touch.noise.OutcomeRatio;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The type Backinfo layout.银行卡
 */
public class NecessarilyMaintenance extends BaseFragment {


    /**
     * Number of rows last rendered by showBankList, which is the only place it is assigned, so a
     * reload that yields no cards keeps the previous count.
     */
    public int bankCount = 0;
    public LinearLayout listLayout;
    public View addButton;
    public OutcomeRatio userInfoLayout;
    public SupposedEven noMessageLayout;
    /**
     * Bank code to image table, assigned from a ThreadPool thread by loadBankCodes; showBankList
     * scans it to pick each card's logo.
     */
    public ArrayList<BreakMail> banks;

    /**
     * Parses the bank table asset with Gson into a list of BreakMail; any read or parse exception
     * is swallowed and null is returned.
     */
    public static ArrayList<BreakMail> loadBanks(Context context) {
        try {
            Gson gson = new Gson();
            ArrayList<BreakMail> item = gson.fromJson(FileStore.readAsset(PerhapsPeak.ASSETS_FUNC_BANK),
                    new TypeToken<List<BreakMail>>() {
                    }.getType());
            return item;
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * The Callback.回调
     */
    public LoginResultListener callback;

    /**
     * Sets callback.设置回调
     *
     * @param callback the callback
     */
    public void setCallback(LoginResultListener callback) {
        this.callback = callback;
    }

    /**
     * Nested object from the last successful summary response; buildBankHint reads per-order hint
     * entries from it.
     */
    public JSONObject userInfo;
    /**
     * ApiClient saved by loadBankList so the empty-state button and onRetry can reload with the
     * same client; it is null until loadBankList has run once.
     */
    public ApiClient presenter;

    @Override
    public void initViews() {
        listLayout = (LinearLayout) rootView.findViewById(R$id.backinfo_list_layout);
        userInfoLayout = (OutcomeRatio) rootView.findViewById(R$id.userinfo_layout);
        addButton = rootView.findViewById(R$id.backinfo_add);
        noMessageLayout = (SupposedEven) rootView.findViewById(R$id.noMessageLayout);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the next slot number, e.g. with two cards shown it passes 3; nothing
                // happens when no callback is set.
                if (callback != null) callback.onResult(bankCount + 1);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R$layout.developacid;
    }

    /**
     * Subscribes to Bundle events on the RxBus under a decoded tag; a reload happens only while
     * the empty-state layout is visible, that is, after a failed load, and exceptions are printed
     * rather than thrown.
     */
    @Override
    public void onRetry() {
        addSubscription(RxBus.getDefault().toObservable(StringHelper.decode("", ""), Bundle.class)
                .q(AndroidSchedulers.mainThread())
                .u(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (null != noMessageLayout && noMessageLayout.getVisibility() == View.VISIBLE) {
                                loadBankList(presenter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void initData() {
        // The card list is not fetched here; loadBankList needs an ApiClient supplied by the
        // caller.
        loadBankCodes();
    }

    /**
     * Load bank list.加载银行列表
     *
     * @param apiClient the api client
     */
    public void loadBankList(ApiClient apiClient) {
        // Stored before the request so any later retry reuses the same client.
        this.presenter = apiClient;
        apiClient.fetchSummary(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    // A successful response first shows the user info area and hides the empty
                    // state; a parse exception below switches back to the empty state through
                    // onLoadFailed.
                    userInfoLayout.setVisibility(View.VISIBLE);
                    noMessageLayout.setVisibility(View.GONE);
                    // The body is read twice: as raw JSON to keep the nested userInfo object, and
                    // through Gson as AdministrationState for the typed bank lists.
                    JSONObject jsonObject = new JSONObject(o.toString()).getJSONObject(StringHelper.decode("", ""));
                    userInfo = jsonObject.getJSONObject(StringHelper.decode("", ""));
                    //下面是银行卡数据
                    AdministrationState info = RequestHelper.gson.fromJson(o.toString(), AdministrationState.class);
                    List<AdministrationState.DataBean.BankListBean> list = info.getData().getBankList();
                    List<AdministrationState.DataBean.BankListBean> nlist = new ArrayList<>();
                    for (int p = 0; p < list.size(); p++) {
                        // Entries whose file status differs from the first decoded value and that
                        // have an account name are kept as they are; entries whose status equals
                        // the second decoded value are rebuilt from proposal entries with the same
                        // id; all other entries are dropped.
                        if (!StringHelper.decode("", "").equals(list.get(p).getBankFileStatus()) && !TextUtils.isEmpty(list.get(p).getBankAccountName())) {
                            nlist.add(list.get(p));
                        } else if (StringHelper.decode("", "").equals(list.get(p).getBankFileStatus())){
                            //银行卡从审核银行列表中获取
                            for (int k = 0; k < info.getData().getBankProposalList().size(); k++) {
                                if (list.get(p).getId() == info.getData().getBankProposalList().get(k).getId()) {
                                    if (!TextUtils.isEmpty(info.getData().getBankProposalList().get(k).getBankAccountNumber())) {
                                        //增加银行卡
                                        AdministrationState.DataBean.BankListBean listBean = new AdministrationState.DataBean.BankListBean();
                                        listBean.setBank(info.getData().getBankProposalList().get(k).getBank());
                                        listBean.setBankName(info.getData().getBankProposalList().get(k).getBankAccountName());
                                        listBean.setBankAccountNumber(info.getData().getBankProposalList().get(k).getBankAccountNumber());
                                        listBean.setBankFileStatus(info.getData().getBankList().get(p).getBankFileStatus());
                                        listBean.setBankOrder(info.getData().getBankList().get(p).getBankOrder());
                                        nlist.add(listBean);
                                    }
                                }
                            }
                        }
                    }
                    // With an empty result showBankList is skipped, so old rows and bankCount
                    // remain, while the add button is still refreshed.
                    if (nlist.size() > 0) {
                        showBankList(nlist);
                    }
                    updateAddButtonVisibility(NecessarilyMaintenance.this);
                } catch (Exception e) {
                    onLoadFailed(NecessarilyMaintenance.this);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                onLoadFailed(NecessarilyMaintenance.this);
            }
        });

    }

    /**
     * Show bank list.展示银行列表
     *
     * @param list the list
     */
    public void showBankList(List<AdministrationState.DataBean.BankListBean> list) {
        // Rows are rebuilt on each call, so removing the existing views keeps repeated loads from
        // stacking duplicate rows.
        bankCount = list.size();
        //清除已有的数据
        listLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            AdministrationState.DataBean.BankListBean bean = list.get(i);
            View item = LayoutInflater.from(getContext()).inflate(R$layout.reasonablearticle, listLayout, false);
            AdjustmentLocate bankItem = (AdjustmentLocate) item.findViewById(R$id.BankItem);
            // Linear scan of the bank table for the card's code; with no match, no logo is set
            // here.
            for (int p = 0; p < banks.size(); p++) {
                String bankCode = banks.get(p).code;
                if (list.get(i).getBank().equals(bankCode)) {
                    AdjustmentLocate.setBankImgRes(banks.get(p).image, bankItem.bankImage);
                }
            }
            bankItem.setBankName(list.get(i).getBankName() + "");
            bankItem.setBankNumber(list.get(i).getBankAccountNumber() + "");
            String bankstatetip = buildBankHint(bean);
            bankItem.setBankState(i, list.get(i).getBankFileStatus(), bankstatetip);
            // Copied into an effectively final local so the click listener can capture the index.
            int finalaposition = i;
            bankItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only rows whose status equals the decoded value react, passing their bank
                    // order to callback.
                    if (StringHelper.decode("", "").equals(bean.getBankFileStatus())) {
                        callback.onResult(list.get(finalaposition).getBankOrder());
                    }

                }
            });

            listLayout.addView(item);
        }
    }

    /**
     * Builds the status hint for one card from userInfo. It returns null unless the card has the
     * decoded status, userInfo is loaded and the order-specific key exists; any JSON exception,
     * such as a missing second key, also gives null. Both keys are formatted from bankOrder with
     * Locale.ENGLISH, so formatting does not follow the device locale. The result is the ID text
     * when the bank object's field matches the decoded value, otherwise the proposal text, which
     * is itself null unless its own field matched.
     */
    public final String buildBankHint(AdministrationState.DataBean.BankListBean bean) {
        JSONObject userInfo;
        JSONObject replacedHintText;
        if (!StringHelper.decode("", "").equals(bean.getBankFileStatus())) {
            return null;
        }
        userInfo = this.userInfo;
        if (null == userInfo) {
            return null;
        }
        try {
            String bankTip = String.format(Locale.ENGLISH, StringHelper.decode("", ""),
                    bean.getBankOrder());
            String tip = String.format(Locale.ENGLISH, StringHelper.decode("", ""),
                    bean.getBankOrder());
            if (userInfo.isNull(bankTip)) {
                return null;
            }
            JSONObject bankObj = userInfo.getJSONObject(bankTip);
            replacedHintText = userInfo.getJSONObject(tip);
            String bankProposalContent = null;
            String s = replacedHintText.optString(StringHelper.decode("", ""));
            if (StringHelper.decode("", "").equals(s)) {
                bankProposalContent = String.format(Locale.ENGLISH,
                        QuiteRepresent.getAppString(R$string.threepermit) + StringHelper.decode("", ""),
                        replacedHintText.optString(StringHelper.decode("", "")));
            }
            String bankIDContent = null;
            String bankIDS = bankObj.optString(StringHelper.decode("", ""));
            if (StringHelper.decode("", "").equals(bankIDS)) {
                bankIDContent = String.format(Locale.ENGLISH,
                        QuiteRepresent.getAppString(R$string.familylatter) + StringHelper.decode("", ""),
                        bankObj.optString(StringHelper.decode("", "")));
            }

            return bankIDS.equals(StringHelper.decode("", "")) ? bankIDContent : bankProposalContent;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Caps cards at three: with a bankCount of 2 the button is visible, with 3 or more it is
     * hidden.
     */
    public final void updateAddButton() {
        if (bankCount < 3) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    /**
     * Static forwarders that let the anonymous ResultCallback in loadBankList call this fragment's
     * instance methods.
     */
    public static void updateAddButtonVisibility(NecessarilyMaintenance visitFragment) {
        visitFragment.updateAddButton();
    }

    public static void onLoadFailed(NecessarilyMaintenance visitFragment) {
        visitFragment.showEmptyState();
    }

    public final void showEmptyState() {
        // The null checks let this run even when the views have not been bound.
        if (null != noMessageLayout) {
            noMessageLayout.setVisibility(View.VISIBLE);
            // The button retries loadBankList with the presenter saved by the last load.
            noMessageLayout.setBtn(RemoteConfig.getInstance().currentMenuUrl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadBankList(presenter);
                }
            });
        }
        if (null != userInfoLayout)
            userInfoLayout.setVisibility(View.GONE);
    }


    /**
     * Load bank codes.
     */
    public void loadBankCodes() {
        // Asset parsing runs off the main thread; banks is assigned when it finishes and stays
        // null until then, or after a parse failure.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                banks = loadBanks(QuiteRepresent.getApp());
            }
        });
    }
}
