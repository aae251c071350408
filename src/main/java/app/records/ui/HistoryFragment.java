/*
 * A fragment that shows a paged list of records for a date range and a selected filter, built on
 * ReporterLiterature's pull-to-refresh and load-more callbacks. onRefresh and onLoadMore set the
 * shared currentPage and loadType fields, then call requestRecords, whose parsed result goes to
 * showResults. showResults uses loadType to decide whether to append to or replace the adapter's
 * rows, and it advances the page counter. An empty layout stands in for the list when no data
 * arrives or the network fails, and it offers a retry button that calls onRefresh again. A bus
 * event and a filter dialog also trigger refreshes.
 */
package app.records.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import bus.RxBus;

import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;

import com.base.common.GTConfig;

import date.DateHelper;

import decor.DividerDecoration;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import app.base.fragment.NetworkFragment;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.Calendar;

import app.json.JsonUtils;

import network.NetworkUtil;

import app.ordersearch.OrderSearchDialog;

import poor.constitutional.theme.apple.ReporterLiterature;

import resource.ColorUtil;

import scandal.negotiation.amazing.late.SupposedEven;

import app.scheduler2.AndroidSchedulers;

import status.already.statement.FinishBarrierActivity;

import app.text2.StringHelper;

import app.trade.list2.TradeListAdapter;

/**
 * 历史记录 Fragment
 */
public class HistoryFragment extends NetworkFragment implements ReporterLiterature.LoadListener {
    public ReporterLiterature historyList;
    public SupposedEven emptyLayout;

    public LinearLayoutManager layoutManager;
    public TradeListAdapter adapter;

    public OrderSearchDialog filterDialog;

    public String cacheKey = StringHelper.combine("", "");
    /**
     * firstPage marks a refresh. onLoadComplete compares currentPage against it to choose between
     * ending a refresh and ending a load-more.
     */
    public int firstPage = 1;
    public int currentPage = 1;
    /**
     * 1 means refresh, which replaces rows; 2 means load-more, which appends them when rows
     * already exist.
     */
    public int loadType = 1;

    public String selectedFilter = "";
    public String startDate = "";
    public String endDate = "";
    public String todayDate = "";
    public Calendar calendar;

    public static HistoryFragment newInstance() {
        Bundle args = new Bundle();
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.memorytime;
    }

    @Override
    public void initViews() {
        // 默认起止日期均为当天
        String today = DateHelper.format((calendar = Calendar.getInstance()).getTime());
        todayDate = today;
        startDate = today;
        endDate = today;
    }

    @Override
    public void initData() {
        historyList = (ReporterLiterature) rootView.findViewById(R.id.xrHistoryContent);
        emptyLayout = (SupposedEven) rootView.findViewById(R.id.noMessageLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        historyList.setLayoutManager(layoutManager);

        DividerDecoration decor = new DividerDecoration(hostActivity, 1);
        decor.setDivider(ColorUtil.getColor(hostActivity, R.drawable.pacemethod));
        historyList.addItemDecoration(decor);

        adapter = new TradeListAdapter(getActivity(), null);
        historyList.setAdapter(adapter);
        historyList.setLoadingListener(this);

        // Starts the first load straight away. The posted runnable only builds the filter dialog
        // and its listener; onFilterClick is what shows it.
        historyList.refresh();
        historyList.post(new Runnable() {
            @Override
            public void run() {
                showFilterDialog();
            }
        });
    }

    @Override
    public void registerEvents() {
        // 空页面显示时收到事件则刷新
        addSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""), Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        // Exceptions are caught here so they do not reach the subscription itself.
                        try {
                            if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                                onRefresh();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        // initViews runs before initData, so the start and end dates are set to today before the
        // first refresh asks for records.
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (filterDialog != null) {
            // Dropping the reference makes onFilterClick build a new dialog for the next view.
            filterDialog = null;
        }
    }

    @Override
    public void onRefresh() {
        // Without a network, the page state is left as it is and only the retry layout is shown.
        boolean netOk = NetworkUtil.isNetworkAvailable();
        if (!netOk) {
            showRetryState();
            return;
        }
        // The page and load type are reset before the server check, so onLoadComplete takes its
        // refresh branch even when no request is sent.
        currentPage = firstPage;
        loadType = 1;
        if (!NetworkUtil.isConnectedToServer()) {
            onLoadComplete("");
            return;
        }
        historyList.setLoadingMore(false);
        requestRecords();
    }

    @Override
    public void onLoadMore() {
        // No page reset happens here. The request uses the currentPage that showResults advanced
        // after the last full page.
        loadType = 2;
        if (!NetworkUtil.isConnectedToServer()) {
            onLoadComplete("");
            return;
        }
        requestRecords();
    }

    @Override
    public void onLoadEmpty() {
        if (isAdded()) {
            onRefresh();
        }
    }

    @Override
    public void onLoadError() {
        if (isAdded()) {
            showRetryState();
        }
    }

    public final void onLoadComplete(String tipMsg) {
        // On the first page the spinner ends and the empty layout is shown. Otherwise load-more
        // ends and further loading is turned off. A non-empty tipMsg is shown only while the
        // fragment is attached.
        if (currentPage == firstPage) {
            historyList.refreshComplete();
            historyList.setNoMore(false);
            showEmptyState();
        } else {
            historyList.loadMoreComplete();
            historyList.setNoMore(true);
        }
        if (!isAdded()) {
            return;
        }
        if (!"".equals(tipMsg)) {
            showLoading2(tipMsg);
        }
    }

    public final void requestRecords() {
        requestLoader.fetchList(hostActivity, selectedFilter, currentPage,
                startDate, endDate, new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        try {
                            FrustrationScholarship list = new FrustrationScholarship();
                            // Any exception while parsing the response or showing it falls back to
                            // the empty layout.
                            JsonUtils.addScholarshipStrings(list, data);
                            showResults(list);
                        } catch (Exception e) {
                            showEmptyState();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // Failure callbacks that arrive after the fragment is detached are
                        // ignored.
                        if (isAdded()) {
                            showRetryState();
                        }
                    }
                });
    }

