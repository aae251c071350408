/*
 * Fragment that shows a paged, filterable list of history records from CampaignApi.queryHistory.
 * onCreateView runs initData, initViews and initEvents in that order. Refresh, load-more, filter
 * confirm, date-range changes and bus events all end in onRefresh or onLoadMore, which set
 * nextPage and loadMode before loadData fires. The response goes to handleResult, which reads
 * loadMode to choose between appending and replacing adapter items, and which advances nextPage.
 * The empty-state layout and the list swap visibility to show no data, a network error or a parse
 * failure.
 */
package app.memory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.fragment.NetworkFragment;
import app.base3.RequestHelper;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import app.campaign3.CampaignApi;
import app.decor.ListDivider;
import app.filter.FilterDialog;
import app.scheduler2.SchedulerProvider;
import app.text2.StringHelper;
import app.trade.list.TradeRecordAdapter;
import app.trade.page.TradeUtil;

import com.base.common.GTConfig;

import expand.market.abuse.owner.AppStrings;

import rxbus.RxBus;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import poor.constitutional.theme.apple.RefreshRecyclerView;

import netutil.NetworkUtil;

import scandal.negotiation.amazing.late.EmptyStateLayout;

import status.nor.finding.restore.HistoryRecordBean;

import compat.ColorUtil;

/**
 * 历史记录 view
 */
public class MemoryTimeFragment extends NetworkFragment implements RefreshRecyclerView.LoadListener {
    //RecyclerView 适配器
    public TradeRecordAdapter adapter;

    //RecyclerView 布局管理
    public LinearLayoutManager layoutManager;

    //自定义刷新控件
    public RefreshRecyclerView recyclerView;

    //无消息布局
    public EmptyStateLayout emptyView;
    public String payloadKey = StringHelper.decode("", "");
    public int firstPage = 1;
    /**
     * Page number sent with the next query; onRefresh resets it to firstPage and handleResult
     * moves it forward.
     */
    public int nextPage = firstPage;
    public int loadMode = 1;/*1. 下拉刷新    2.上拉加载更多*/

    public String category = "";/*一级标签*/
    public String subCategory = "";/*二级标签*/
    public String brand = "";/*商户*/
    public String keyword = "";/*搜索关键词*/
    public String startDate = "";/*开始时间*/
    public String endDate = "";/*结束时间*/
    public String type = "";/*交易状态*/

