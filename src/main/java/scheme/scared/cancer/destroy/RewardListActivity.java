/*
 * Shows a paged list of reward entries in a pull-to-refresh list, with a loading animation, an
 * empty view and a network error layout taking turns on screen. initViewData builds the adapter
 * and starts a refresh; onRefresh and onLoadMore both go through requestPage, whose callback hands
 * a parsed RewardListResponse to handleResult or an error message to showError. The two entry
 * points share currentPage, loadState and requesting: a refresh resets currentPage to firstPage
 * and sets loadState to 1, load-more sets loadState to 2, and handleResult moves currentPage
 * forward after each full page. Retry taps and RxBus events lead back into the same refresh and
 * error paths.
 */
package scheme.scared.cancer.destroy;

import app.trade.page.TradeUtil;

import afraid.most.around.spiritual.AppTextView;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.reward.RewardAdapter;
import base.BaseActivity;
import app.callback4.RemoteConfig;
import remote.ResultCallback;
import rx.RxSchedulers;
import app.widgets.DialogClickListener;

import bean.up.grass.imply.RefreshEvent;

import chart.listener.ChartListener;

import expand.market.abuse.owner.ResourceUtil;
import expand.market.again.mystery.TitleBar;

import bus.RxBus;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import poor.constitutional.theme.apple.PullRecyclerView;

import network.NetworkUtil;

import run.feeling.analyst.NetErrorLayout;

import scandal.note.listen.sky.RewardListResponse;

import app.text2.StringHelper;

public class RewardListActivity extends BaseActivity implements PullRecyclerView.LoadListener {

    public TitleBar titleBar;
    public PullRecyclerView listView;
    public AppTextView countView;

    public View animLayout;
    public NetErrorLayout errorLayout;
    public View emptyView;
    /**
     * Filled from intent extras and passed only to the adapter; the page requests use currentPage
     * instead.
     */
    public int startPage = 0;
    public int pageSize = 0;
    public int firstPage = 1;//xpullview起始加载页
    public int currentPage = firstPage;//xpullview 当前加载页
    public boolean pullRefreshEnabled = true;
    public boolean loadMoreEnabled = true;
    public int loadState = 1;// 1刷新   2加载更多
    /**
     * Holds only the latest page, because handleResult replaces it on every response; the adapter
     * keeps the full list.
     */
    public List<RewardListResponse.DataBeanX.DataBean> items = new ArrayList<>(); // 获取到的数据
    public RewardAdapter adapter;
    public int totalCount;

    @Override
    public int getLayoutView() {
        return R.layout.petoperator;
    }

