/*
 * A screen with a paged list that supports pull-to-refresh and load-more. initLayoutView finds the
 * views and shows the loading animation while the list stays hidden. initViewData attaches the
 * adapter and registers this activity as the list's loading listener. onRefresh and onLoadMore
 * call loadData, whose callback parses the JSON reply into a FrustrationScholarship and passes it
 * to updateList, or calls showLoadError on failure. The shared fields page, loadState and
 * requesting decide whether a result replaces or extends the list and which error layout appears.
 * An RxBus event retries the request when the error layout is visible.
 */
package scheme.sugar.organize.unit;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;

import bus.RxBus;

import chart.listener.ChartListener;

import com.base.common.ConfigUtil;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import app.json.JsonUtils;

import network.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import poor.constitutional.theme.apple.ReporterLiterature;

import app.callback4.RemoteConfig;
import remote.ResultCallback;

import run.feeling.analyst.WonderfulSake;

import schedulers.SchedulerProvider;

import app.text2.StringHelper;

import app.ui.summary.SummaryAdapter;

import app.trade.page.TradeUtil;

import app.widgets.DialogClickListener;

public  class LowerRoadActivity extends BaseActivity implements ReporterLiterature.LoadListener {
    public int sourceType = 0;
    public ChinesePublication titleBar;
    public ReporterLiterature listView;
    public View animLayout;
    public WonderfulSake errorLayout;
    public View emptyView;

    public SummaryAdapter adapter;
    public int firstPage = 1;
    /**
     * The next page to request. onRefresh and startRefresh reset it to firstPage, and updateList
     * increments it only after a full-enough page.
     */
    public int page = 1;
    public boolean pullRefreshEnabled = true;//Whether pull-down refresh is enabled
    public boolean loadingMoreEnabled = true;//Whether loading more is enabled
    /**
     * updateList appends only in state 2 with a non-empty adapter; in every other case it replaces
     * the data.
     */
    public int loadState = 1;//1: refresh, 2: load more
    /**
     * Stops onRefresh from starting a second request while one is in flight. Both callbacks of
     * loadData clear it.
     */
    public boolean requesting = false;//请求状态

    @Override
    public int getLayoutView() {
        return R.layout.westernfix;
    }