    //数据源
    public List<HistoryRecordBean.DataBeanX.DataBean> dataSource = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.memorytime;
    }

    public void initEvents() {
        // Bus events only trigger a reload while the empty layout is visible, so a list that
        // already has data is left alone.
        addSubscription(RxBus.getDefault()
                .toObservable(StringHelper.decode("", ""), Bundle.class)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle s) {
                        try {
                            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE)/*刷新无消息*/
                                onRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }

    @Override
    public void initData() {
        // Start and end dates both default to today's formatted date, so the first query covers a
        // single day.
        calendar = Calendar.getInstance();
        selectedDate = TradeUtil.formatDate(calendar.getTime());

        startDate = selectedDate;
        endDate = selectedDate;


    }

    @Override
    public void initViews() {
        recyclerView = rootView.findViewById(R.id.xrHistoryContent);
        emptyView = rootView.findViewById(R.id.noMessageLayout);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        ListDivider itemDecoration = new ListDivider(hostActivity, 1);
        itemDecoration.setDivider(ColorUtil.getDrawable(hostActivity, R.drawable.pacemethod));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new TradeRecordAdapter(getActivity(), dataSource);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(MemoryTimeFragment.this);
        recyclerView.setup();
        // Building the filter dialog is posted to the view's queue, so it runs after initViews
        // returns.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                initFilterDialog();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is kept and reused if onCreateView runs again, but init steps still
        // run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }

        initData();

        initViews();

        initEvents();

        return rootView;
    }

    /**
     * 结果处理
     *
     * @param result
     */
    public final void handleResult(HistoryRecordBean result) {

        // The appending branch needs existing items and loadMode other than 1. A refresh, or an
        // adapter that is still empty, always replaces the items.
        dataSource = result.getData().getData();
        if (adapter.getItemCount() > 0 && loadMode != 1) {
            //不是第一次加载和刷新时
            adapter.addItems(dataSource);
            recyclerView.finishLoadMore();
            //获取的记录个数小于默认个数
            if (dataSource.size() < 10) recyclerView.setNoMore(true);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(dataSource);
            recyclerView.finishRefresh();
            if (adapter.getItemCount() < 1) {
                showEmptyState();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        // Pages are treated as holding 10 records. A full page of 10 moves nextPage from 1 to 2
        // and keeps load-more enabled. A page of 7 turns load-more off and leaves nextPage
        // unchanged.
        if (dataSource.size() < 10) {
            recyclerView.setNoMore(true);
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
            nextPage++;
        }
    }

    /**
     * 显示为空状态
     */
    public final void showEmptyState() {
        if (emptyView != null) {
            emptyView.setEmptyTitle(AppStrings.getAppString(R.string.electcompetitive));
            emptyView.setImageResource(R.mipmap.freshseed);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtnVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public FilterDialog filterDialog;

    public void showFilterDialog(View view) {
        // The dialog is created lazily when it is still null, either because the posted setup has
        // not run yet or because onDestroyView cleared it.
        if (filterDialog == null) {
            initFilterDialog();
        }
        if (!filterDialog.isShowing()) {
            filterDialog.show();
        }
    }

    @Override
    public void onLoadMore() {
        loadMode = 2;
        // With no connection, finishLoad sees nextPage above firstPage after an earlier full page,
        // so it only stops the load-more spinner and marks the end of the list.
        if (!NetworkUtil.isConnected()) {
            finishLoad("");
            return;
        }
        loadData();
    }

    @Override
    public void onRefresh() {
        // Two separate checks run here. An unavailable network shows the error layout with a retry
        // button. A failed connection check comes after nextPage has been reset, so finishLoad
        // takes its refresh branch and shows the empty state.
        if (!NetworkUtil.isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        nextPage = firstPage;
        loadMode = 1;

        if (!NetworkUtil.isConnected()) {
            finishLoad("");
            return;
        }
        // Clears any load-more state before starting a page-one request.
        recyclerView.setLoadingMore(false);
        loadData();
    }

    /**
     * 显示网络异常
     */
    public final void showNetworkError() {
        if (emptyView != null && isAdded()) {
            emptyView.setVisibility(View.VISIBLE);
            // The button's first argument comes from RemoteConfig and depends on whether GTConfig
            // mode is 1. Clicking the button retries through onRefresh.
            emptyView.setBtn(GTConfig.instance().getMode() == 1 ? RemoteConfig.getInstance().currentMenuUrl : RemoteConfig.getInstance().currentSearchUrl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void initFilterDialog() {
        filterDialog = new FilterDialog(getActivity(), 1);
        filterDialog.setListener(new FilterDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String category, String tag, String status, String multi) {
                MemoryTimeFragment.this.category = category;
                subCategory = multi;
                brand = tag;
                type = status;
                onRefresh();
            }
        });
    }

    public final void loadData() {
        CampaignApi.queryHistory(nextPage, category, subCategory, brand, startDate, endDate, type, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // The raw result is turned into a string and parsed with the shared Gson
                    // instance. Any exception, from parsing or from handleResult, falls back to
                    // the empty state.
                    HistoryRecordBean searchHistoryBean = RequestHelper.gson.fromJson(result.toString(), HistoryRecordBean.class);
                    handleResult(searchHistoryBean);
                } catch (Exception e) {
                    //数据解析异常
                    showEmptyState();
                }
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                // Error UI is skipped when the fragment is no longer attached at callback time.
                if (isAdded()) {
                    showNetworkError();
                }
            }
        });
    }


    public final void finishLoad(String msg) {
        // The branch depends on nextPage rather than loadMode. On page one it ends the refresh and
        // shows the empty state; on later pages it ends load-more and disables further loading.
        if (nextPage == firstPage) {
            recyclerView.finishRefresh();
            recyclerView.setNoMore(false);
            showEmptyState();
        } else {
            recyclerView.finishLoadMore();
            recyclerView.setNoMore(true);
        }
        // An empty message shows nothing. Otherwise the message is shown only while the fragment
        // is attached.
        if (isAdded() && !"".equals(msg)) {
            showLoading2(msg);
        }
    }

    public String selectedDate = "";/*记录选中的时间*/
    public Calendar calendar;


    public static MemoryTimeFragment newInstance() {
        Bundle args = new Bundle();
        MemoryTimeFragment fragment = new MemoryTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadError() {
        showNetworkError();
    }

    @Override
    public void onLoadEmpty() {
        // An empty load is treated as a reason to refresh from page one.
        onRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed and dropped with the view, so showFilterDialog builds a new one
        // against the next activity.
        if (filterDialog != null) {
            filterDialog.dismiss();
            filterDialog = null;
        }
    }

    public void applyDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // Scrolls to the top before the page-one reload replaces the items.
        recyclerView.scrollToPosition(0);
        onRefresh();
    }
}
