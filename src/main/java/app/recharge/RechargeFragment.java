/*
 * A fragment that loads a wallet's deposit amounts, shows them in a three-column grid, and sends a
 * deposit request for the chosen one. initViews reads the arguments and wires the views, then
 * initData creates the clients and calls loadRecords. loadRecords goes through applyList to
 * renderList on success, or through applyError to showError on failure. Grid clicks and renderList
 * set selectedIndex and selectedCode, which submitDeposit then sends. The guide text opens a popup
 * of options from fetchArrangement, the note text opens a notice dialog, and bus events or a tap
 * on the error layout trigger retryLoad.
 */
package app.recharge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.BaseRecyclerAdapter;

import app.api2.ApiClient;

import app.ui.base.BaseFragment;

import bean.up.grass.imply.CampaignDistribute;

import bus.RxBus;

import app.callback4.RemoteConfig;
import callback.ResultCallback;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import connectivity.NetworkUtil;

import dialog.ConfirmDialog;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.former.scheme.SuddenlyPropose;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.List;

import listener.ItemClickListener;

import move.incorporate.substance.fewer.SmileOnly;

import app.network2.ApiService;

import org.json.JSONArray;
import org.json.JSONObject;

import popup2.SelectPopup;

import app.base3.RequestHelper;

import run.container.shadow.sit.IncidentSpecifically;
import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

import session.LogBuffer;

import status.call.shine.daily.EnhanceSeek;
import status.truly.tongue.pan.PerfectlyLongActivity;

import app.text2.StringHelper;

import app.trade.page.TradeUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Shares selection and busy state across the callbacks below; all view fields stay null until
 * initViews runs, and both clients stay null until initData runs.
 */
public class RechargeFragment extends BaseFragment {
    public ApiClient dataLoader;
    public ApiService payRequester;

    public Long campaignId = 0L;
    public String walletId;
    public String sourceTag = "";
    /**
     * Starts from the fragment arguments and is overwritten by renderList and grid clicks; it goes
     * to loadRecords and becomes the request id in submitDeposit.
     */
    public String selectedCode = "";
    /**
     * Grid position that is highlighted; starting at 0 makes renderList preselect the first
     * returned item.
     */
    public int selectedIndex = 0;
    public boolean loading = false;
    /**
     * Set at the start of submitDeposit and cleared only in its callbacks, so taps during a
     * request are dropped.
     */
    public boolean submitting = false;

    public WonderfulSake netErrorLayout;
    public AmountAdapter adapter;
    public TextView emptyTitle, emptySubtitle,topTitle,noteText;

    public View emptyLayout;
    public AssociateEffort animView;
    public TextView depositButton;
    public TextView guideText;
    public RecyclerView amountList;
    public ImageView backIcon;
    /**
     * Holds the notice dialog while it is showing; its dismiss callback sets it back to null so
     * the next notice builds a fresh dialog.
     */
    public ConfirmDialog confirmDialog = null;
    public ProgressBar signInProgress;
    public SelectPopup amountPopup;
    public String[] amountLabels;


    @Override
    public int getLayoutId() {
        return R.layout.keepelite;
    }


