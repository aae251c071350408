/*
 * Shows a paged list fetched through ApiClient, with pull-to-refresh, load-more, and separate
 * empty, loading and network-error views. initLayoutView binds the views and creates the client,
 * and initViewData then wires the layout manager, adapter and this listener into the list and
 * starts a refresh, so it relies on listView already being bound. onRefresh and onLoadMore set the
 * shared page and loadType fields and call loadData, whose callback leads to onDataLoaded or
 * showErrorState. Bus events and taps on the error view retry through errorClick.
 */
package expand.market.finance.variation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.landscape.LandscapeAdapter;
import app.api2.ApiClient;
import app.search.BaseActivity;
import bus.RxBus;
import app.callback4.RemoteConfig;
import common.ResultCallback;

import expand.market.again.mystery.ChinesePublication;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import network.NetworkUtil;

import poor.constitutional.theme.apple.ReporterLiterature;

import run.feeling.analyst.WonderfulSake;

import scheduler.UiSchedulers;

import scheme.sugar.hello.helpful.AssociateEffort;

import status.nor.cable.strike.LandscapeExpectation;

import app.text2.StringHelper;

public class LoanEffectiveActivity extends BaseActivity implements ReporterLiterature.LoadListener {
    public ChinesePublication titleBar;
    public ReporterLiterature listView;
    public WonderfulSake netErrorLayout;
    public View emptyView;
    public AssociateEffort loadingLayout;
    public TextView emptyTitle;
    public LandscapeAdapter adapter;
    /**
     * Reassigned by onDataLoaded to each response's list, so after a load it holds only the latest
     * page; its size decides whether another page is offered.
     */
    public List<LandscapeExpectation.DataBeanX.DataBean> dataList = new ArrayList<>();
    /**
     * page is the next page to request: onRefresh resets it to startPage and onDataLoaded advances
     * it only after a full page.
     */
    public int startPage = 1, page = 1;
    /**
     * 1 marks a refresh, which replaces the adapter's items; 2 marks load-more, which appends
     * them.
     */
    public int loadType = 1;
    public LinearLayoutManager layoutManager;
    public ApiClient presenter;

    @Override
    public void onLoadMore() {
        // page is left as it is here because onDataLoaded already advanced it after the previous
        // full page.
        if (NetworkUtil.isConnected()) {
            loadType = 2;
            loadData();
        } else {
            showErrorState("");
        }
    }

    /**
     * Retries after an error: with no network it does nothing; otherwise it swaps the error view
     * for the loading view and asks the list to refresh.
     */
    public void errorClick(View View) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        if (null != netErrorLayout) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (null != loadingLayout) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if(null!=listView){
            listView.setVisibility(View.VISIBLE);
            listView.refresh();
            listView.setRefreshing(true);
        }

    }

    @Override
    public int getLayoutView() {
        return R.layout.talentcore;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayoutView() {
        titleBar = findViewById(R.id.common_title_bar);
        titleBar.setAppTitle(R.string.socialwave);
        listView = findViewById(R.id.list_view);
        netErrorLayout = findViewById(R.id.net_error_layout);
        emptyView = findViewById(R.id.rl_empty);
        loadingLayout = findViewById(R.id.animLayout);
        emptyTitle = findViewById(R.id.emptyTitle);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                errorClick(View);
            }
        });

        // loadData calls through this client, so no load can start before initLayoutView has run.
        presenter = new ApiClient(this);

    }

    @Override
    public void initViewData() {
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        adapter = new LandscapeAdapter(this, listView, dataList);
        listView.setAdapter(adapter);
        // Registering this activity routes the list's refresh and load-more gestures to onRefresh
        // and onLoadMore.
        listView.setLoadingListener(this);
        listView.setRefreshing(true);
        listView.refresh();
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isConnected()) {
            page = startPage;
            loadType = 1;
            listView.setLoadingMore(false);
            loadData();
        } else {
            showErrorState("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.onShow();
    }

    @Override
    public void registerRxBus() {
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Boolean.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean networkState) {
                        try {
                            // networkState is unboxed here, so a null value throws and the catch
                            // below absorbs it; only a true value retries.
                            if (networkState && netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                                errorClick(netErrorLayout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            // Any Bundle event retries while the error view is visible, whatever
                            // the bundle holds.
                            if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                                errorClick(netErrorLayout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }

    public static void handleSuccess(LoanEffectiveActivity activity, LandscapeExpectation responseModel) {
        activity.onDataLoaded(responseModel);
    }

    public static void handleFailure(LoanEffectiveActivity activity, String errorMessage) {
        activity.showErrorState(errorMessage);
    }

    public final void loadData() {
        presenter.fetchAgenda(page, new ResultCallback() {
            @Override
            public void onSuccess(Object responseData) {
                try {
                    // Parsing and onDataLoaded, reached through handleSuccess, both run inside
                    // this try, so a malformed response or a missing data field ends in
                    // showErrorState.
                    LandscapeExpectation responseModel = gson.fromJson(responseData.toString(), LandscapeExpectation.class);
                    LoanEffectiveActivity.handleSuccess(LoanEffectiveActivity.this, responseModel);
                }catch (Exception e){
                    LoanEffectiveActivity.handleFailure(LoanEffectiveActivity.this, "");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The error code and message are dropped; the empty message keeps showErrorState
                // from showing a toast.
                LoanEffectiveActivity.handleFailure(LoanEffectiveActivity.this, "");
            }
        });
    }

    public final void onDataLoaded(LandscapeExpectation responseModel) {
        dataList = responseModel.getData().getData();
        // Appends only for a load-more onto a non-empty adapter; a refresh, or a load-more while
        // the adapter is empty, takes the replace path.
        if (adapter.getItemCount() > 0 && loadType != 1) {
            adapter.addItems(dataList);
            listView.loadMoreComplete();
        } else {
            listView.setVisibility(View.VISIBLE);
            adapter.replaceItems(dataList);
            listView.refreshComplete();
            if (adapter.getItemCount() < 1) {
                emptyView.setVisibility(View.VISIBLE);
                emptyTitle.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        // Fewer than 10 items means the last page: with page 3 and 7 items, no more loads are
        // offered and page stays 3; with 10 items, load-more stays enabled and page becomes 4.
        if (dataList.size() < 10) {
            listView.setNoMore(true);//确认没有更多数据了
        } else {//说明还有数据可以上拉加载
            listView.setNoMore(false);
            page++;
        }
    }

    /**
     * Ends the refresh indicator, shows the error view with RemoteConfig's currentMenuUrl as its
     * second text, and shows the empty view without its title so it differs from an empty result.
     * Every call in this class passes an empty message, so none of them shows a toast.
     */
    public final void showErrorState(String errorMessage) {
        listView.refreshComplete();
        listView.setNoMore(false);
        if (null != netErrorLayout) {
            netErrorLayout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
            netErrorLayout.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyTitle.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        if (!"".equals(errorMessage)) {
            showToastPopWindow(errorMessage);
        }
    }
}