    @Override
    public void initLayoutView() {
        // Both extras fall back to 1 when the caller did not supply them.
        startPage = getIntent().getIntExtra(StringHelper.combine("", ""), 1);
        pageSize = getIntent().getIntExtra(StringHelper.combine("", ""), 1);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        listView = (PullRecyclerView) findViewById(R.id.list_view);
        countView = (AppTextView) findViewById(R.id.tv_count_view);
        titleBar.setAppTitle(ResourceUtil.getAppString(R.string.highlightswing));
        titleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onBtnClick(int btnId) {
                if (btnId == R.id.title_left_btn) {
                    RewardListActivity.this.finish();
                }
            }
        });

        // 没有网络的显示按钮
        animLayout = findViewById(R.id.animLayout);
        errorLayout = (NetErrorLayout) findViewById(R.id.error_layout);
        emptyView = findViewById(R.id.empty_title);
        // Retry taps reach onClick and then onViewClicked through this listener.
        errorLayout.setClickListener(this);

        // Starting state before the first response: animation shown, list gone, count invisible so
        // it still takes its layout space.
        animLayout.setVisibility(View.VISIBLE);
        countView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void initViewData() {
        adapter = new RewardAdapter(this, listView, startPage, pageSize);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        //设置是否下拉刷新，是否加载更多
        setLoadingState(loadMoreEnabled, pullRefreshEnabled);
        listView.setLoadingListener(this);
        listView.refresh();
    }

    /**
     * 设置xpullview的刷新方式
     *
     * @param loadingMoreEnabled true：开启上拉加载更多
     *                           false:关闭
     * @param pullRefreshEnabled true：开启下拉刷新
     *                           false:关闭
     */
    public void setLoadingState(boolean loadingMoreEnabled, boolean pullRefreshEnabled) {
        this.loadMoreEnabled = loadingMoreEnabled;
        this.pullRefreshEnabled = pullRefreshEnabled;
        // Only turning load-more off changes the view, and it also restarts a refresh; passing
        // true just stores the flag, and the pull-refresh flag is applied later in onRefresh.
        if (listView != null && !loadingMoreEnabled) {
            listView.setLoadingMoreEnabled(false);
            listView.refresh();
        }
    }

    /**
     * 显示加载失败
     *
     * @param errorMsg 错误提示，为空时不弹出
     */
    public final void showError(String errorMsg) {
        // Failing on the first page hides the list and shows the error layout in its place;
        // failing on a later page only ends the load-more and marks the list as having no more
        // pages.
        if (currentPage == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);
            if (errorLayout != null) {
                errorLayout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
                errorLayout.setVisibility(View.VISIBLE);
            }
            emptyView.setVisibility(View.GONE);
            animLayout.setVisibility(View.GONE);
            countView.setVisibility(View.INVISIBLE);
        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
        // Only an exactly empty message skips the toast; the network-check paths pass "" so they
        // show no toast.
        if (!"".equals(errorMsg)) {
            showToastPopWindow(errorMsg);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = firstPage;
        loadState = 1;
        if (!NetworkUtil.isNetworkAvailable()) {
            showError("");
            return;
        }
        listView.setRefreshLocked(false);
        // The flag stops a second refresh while one is running; both callbacks clear it.
        if (!requesting) {
            requestPage(currentPage);
            requesting = true;
        }
        // Pull refresh is switched off only after the first refresh has started, so the first load
        // still happens.
        if (!pullRefreshEnabled) {
            listView.setPullRefreshEnabled(false);
        }
    }

    /**
     * 刷新首页数据
     */
    public void refreshList() {
        // Only shows the refreshing state and resets the page counters; it sends no request
        // itself.
        listView.setRefreshing(true);
        currentPage = firstPage;
        loadState = 1;
    }

    @Override
    public void onLoadMore() {
        // Load-more does not check or set requesting, and it asks for currentPage, which
        // handleResult has already moved forward.
        loadState = 2;
        // 判断网络
        if (!NetworkUtil.isConnected()) {
            showError("");
            return;
        }
        requestPage(currentPage);
    }

    public boolean requesting = false;

    public final void requestPage(int page) {
        // 请求网络
        ApiService.requestRewardList(page, StringHelper.combine("", ""), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                //请求结束修改标志位
                requesting = false;
                try {
                    // Errors from parsing or from handleResult are caught here and go no further,
                    // and no message is shown.
                    RewardListResponse response = gson.fromJson(data.toString(), RewardListResponse.class);
                    onDataLoaded(RewardListActivity.this, response);
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailure(String code, String errorMsg) {
                //请求失败修改标志位
                requesting = false;
                onLoadFailed(RewardListActivity.this, errorMsg);
            }
        });
    }

    /**
     * 处理返回结果
     *
     * @param response 网络请求结果
     */
    public final void handleResult(RewardListResponse response) {
        items = response.getData().getDataList();
        // totalCount comes from the response and drives the count text, not the number of items
        // loaded.
        totalCount = response.getData().getObtainCount();

        // Items are appended only for a load-more onto a non-empty adapter; a refresh, or a
        // load-more onto an empty adapter, replaces the list and updates the count.
        if (adapter.getItemCount() > 0 && loadState != 1) {
            adapter.appendItems(items);
            listView.loadMoreComplete();
        } else {
            adapter.setItems(items);
            // Passes the total count to the adapter through getItemCountSetCoin.
            adapter.getItemCountSetCoin(totalCount);
            countView.setText(ResourceUtil.getAppString(R.string.nobodyshout, totalCount));
            listView.refreshComplete();
            // When the list is empty the list view stays in its previous visibility and the empty
            // view is shown.
            if (adapter.getItemCount() < 1) {
                emptyView.setVisibility(View.VISIBLE);
                countView.setVisibility(View.INVISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                countView.setVisibility(View.VISIBLE);
            }
            // 联网数据处理完隐藏错误提示和加载动画
            errorLayout.setVisibility(View.GONE);
            animLayout.setVisibility(View.GONE);
        }
        // The page-size test is a fixed 10, not pageSize: with firstPage 1, a page of 10 moves
        // currentPage to 2 for the next load-more, while 7 items end paging and leave currentPage
        // unchanged.
        if (items.size() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            currentPage++;
        }
    }

    @Override
    public void onLoaded() {
        refreshList();
    }

    /**
     * Static hand-offs from the request callbacks into the activity's own handlers.
     */
    public static void onDataLoaded(RewardListActivity mActivity, RewardListResponse response) {
        mActivity.handleResult(response);
    }

    public static void onLoadFailed(RewardListActivity mActivity, String errorMsg) {
        mActivity.showError(errorMsg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void registerRxBus() {
        // 无网络布局显示时点击重试
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class).q(RxSchedulers.mainThread()).u(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundles) throws Exception {
                if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                    onClick(errorLayout.retryButton);
                }
            }
        }));
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), RefreshEvent.class).q(RxSchedulers.mainThread())
            .u(new ThrowingConsumer<RefreshEvent>() {
                           @Override
                           public void accept(RefreshEvent event) {

                               try {
                                   refreshList();
                               } catch (Exception e) {
                                   e.printStackTrace();
                               }
                           }
                       }
            ));
    }

    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    public void onViewClicked(View view) {
        // Taps that come too close together are dropped before any branch runs.
        if (TradeUtil.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_account_grade_btn:
                break;
            case R.id.net_error_btn:
                // Retry swaps the error layout for the loading animation and asks
                // ApiService.checkNetwork; the callback only brings the error layout back with its
                // text, and it requests no page.
                animLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                ApiService.checkNetwork(new ChartListener() {
                    @Override
                    public void onValueSelected(int pos, String url) {
                        animLayout.setVisibility(View.GONE);
                        errorLayout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
                        errorLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onValueRemoved(int pos) {

                    }
                });
                break;
            default:
                break;
        }
    }
}