    @Override
    public void registerRxBus() {
        // The subscription is bound through bindSubscription and delivered on the main thread. It
        // acts only while the error layout is showing, by passing the retry button to onClick as
        // if it had been tapped.
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class).observeOn(SchedulerProvider.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                    onClick(errorLayout.retryButton);
                }
            }
        }));
    }

    @Override
    public void initLayoutView() {
        // Defaults to 1 when the intent carries no such extra.
        sourceType = getIntent().getIntExtra(StringHelper.combine("", ""), 1);
        titleBar = findViewById(R.id.title_bar);
        listView = findViewById(R.id.list_view);
        titleBar.setAppTitle(QuiteRepresent.getAppString(R.string.draftspanish));
        titleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onBtnClick(int btnID) {
                switch (btnID) {
                    case R.id.title_left_btn:
                        finish();
                        break;
                }
            }
        });

        animLayout = findViewById(R.id.animLayout);
        errorLayout = findViewById(R.id.error_layout);
        emptyView = findViewById(R.id.empty_title);
        // The error layout's clicks go to this activity's onClick and from there to onViewClicked.
        errorLayout.setClickListener(this);

        // The loading animation stays visible and the list hidden until updateList or
        // showLoadError changes them.
        animLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void initViewData() {
        adapter = new SummaryAdapter(this, listView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        setLoadState(loadingMoreEnabled, pullRefreshEnabled);
        listView.setLoadingListener(this);
        listView.reset();
    }

    /**
     * Request one page of data
     *
     */
    public final void loadData(int page) {
        // Requests 15 items per page, while updateList marks the end of the list only below 10
        // items. A page of 10 to 14 items therefore still leads to another load-more.
        RequestClient.requestSummaryList(page, 15, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // This flag is cleared before parsing, so a reply that fails to parse does not
                // block later refreshes.
                requesting = false;
                try {
                    JSONObject json = new JSONObject(data.toString());
                    FrustrationScholarship result = new FrustrationScholarship();
                    // If the status does not match or the result object is absent, an empty result
                    // still reaches updateList. On a refresh this clears the list and shows the
                    // empty view.
                    if (json.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))
                            && json.has(StringHelper.combine("", ""))) {
                        JSONObject jsonResult = json.optJSONObject(StringHelper.combine("", ""));

                        // Three cases: a list of items, a message from the server, or a default
                        // message from the cached config.
                        if (jsonResult.has(StringHelper.combine("", ""))) {
                            JSONArray version = jsonResult.optJSONArray(StringHelper.combine("", ""));
                            if (version != null) {
                                JsonUtils.addScholarshipStrings(result, version);
                            }
                        } else if (jsonResult.has(StringHelper.combine("", ""))) {//Message
                            result.message = jsonResult.getString(StringHelper.combine("", ""));
                        } else {
                            String defaultMessage = ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
                            result.message = defaultMessage;
                        }
                    }
                    // Any exception while parsing skips this call, so the views stay as they were
                    // before the request.
                    updateList(result);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // A failure clears the request flag and falls through to showLoadError with the
                // server's message.
                requesting = false;
                // Request error processing
                showLoadError(msg);
            }
        });

    }

    @Override
    public void onLoaded() {
        startRefresh();
    }

    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before any case is handled.
        if (TradeUtil.isRapidClick()) return;
        switch (view.getId()) {
            case R.id.tv_account_grade_btn:
                break;
            case R.id.net_error_btn:
                // Shows the loading animation in place of the error layout while retryConnection
                // runs. Only onValueSelected restores the error layout, refilled with the current
                // menu URL.
                animLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);

                RequestClient.retryConnection(new ChartListener() {
                    @Override
                    public void onValueSelected(int paramInt, String paramString) {
                        animLayout.setVisibility(View.GONE);
                        errorLayout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
                        errorLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onValueRemoved(int paramInt) {
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Update List
     *
     */
    public final void updateList(FrustrationScholarship result) {
        // Whether there is data
        if (adapter.getItemCount() > 0 && loadState != 1) {
            adapter.addData(result);
            listView.loadMoreComplete();
        } else {
            adapter.setData(result);
            listView.refreshComplete();

            if (adapter.getItemCount() < 1) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

            errorLayout.setVisibility(View.GONE);
            animLayout.setVisibility(View.GONE);
        }

        // Example: 15 items move page from 1 to 2 and keep load-more active; 7 items set no-more
        // and leave page unchanged.
        if (result.getItemCount() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            page++;
        }
    }

    @Override
    public void onRefresh() {
        // page and loadState are reset before the network check, so an offline refresh takes the
        // first-load branch of showLoadError.
        this.page = firstPage;
        loadState = 1;
        if (!NetworkUtil.isNetworkAvailable()) {
            // An empty message shows the error layout without a toast.
            showLoadError("");
            return;
        }

        listView.setFooterVisible(false);
        // The request is sent only when none is in flight; the flag is set after loadData returns.
        if (!requesting) {
            loadData(page);
            requesting = true;
        }

        // When pull-to-refresh is disabled, it is switched off on the list after the first refresh
        // is handled.
        if (!pullRefreshEnabled) {
            listView.setPullRefreshEnabled(false);
        }
    }

    @Override
    public void onLoadMore() {
        // State 2 makes updateList append. page already holds the number that the last updateList
        // advanced to.
        loadState = 2;
        if (!NetworkUtil.isNetworkConnected()) {
            showLoadError("");
            return;
        }
        loadData(page);
    }

    public final void showLoadError(String msg) {
        // Request failed
        if (page == firstPage) {// first load
            listView.refreshComplete();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);

            if (errorLayout != null) {
                errorLayout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
                errorLayout.setVisibility(View.VISIBLE);
            }

            emptyView.setVisibility(View.GONE);
            animLayout.setVisibility(View.GONE);
        } else {// Paging loading
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }

        // Offline paths pass an empty message, so they show the layouts without a toast.
        if (!"".equals(msg)) {
            showToastPopWindow(msg);
        }
    }

    /**
     * Show the pull-down refresh and reset paging
     */
    public void startRefresh() {
        // Shows the refresh indicator and resets paging so that the next result replaces the list.
        listView.setRefreshing(true);

        this.page = firstPage;
        loadState = 1;
    }

    /**
     * Set the load state
     *
     * @param loadingMoreEnabled whether loading more is enabled
     * @param pullRefreshEnabled whether pull-down refresh is enabled
     */
    public void setLoadState(boolean loadingMoreEnabled, boolean pullRefreshEnabled) {
        this.loadingMoreEnabled = loadingMoreEnabled;
        this.pullRefreshEnabled = pullRefreshEnabled;

        // listView is null before initLayoutView, and only the flags are stored then. Only
        // disabling is pushed to the list; passing true does not re-enable load-more here.
        if (listView != null) {
            if (!loadingMoreEnabled) {
                listView.setLoadingMoreEnabled(false);
                listView.reset();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every click that reaches this activity, including the error layout's retry button, is
        // routed to onViewClicked.
        onViewClicked(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