    @Override
    public void initViews() {
        // getArguments() must be non-null before the views are built; each value is read with a
        // key built by StringHelper.combine.
        walletId = getArguments().getString(StringHelper.combine("", ""));
        campaignId = getArguments().getLong(StringHelper.combine("", ""));
        sourceTag = getArguments().getString(StringHelper.combine("", ""));
        selectedCode = getArguments().getString(StringHelper.combine("", ""));
        String title = getArguments().getString(StringHelper.combine("", ""));
        topTitle = rootView.findViewById(R.id.top_title);
        guideText = rootView.findViewById(R.id.tv_guide);
        backIcon = rootView.findViewById(R.id.iv_back);
        noteText = rootView.findViewById(R.id.tv_note);
        amountList = (RecyclerView) rootView.findViewById(R.id.list_view);
        emptyLayout = rootView.findViewById(R.id.empty_title_layout);
        netErrorLayout = (WonderfulSake) rootView.findViewById(R.id.net_error_layout);
        animView = (AssociateEffort) rootView.findViewById(R.id.anim_view);
        animView.setImageSrc(R.mipmap.positivedealer);
        // Tapping the error layout runs the same reload as a bus-driven retry.
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad(v);
            }
        });
        emptyTitle = (TextView) rootView.findViewById(R.id.empty_title);
        emptySubtitle = (TextView) rootView.findViewById(R.id.empty_subtitle);
        emptySubtitle.setVisibility(View.GONE);
        depositButton = (TextView) rootView.findViewById(R.id.tv_deposit);
        signInProgress = rootView.findViewById(R.id.sign_in_progress);
        backIcon.setOnClickListener(v -> onBackClicked(v));
        guideText.setOnClickListener(v -> onGuideClicked(v));
        noteText.setOnClickListener(v -> onNoteClicked(v));
        depositButton.setOnClickListener(v -> onDepositClicked(v));
        // Three columns per row for the amount cells.
        amountList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        topTitle.setText(QuiteRepresent.getAppString(R.string.floorolympic, title));
        // Starts with the list hidden and the animation showing; renderList or showError replaces
        // this state once loadRecords answers.
        amountList.setVisibility(View.GONE);
        animView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Both clients are created here rather than in initViews, so loadRecords, submitDeposit
        // and showDialogFor all rely on initData having run.
        dataLoader = new ApiClient(getActivity());
        payRequester = new ApiService();
        adapter = new AmountAdapter(getActivity(), amountList);
        amountList.setAdapter(adapter);
        // The deposit button stays disabled with the inactive background until renderList or a
        // grid click picks an amount.
        depositButton.setClickable(false);
        depositButton.setBackgroundResource(R.drawable.reservationsevere);
        loadRecords();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView runs only while rootView is null, so later calls return the same view
        // along with its current state.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onRetry() {
        // The first subscription takes Boolean network events on the main-thread scheduler; it is
        // registered through addSubscription.
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Boolean.class).q(AndroidSchedulers.mainThread()).u(new ThrowingConsumer<Boolean>() {
            @Override
            public void accept(Boolean isNetConnect) {
                try {
                    // A false event means no network, so nothing is reloaded.
                    if (!isNetConnect) {
                        return;
                    }
                    // A reload happens only while the error layout is showing; a list that is
                    // already loaded is not fetched again.
                    if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                        retryLoad(netErrorLayout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        // Any Bundle event on the second topic retries in the same way; the bundle's contents are
        // not read.
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Bundle.class).q(AndroidSchedulers.mainThread()).u(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                try {
                    if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                        retryLoad(netErrorLayout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    public final void submitDeposit() {
        if (submitting) {
            return;
        }
        if(dataLoader!=null){
            dataLoader.reportDeviceInfo(13);
        }
        // String.valueOf turns a null selectedCode into the text "null"; the same id is passed in
        // two argument positions.
        final String requestId = String.valueOf(selectedCode);
        submitting = true;
        showLoading();
        dataLoader.requestDeposit(EnhanceSeek.WalletType.NORMAL, walletId, requestId, requestId, 0L, "", new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // The raw response is appended to LogBuffer before it is parsed.
                LogBuffer.getInstance().append(StringHelper.combine("", "") + response.toString(), false, true);
                try {
                    // A parse or navigation exception is only printed, and the delayed close below
                    // is still scheduled either way.
                    SuddenlyPropose order = RequestHelper.gson.fromJson(response.toString(), SuddenlyPropose.class);
                    ActivityManager.openFormattedDeputyWealth(hostActivity, order.getData(), requestId, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // After 1000 ms the host activity is closed and the busy state is reset, so the
                // button stays locked until the page goes away.
                QuiteRepresent.getApp().getHandler().postDelayed(()->{
                    ((PerfectlyLongActivity) getActivity()).closePage();
                    submitting = false;
                    hideLoading();
                },1000);
            }

            @Override
            public void onFailure(String status, String message) {
                // On failure the message is handed to showLoading2 and the button is unlocked
                // right away, so the user can try again.
                showLoading2(message);
                submitting = false;
                hideLoading();
            }
        });
    }

    private void onBackClicked(View v) {
        ((PerfectlyLongActivity) getActivity()).closePage();
    }

    private void onGuideClicked(View v) {
        // The guide text always asks for options with id 0; on success the result appears in the
        // popup from showAmounts.
        loadAmounts(0L);
    }

    private void onNoteClicked(View v) {
        showDialogFor(StringHelper.combine("", ""));
    }

    private void onDepositClicked(View v) {
        submitDeposit();
    }

    public void retryLoad(View v) {
        // When the network is unavailable, the error layout stays as it is so the user can tap
        // again.
        if (!NetworkUtil.isAvailable()) {
            return; // 网络不可用，不重新加载
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (animView != null) {
            animView.setVisibility(View.VISIBLE);
        }
        // loadRecords runs only when the list view exists; its callback then picks the empty, list
        // or error state.
        if (amountList != null) {
            amountList.setVisibility(View.VISIBLE);
            loadRecords();
        }

    }

    public void showLoading() {
        signInProgress.setVisibility(View.VISIBLE);
        // The button text is cleared while the spinner is showing and is restored by hideLoading.
        depositButton.setText("");
        loading= true;
    }

    public void hideLoading() {
        // INVISIBLE rather than GONE keeps the spinner's space in the layout.
        signInProgress.setVisibility(View.INVISIBLE);
        depositButton.setText(QuiteRepresent.getAppString(R.string.spiritboyfriend));
        loading = false;
    }

    public final void loadAmounts(long ids) {
        final ApiService payRequester = new ApiService();
        // A failure is ignored, so the popup simply does not appear; a null result is also
        // skipped.
        payRequester.fetchArrangement(getActivity(), SmileOnly.variantValueM, 15, ids, "", new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                FrustrationScholarship serverAmounts = (FrustrationScholarship) response;
                if (serverAmounts != null) {
                    applyAmounts(RechargeFragment.this, serverAmounts);
                }
            }

            @Override
            public void onFailure(String status, String message) {
            }
        });
    }


    /**
     * A static bridge that lets the anonymous callback reach the fragment instance.
     */
    public static void applyAmounts(RechargeFragment activity, FrustrationScholarship serverAmounts) {
        activity.showAmounts(serverAmounts);
    }

    public final void showAmounts(FrustrationScholarship serverAmounts) {
        // The label array is sized to the item count, and each label is one string field of the
        // matching item.
        amountLabels = new String[serverAmounts.getItemCount()];
        for (int i = 0; i < serverAmounts.getItemCount(); i++) {
            amountLabels[i] = serverAmounts.getItem(i).getString(StringHelper.combine("", ""));
        }
        // The popup is anchored to the guide text; on a pick, the resbean it receives is replaced
        // by a new CampaignDistribute holding two fields copied from the server item at that
        // position, which is then opened through ActivityManager.
        amountPopup = new SelectPopup(hostActivity, guideText, "", -1, amountLabels, new ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute resbean) {

                CampaignDistribute newResultBean = serverAmounts.getItem(position);
                resbean = new CampaignDistribute();
                resbean.put(StringHelper.combine("", ""), newResultBean.getString(StringHelper.combine("", "")));
                resbean.put(StringHelper.combine("", ""), newResultBean.getString(StringHelper.combine("", "")));
                ActivityManager.openCognitiveSlideDefault(hostActivity, resbean);
            }
        });
        // Gives the popup window a drawable made from a null bitmap before it is shown.
        amountPopup.popupWindow.setBackgroundDrawable(new BitmapDrawable(QuiteRepresent.getApp().getResources(), (Bitmap) null));
        amountPopup.show(guideText);
    }


    public final void loadRecords() {
        // The request uses the current walletId and selectedCode, so a reload after a selection
        // sends that selection.
        dataLoader.submitPair(hostActivity, walletId, selectedCode, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                JSONObject responeObj = (JSONObject) response;
                // A null response, or a null value in the checked field, is shown as an error with
                // an empty message.
                if (responeObj == null||responeObj.isNull(StringHelper.combine("",""))) {
                    applyError(RechargeFragment.this, "");
                    return;
                }
                // optJSONArray returns null when the field is missing or is not an array;
                // renderList then treats the list as empty.
                JSONArray serverAmounts = responeObj.optJSONArray(StringHelper.combine("",""));
                applyList(RechargeFragment.this, serverAmounts);
            }

            @Override
            public void onFailure(String status, String message) {
                applyError(RechargeFragment.this, message);
            }
        });
    }


    public static void applyList(RechargeFragment activity, JSONArray serverAmounts) {
        activity.renderList(serverAmounts);
    }

    public final void renderList(JSONArray serverAmounts) {
        // A null array makes getItemCount return 0, so it takes the empty branch.
        adapter.setData(serverAmounts);
        // Empty data shows only the empty layout and hides the spinner, the error layout and the
        // list.
        if (adapter.getItemCount() < 1) {//显示空页面
            emptyLayout.setVisibility(View.VISIBLE);
            netErrorLayout.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);
            amountList.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.GONE);
            amountList.setVisibility(View.VISIBLE);
            // For example, with six items and selectedIndex 0, the first item's code becomes
            // selectedCode and the button is enabled; if selectedIndex is past the end,
            // optJSONObject returns null and the button keeps its previous state.
            JSONObject amount = serverAmounts.optJSONObject(selectedIndex);
            if (amount != null) {
                selectedCode = amount.optString(StringHelper.combine("",""));
                depositButton.setClickable(true);
                depositButton.setBackgroundResource(R.drawable.shallgiant);
            }

        }

    }

    public static void applyError(RechargeFragment activity, String message) {
        activity.showError(message);
    }

    public final void showError(String message) {
        // Shows only the error layout, with text taken from RemoteConfig's currentPopupUrl.
        amountList.setVisibility(View.GONE);
        if (netErrorLayout != null) {
            netErrorLayout.setTextValue2(RemoteConfig.getInstance().currentPopupUrl);
            netErrorLayout.setVisibility(View.VISIBLE);
        }
        emptyLayout.setVisibility(View.GONE);
        animView.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Fetches notice content for the key and shows it in a ConfirmDialog whose title depends on
     * which known key was passed.
     */
    public final void showDialogFor(String key) {
        //接口获取注意事项
        payRequester.queryById(hostActivity, key, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    IncidentSpecifically noticeInfo = RequestHelper.gson.fromJson(response.toString(), IncidentSpecifically.class);
                    String title = "";
                    // 先比较哈希值再比较 key，确定对应的标题
                    int keyIndex = -1;
                    // The key is compared by hash code first and then by equals against three
                    // known keys; a key that matches none leaves keyIndex at -1.
                    int hashCode = key.hashCode();
                    if (hashCode != -1656447725) {
                        if (hashCode != 183431643) {
                            if (hashCode == 1034592407 && key.equals(StringHelper.combine("", ""))) {
                                keyIndex = 2;
                            }
                        } else if (key.equals(StringHelper.combine("", ""))) {
                            keyIndex = 0;
                        }
                    } else if (key.equals(StringHelper.combine("", ""))) {
                        keyIndex = 1;
                    }
                    // With keyIndex -1 no case runs, so the title stays empty.
                    switch (keyIndex) {
                        case 0:
                            title = QuiteRepresent.getAppString(R.string.arrivewestern);
                            break;
                        case 1:
                            title = QuiteRepresent.getAppString(R.string.lessban);
                            break;
                        case 2:
                            title = QuiteRepresent.getAppString(R.string.containerbox);
                            break;
                    }
                    // An existing dialog is reused as is, so while it is showing a new title or
                    // new content is not applied.
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmDialog(hostActivity, title, noticeInfo.getData());
                    }
                    // The dismiss callback clears the field so the next call builds a new dialog.
                    confirmDialog.setDismissCallback(dialog -> {
                        confirmDialog = null;
                    });
                    confirmDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String status, String message) {
                // On failure the message is passed to showLoading2 and no dialog opens.
                showLoading2(message);
            }
        });
    }

    /**
     * Grid adapter over the JSONArray from renderList; as an inner class it reads and writes the
     * fragment's selectedIndex, selectedCode and depositButton.
     */
    public class AmountAdapter extends BaseRecyclerAdapter {
        public JSONArray data;

        public AmountAdapter(Activity context, RecyclerView recyclerView) {
            super(context, recyclerView);
        }

        @Override
        public int getItemCount() {
            // A null array counts as zero items, which renderList reads as the empty state.
            return data != null ? data.length() : 0;
        }

        public JSONObject getItem(int position) {
            // An out-of-range or negative position returns null rather than throwing, so callers
            // check for null.
            if (data == null || position < 0 || position >= data.length()) {
                return null;
            }
            return data.optJSONObject(position);
        }

        public void setData(JSONArray data) {
            this.data = data;
            // The whole grid is redrawn, because the new array may differ in length.
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the stable id.
            return position;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.preferencemust;
        }

        @Override
        public void initData() {

        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
            return new AmountHolder(view);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            bindAmount(holder, position);
        }

        public final void bindAmount(RecyclerView.ViewHolder holder, int position) {
            AmountHolder amountHolder = (AmountHolder) holder;
            JSONObject amount = getItem(position);
            if (amount != null) {
                // The position is stored as a tag so that onItemClick can find the item again
                // later.
                amountHolder.itemView.setTag(position);
                // Both lines of the cell fill an app string template with one field of the item.
                amountHolder.valueText.setText(String.format(QuiteRepresent.getAppString(R.string.rockui), amount.optString(StringHelper.combine("",""))));
                String subValue = String.format(QuiteRepresent.getAppString(R.string.effectivelycompetition), amount.optString(StringHelper.combine("","")));
                amountHolder.descText.setText(subValue);
                // Only the cell at selectedIndex gets the highlighted colours and background;
                // every other cell gets the plain ones, which also resets recycled views.
                if (position == selectedIndex) {
                    amountHolder.valueText.setTextColor(host.getResources().getColor(R.color.accompanymeaning));
                    amountHolder.container.setBackgroundResource(R.drawable.handjew);
                    amountHolder.descText.setTextColor(host.getResources().getColor(R.color.accompanymeaning));
                } else {
                    amountHolder.valueText.setTextColor(host.getResources().getColor(R.color.forwarddeputy));
                    amountHolder.container.setBackgroundResource(R.drawable.necessarilymanagement);
                    amountHolder.descText.setTextColor(host.getResources().getColor(R.color.discussfinance));
                }
            }
        }

        @Override
        public void bindItemWithPayloads(RecyclerView.ViewHolder holder, List payloads) {
        }

        public class AmountHolder extends RecyclerView.ViewHolder {
            public View container;
            public ImageView hotIcon;
            public TextView valueText, descText;

            public AmountHolder(View view) {
                super(view);
                container = view.findViewById(R.id.cl_amount);
                valueText = view.findViewById(R.id.tv_value);
                descText = view.findViewById(R.id.tv_description);
                hotIcon = view.findViewById(R.id.iv_hot);
                // The hot icon is hidden for every cell.
                hotIcon.setVisibility(View.GONE);
                // The custom typeface is applied only when GTConfig has one set.
                if (GTConfig.instance().customTypeface != null) {
                    valueText.setTypeface(GTConfig.instance().customTypeface);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v);
                    }
                });

            }

            public void onItemClick(View v) {
                // Clicks that come too close together are dropped by TradeUtil.isRapidClick.
                if(TradeUtil.isRapidClick()){
                    return;
                }
                // The tag was set in bindAmount; a cell with no item never gets a tag.
                int position = (int) itemView.getTag();
                JSONObject amount = getItem(position);
                if (amount != null) {
                    // The selection moves to this cell, the deposit button is enabled, and
                    // notifyIfNotPartial is called so the highlight can be redrawn.
                    selectedIndex = position;
                    selectedCode = amount.optString(StringHelper.combine("",""));
                    depositButton.setClickable(true);
                    depositButton.setBackgroundResource(R.drawable.shallgiant);
                    notifyIfNotPartial();
                }
            }
        }
    }

}
