/*
 * Shows a paged list of trade history records from the request loader, with pull-to-refresh,
 * load-more, a region filter dialog, and summary totals written into the host activity's header
 * views. onRefresh resets to the first page and onLoadMore asks for the next one; both go through
 * requestData, whose Gson-parsed response reaches onDataLoaded, which replaces or appends items
 * depending on loadType. A page is treated as full at ten records: a shorter page ends paging and
 * a full page advances currentPage. Empty results show the empty view and failed requests show a
 * retry view. The host activity is cast to FinishBarrierActivity to reach its header fields.
 */
package ui.history;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.base.main.App;

import bus.RxBus;

import com.base.common.GTConfig;

import data.model.trade.history.HistoryResponse;

import decor.ListDividerDecoration;

import app.orderfilter.OrderFilterDialog;

import app.base.fragment.NetworkFragment;

import functional.ThrowingConsumer;

import app.base3.RequestHelper;

import hyh.ph.bn.R;

import net.NetworkUtil;

import app.orders.OrderListAdapter;

import app.callback4.RemoteConfig;

import app.callback4.ResultCallback;

import res.ColorUtil;

import schedulers.UiSchedulers;

import app.text2.StringHelper;

import app.trade.page.TradeUtil;

import status.already.statement.FinishBarrierActivity;

import widget.layout.empty.state.EmptyStateView;