    public final void showResults(FrustrationScholarship newData) {
        // 已有数据且为加载更多时追加，否则替换全部数据
        if (adapter.getItemCount() > 0 && loadType != 1) {
            adapter.appendItems(newData);
            historyList.loadMoreComplete();
        } else {
            historyList.setVisibility(View.VISIBLE);
            adapter.replaceItems(newData);
            historyList.refreshComplete();
            if (adapter.getItemCount() < 1) {
                showEmptyState();
                ((FinishBarrierActivity) getActivity()).totalLayout.setVisibility(View.GONE);
            } else {
                historyList.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        }

        // A page with fewer than 10 items ends paging. For example, a first page of 10 moves
        // currentPage to 2, then a second page of 4 sets no-more and leaves currentPage at 2.
        if (newData.getItemCount() < 10) {
            historyList.setNoMore(true);
        } else {
            historyList.setNoMore(false);
            currentPage++;
        }
    }

    public final void showEmptyState() {
        if (emptyLayout != null) {
            emptyLayout.setImageResource(R.mipmap.freshseed);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setBtnVisibility(View.GONE);
            emptyLayout.setEmptyTitle(QuiteRepresent.getAppString(R.string.electcompetitive));
        }
        if (historyList != null) {
            historyList.setVisibility(View.GONE);
        }
    }

    public final void showRetryState() {
        if (emptyLayout != null && isAdded()) {
            emptyLayout.setVisibility(View.VISIBLE);
            // The first argument to setBtn comes from RemoteConfig: currentMenuUrl when GTConfig
            // mode is 1, otherwise currentSearchUrl. The button itself triggers onRefresh.
            emptyLayout.setBtn(
                    GTConfig.instance().getMode() == 1
                            ? RemoteConfig.getInstance().currentMenuUrl
                            : RemoteConfig.getInstance().currentSearchUrl,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefresh();
                        }
                    });
        }
        if (historyList != null) {
            historyList.setVisibility(View.GONE);
        }
    }

    public void showFilterDialog() {
        filterDialog = new OrderSearchDialog(getActivity());
        filterDialog.setListener(new OrderSearchDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String tag, String selected) {
                // The chosen filter is saved before onRefresh, so the next request from the first
                // page uses it.
                selectedFilter = selected;
                onRefresh();
            }
        });
    }

    public void onFilterClick(View view) {
        if (filterDialog == null) {
            showFilterDialog();
        }
        // Shows the dialog only if it is not already showing, which avoids a second show call.
        if (!filterDialog.isShowing()) {
            filterDialog.show();
        }
    }

    public void applyDateRange(String start, String end) {
        startDate = start;
        endDate = end;
        // Scrolls to the top before refreshing, because the new range replaces the list from its
        // first page.
        historyList.scrollToPosition(0);
        onRefresh();
    }
}