import widget.recycler.pull.refresh.RefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryFragment extends NetworkFragment implements RefreshListView.LoadListener {
    public Calendar calendar;
    public OrderFilterDialog filterPopup;
    public OrderListAdapter adapter;
    public String city = "";
    public String dateString = "";
    public RefreshListView recyclerView;
    public EmptyStateView emptyView;
    public String defaultKey = StringHelper.combine("", "");
    public String district = "";
    public String endDate = "";
    /**
     * Page number used as the first page; onRefresh resets currentPage to it and finishLoad
     * compares against it.
     */
    public int firstPage = 1;
    /**
     * Next page to request; it advances only after a full page of ten records arrives.
     */
    public int currentPage = 1;
    /**
     * 1 means refresh and replace the list, 2 means load-more and append; onRefresh and onLoadMore
     * set it before each request.
     */
    public int loadType = 1;
    public String province = "";
    public String keyword = "";
    public String startDate = "";
    public LinearLayoutManager layoutManager;
    public String street = "";
    /**
     * Starts as the list given to the adapter and is then replaced by each response's page.
     */
    public List<HistoryResponse.DataBeanX.DataBean> dataList = new ArrayList<>();

    public static HistoryFragment newInstance() {
        Bundle bundle = new Bundle();
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the date range for the next request and reloads from the top, scrolling first so the
     * refreshed first page is in view.
     */
    public void applyFilter(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        recyclerView.scrollToPosition(0);
        onRefresh();
    }

    /**
     * On a refresh, or when the adapter is empty, the adapter contents are replaced; otherwise the
     * page is appended. The size test after the branch applies to both cases: 7 records stop
     * further paging, while exactly 10 move currentPage from 1 to 2 for the next load-more.
     */
    public final void onDataLoaded(HistoryResponse medical) {
        this.dataList = medical.getData().getData();
        if (adapter.getItemCount() <= 0 || loadType == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(dataList);
            recyclerView.refreshComplete();
            // An empty first page hides the activity's totals header as well as the list.
            if (adapter.getItemCount() < 1) {
                ((FinishBarrierActivity) getActivity()).totalLayout.setVisibility(View.GONE);
                showEmptyState();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                bindHeader(medical);
            }
        } else {
            adapter.addItems(dataList);
            recyclerView.loadMoreComplete();
            if (dataList.size() < 10) {
                recyclerView.setNoMore(true);
            }
        }
        if (dataList.size() < 10) {
            recyclerView.setNoMore(true);
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setNoMore(false);
            currentPage++;
        }
    }

    /**
     * Stops whichever indicator is running when no data came back. On the first page it also shows
     * the empty state; on later pages it turns off further load-more. A non-empty message is shown
     * through showLoading2 only while the fragment is attached.
     */
    public final void finishLoad(String emptyMsg) {
        if (currentPage == firstPage) {
            recyclerView.refreshComplete();
            recyclerView.setNoMore(false);
            showEmptyState();
        } else {
            recyclerView.loadMoreComplete();
            recyclerView.setNoMore(true);
        }
        if (isAdded() && !"".equals(emptyMsg)) {
            showLoading2(emptyMsg);
        }
    }

    /**
     * Replaces the list with the empty view, setting its image and title and hiding its button;
     * the null checks cover calls made before initData has bound the views.
     */
    public final void showEmptyState() {
        if (emptyView != null) {
            emptyView.setImageResource(R.mipmap.freshseed);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtnVisibility(View.GONE);
            emptyView.setEmptyTitle(App.getAppString(R.string.electcompetitive));
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dialog here if the posted initFilterPopup has not run yet or onDestroyView
     * cleared it, and avoids showing it a second time.
     */
    public void onFilterClick(View view) {
        if (filterPopup == null) {
            initFilterPopup();
        }
        if (!filterPopup.isShowing()) {
            filterPopup.show();
        }
    }

    @Override
    public void onLoadError() {
        showNetworkError();
    }

    /**
     * Marks the request as an append; with no network it only closes the load-more indicator.
     */
    @Override
    public void onLoadMore() {
        loadType = 2;
        if (!NetworkUtil.isNetworkAvailable()) {
            finishLoad("");
        } else {
            requestData();
        }
    }

    @Override
    public void onLoadEmpty() {
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.memorytime;
    }

    /**
     * Sets both ends of the date range to today, formatted by TradeUtil, so the first request
     * covers a single day.
     */
    @Override
    public void initViews() {
        this.calendar = Calendar.getInstance();
        this.dateString = TradeUtil.formatDate(this.calendar.getTime());
        this.startDate = this.dateString;
        this.endDate = this.dateString;
    }

    /**
     * Binds the list, empty view, divider and adapter, registers this fragment for refresh and
     * load-more callbacks, and then turns on refresh support.
     */
    @Override
    public void initData() {
        this.recyclerView = (RefreshListView) this.rootView.findViewById(R.id.xrHistoryContent);
        this.emptyView = (EmptyStateView) this.rootView.findViewById(R.id.noMessageLayout);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        ListDividerDecoration itemDecoration = new ListDividerDecoration(this.hostActivity, 1);
        itemDecoration.setDivider(ColorUtil.getDrawable(this.hostActivity, R.drawable.pacemethod));
        this.recyclerView.addItemDecoration(itemDecoration);
        this.adapter = new OrderListAdapter(getActivity(), this.dataList);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLoadingListener(this);
        this.recyclerView.setupRefresh();
        // Posting delays building the filter dialog until after this view setup has finished.
        this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                HistoryFragment.this.initFilterPopup();
            }
        });
    }

    /**
     * Listens on the bus for Bundle events and reloads only while the empty view is showing, so a
     * populated list is not reset. Exceptions are caught inside the handler.
     */
    @Override
    public void registerEvents() {
        addSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Bundle.class).observeOn(UiSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                try {
                    if (HistoryFragment.this.emptyView != null && HistoryFragment.this.emptyView.getVisibility() == View.VISIBLE) {
                        HistoryFragment.this.onRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * An already inflated root is reused, but initViews and initData still run on every call,
     * which resets the date range and rebuilds the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        initViews();
        initData();
        return rootView;
    }

    /**
     * Dismisses and drops the dialog so it does not outlive the view; onFilterClick builds a new
     * one when needed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (filterPopup != null) {
            filterPopup.dismiss();
            filterPopup = null;
        }
    }

    /**
     * With no connection it shows the network error view. If connected but no network is
     * available, it resets the page state and closes the indicator through finishLoad. Otherwise
     * it resets to the first page in replace mode and sends the request.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkConnected()) {
            showNetworkError();
            return;
        }
        loadType = 1;
        currentPage = firstPage;
        if (!NetworkUtil.isNetworkAvailable()) {
            finishLoad("");
            return;
        }
        recyclerView.setRefreshing(false);
        requestData();
    }

    /**
     * Shows the empty view with a retry button that calls onRefresh. The button label comes from
     * RemoteConfig: the menu value when GTConfig's mode is 1, otherwise the search value.
     */
    public final void showNetworkError() {
        if (emptyView != null && isAdded()) {
            String btnText = GTConfig.instance().getMode() == 1
                    ? RemoteConfig.getInstance().currentMenuUrl
                    : RemoteConfig.getInstance().currentSearchUrl;
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtn(btnText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HistoryFragment.this.onRefresh();
                }
            });
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * A confirmed filter stores province, city, district and street, then reloads from the first
     * page.
     */
    public void initFilterPopup() {
        this.filterPopup = new OrderFilterDialog(getActivity(), 2);
        this.filterPopup.setFilterListener(new OrderFilterDialog.FilterListener() {
            @Override
            public void onFilterConfirmed(String province, String district, String area, String street, String city) {
                HistoryFragment.this.province = province;
                HistoryFragment.this.city = city;
                HistoryFragment.this.district = district;
                HistoryFragment.this.street = street;
                HistoryFragment.this.onRefresh();
            }
        });
    }

    /**
     * Fills the host activity's header with total profit, trade volume and total swap. Each
     * total's color is picked from two resources by comparing the server URL and then checking
     * whether the value contains a substring.
     */
    public final void bindHeader(HistoryResponse medical) {
        ((FinishBarrierActivity) getActivity()).totalLayout.setVisibility(View.VISIBLE);
        String totalProfit = medical.getData().getTotalProfit();
        String profitText = App.getAppString(R.string.mentalappreciate) + StringHelper.combine("", "") + medical.getData().getTotalProfit();
        int colorRes = GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))
                ? (totalProfit.contains(StringHelper.combine("", "")) ? R.color.excitingentire : R.color.farmbeing)
                : (totalProfit.contains(StringHelper.combine("", "")) ? R.color.farmbeing : R.color.excitingentire);
        SpannableString spannableString = new SpannableString(profitText);
        // The color applies from index 5 to the end, so the first five characters keep the default
        // color; for example, a 12-character text is colored at indices 5 through 11.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(colorRes)), 5, profitText.length(), 17);
        ((FinishBarrierActivity) getActivity()).nameText.setVisibility(View.VISIBLE);
        ((FinishBarrierActivity) getActivity()).nameText.setText(spannableString);
        ((FinishBarrierActivity) getActivity()).priceText.setVisibility(View.VISIBLE);
        ((FinishBarrierActivity) getActivity()).priceText.setText(App.getAppString(R.string.governorrecently) + medical.getData().getTotalTradeVolume() + App.getAppString(R.string.fewersupport));
        String totalSwap = medical.getData().getTotalSwap();
        String swapText = App.getAppString(R.string.leadingcriteria) + StringHelper.combine("", "") + medical.getData().getTotalSwap();
        int swapColor = GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))
                ? (totalSwap.contains(StringHelper.combine("", "")) ? R.color.excitingentire : R.color.farmbeing)
                : (totalSwap.contains(StringHelper.combine("", "")) ? R.color.farmbeing : R.color.excitingentire);
        SpannableString swapSpan = new SpannableString(swapText);
        swapSpan.setSpan(new ForegroundColorSpan(getResources().getColor(swapColor)), 5, swapText.length(), 17);
        ((FinishBarrierActivity) getActivity()).priceText2.setVisibility(View.VISIBLE);
        ((FinishBarrierActivity) getActivity()).priceText2.setText(swapSpan);
    }

    /**
     * Sends the current page with the region and date filters. On success the JSON is parsed with
     * Gson, and any exception in parsing or binding falls back to the empty state. On failure the
     * network error view is shown only if the fragment is still attached.
     */
    public final void requestData() {
        requestLoader.fetchHistory(currentPage, province, city, district, startDate, endDate, street, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    HistoryResponse medical = RequestHelper.gson.fromJson(result.toString(), HistoryResponse.class);
                    onDataLoaded(medical);
                } catch (Exception e) {
                    showEmptyState();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (isAdded()) {
                    showNetworkError();
                }
            }
        });
    }
}
