/*
 * Shows a paged record list with pull-to-refresh, load more, and an empty or network-error view in
 * its place. onCreateView runs initViews, which sets the date range to today, then initData, which
 * wires the list, adapter and loading listener and starts a refresh. onRefresh and onLoadMore set
 * page and loadMode and call requestData, whose callback parses the JSON reply and passes it to
 * handleResponse to replace or append rows. The host activity must be a FinishBarrierActivity,
 * since its totals and header views are cast and changed directly.
 */
package app.history;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.fragment.NetworkFragment;
import app.base3.RequestHelper;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import app.channel.RecordListAdapter;
import app.decor.DividerItemDecoration;
import app.scheduler2.AndroidSchedulers;
import app.search.SearchDialog;
import app.text2.StringHelper;
import app.trade.page.TradeUtil;

import bus.RxBus;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import network.NetworkUtil;

import poor.constitutional.theme.apple.ReporterLiterature;

import resource.ColorUtil;

import run.tent.explosion.ShockSurvivor;

import scandal.negotiation.amazing.late.SupposedEven;

import status.already.statement.FinishBarrierActivity;

public class HistoryListFragment extends NetworkFragment implements ReporterLiterature.LoadListener {

    public ReporterLiterature listView;
    public SupposedEven emptyView;
    public RecordListAdapter adapter;
    public String placeholder = StringHelper.combine("", "");
    public int firstPage = 1;
    /**
     * Next page to request; onRefresh resets it to firstPage, and it advances by one only when a
     * response holds at least 10 items.
     */
    public int page = 1;
    /**
     * 1 means the next response replaces the rows (refresh), 2 means it is appended (load more);
     * set by onRefresh and onLoadMore.
     */
    public int loadMode = 1;
    /**
     * Range chosen in the filter picker, sent with each request alongside startDate and endDate.
     */
    public String filterStart = "";
    public String filterEnd = "";
    public SearchDialog filterPicker;
    public Calendar calendar;
    /**
     * Both default to today in initViews and are replaced by setDateRange.
     */
    public String startDate = "";
    public String endDate = "";
    public LinearLayoutManager layoutManager;
    /**
     * Rows of the most recent response only, not the accumulated list; initData builds the adapter
     * over this list instance.
     */
    public List<ShockSurvivor.DataBeanX.DataBean> items = new ArrayList<>();
    public String today = "";

    /**
     * Arguments are an empty Bundle; all state is set up later in onCreateView.
     */
    public static HistoryListFragment newInstance() {
        Bundle bundle = new Bundle();
        HistoryListFragment fragment = new HistoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Scrolling to the top before onRefresh lines the view up with the replaced first page of the
     * new range.
     */
    public void setDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        listView.scrollToPosition(0);
        onRefresh();
    }

    /**
     * Chooses between replacing and appending, then updates paging. Example: a refresh returning
     * 10 rows replaces the list, clears noMore and moves page from 1 to 2; a following load more
     * returning 4 rows appends them, sets noMore and leaves page at 2.
     */
    public final void handleResponse(ShockSurvivor responseBody) {
        items = responseBody.getData().getList();
        // An empty adapter takes the replace path even in load-more mode, so the first rows always
        // go through the empty-or-header check below.
        if (adapter.getItemCount() <= 0 || loadMode == 1) {
            listView.setVisibility(View.VISIBLE);
            adapter.replaceItems(items);
            listView.refreshComplete();
            // No rows after a replace hides the host's totals layout; when rows are shown,
            // showHeader fills the header instead.
            if (adapter.getItemCount() < 1) {
                showEmpty();
                ((FinishBarrierActivity) getActivity()).totalLayout.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                showHeader(responseBody);
            }
        } else {
            adapter.appendItems(items);
            listView.loadMoreComplete();
            if (items.size() < 10) {
                listView.setNoMore(true);
            }
        }
        // A page shorter than 10 items means there is nothing more to load.
        if (items.size() < 10) {
            listView.setNoMore(true);
            listView.setNoMore(true);
        } else {
            // A full page keeps loading enabled and advances page so the next onLoadMore asks for
            // the following page.
            listView.setNoMore(false);
            page += 1;
        }
    }

    /**
     * Ends a load that never reached the server. On the first page it stops the refresh and shows
     * the empty view; on later pages it stops load more and turns further loading off. The message
     * is shown only when non-empty and the fragment is attached.
     */
    public final void finishLoad(String message) {
        if (page == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            showEmpty();
        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
        if (isAdded() && !"".equals(message))
            showLoading2(message);
    }

    /**
     * The null checks let this run even before initData has looked up the views.
     */
    public final void showEmpty() {
        SupposedEven supposedEven = this.emptyView;
        if (supposedEven != null) {
            supposedEven.setImageResource(R.mipmap.freshseed);
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setBtnVisibility(View.GONE);
            this.emptyView.setEmptyTitle(QuiteRepresent.getAppString(R.string.electcompetitive));
        }
        ReporterLiterature xRecyclerView = this.listView;
        if (xRecyclerView != null)
            xRecyclerView.setVisibility(View.GONE);
    }

    /**
     * The picker is created here if onDestroyView cleared it or the creation posted in initData
     * has not run yet.
     */
    public void onFilterClick(View view) {
        if (this.filterPicker == null)
            showFilterPicker();
        if (!this.filterPicker.isShowing())
            this.filterPicker.show();
    }

    /**
     * loadMode 2 makes handleResponse append; page stays at the value advanced by the last full
     * page.
     */
    @Override
    public void onLoadMore() {
        this.loadMode = 2;
        if (!NetworkUtil.isNetworkConnected()) {
            finishLoad("");
            return;
        }
        requestData();
    }

    /**
     * Start and end dates both default to today's date as formatted by TradeUtil.
     */
    @Override
    public void initViews() {
        calendar = Calendar.getInstance();
        today = TradeUtil.formatDate(calendar.getTime());
        startDate = this.today;
        endDate = this.today;
    }

    /**
     * Looks up views from rootView, so onCreateView must have set rootView first. The fragment
     * registers itself as the list's loading listener before refresh is called, and picker
     * creation is posted so it runs later from the view's message queue.
     */
    @Override
    public void initData() {
        listView = rootView.findViewById(R.id.xrHistoryContent);
        emptyView = rootView.findViewById(R.id.noMessageLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(hostActivity, 1);
        dividerItemDecoration.setDivider(ColorUtil.getDrawable(hostActivity, R.drawable.pacemethod));
        listView.addItemDecoration(dividerItemDecoration);
        adapter = new RecordListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        listView.refresh();
        listView.post(new Runnable() {
            @Override
            public void run() {
                HistoryListFragment.this.showFilterPicker();
            }
        });
    }

    /**
     * Listens on RxBus for Bundle events under the key from StringHelper.combine and, on the main
     * thread, refreshes only while the empty view is visible (visibility 0 is View.VISIBLE). The
     * subscription is registered through addSubscription, and exceptions from onRefresh are caught
     * and printed.
     */
    @Override
    public void onRetry() {
        addSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""), Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {

                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (HistoryListFragment.this.emptyView != null &&
                                    HistoryListFragment.this.emptyView.getVisibility() == 0)
                                HistoryListFragment.this.onRefresh();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * An existing rootView is reused, but initViews and initData run on every call, so the dates
     * return to today and a new adapter is created each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        if (this.rootView == null)
            this.rootView = inflater.inflate(getLayoutId(), null);
        initViews();
        initData();
        return this.rootView;
    }

    /**
     * The picker was built with the activity, so it is dropped along with the view; onFilterClick
     * creates a new one on demand.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (filterPicker != null)
            this.filterPicker = null;
    }

    /**
     * Two checks: without an available network the error view is shown and paging is left alone;
     * with one available but not connected, page is already reset, so finishLoad takes the
     * first-page branch and shows the empty view. Otherwise load more is switched off before
     * firstPage is requested.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        page = firstPage;
        loadMode = 1;
        if (!NetworkUtil.isNetworkConnected()) {
            finishLoad("");
            return;
        }
        listView.setLoadingMore(false);
        requestData();
    }

    /**
     * Only acts while the fragment is attached.
     */
    @Override
    public void onLoadError() {
        if (isAdded())
            showNetworkError();
    }

    /**
     * An empty-load notice starts a fresh refresh, only while attached.
     */
    @Override
    public void onLoadEmpty() {
        if (isAdded())
            onRefresh();
    }

    /**
     * Turns the empty view into a retry screen and hides the list. Its button receives
     * RemoteConfig's currentMenuUrl when GTConfig mode is 1, otherwise currentSearchUrl, plus a
     * listener that reruns onRefresh.
     */
    public final void showNetworkError() {
        FrameLayout frameLayout = this.emptyView;
        if (frameLayout != null && isAdded()) {
            frameLayout.setVisibility(View.VISIBLE);
            this.emptyView.setBtn(GTConfig.instance().getMode() == 1 ? 
                RemoteConfig.getInstance().currentMenuUrl:
                RemoteConfig.getInstance().currentSearchUrl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HistoryListFragment.this.onRefresh();
                        }
                    });
        }
        ReporterLiterature xRecyclerView = this.listView;
        if (xRecyclerView != null)
            xRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Builds a new dialog on each call without showing it; onFilterClick shows it. A confirmed
     * search stores the range in filterStart and filterEnd, not in startDate and endDate, and
     * refreshes from the first page.
     */
    public void showFilterPicker() {
        this.filterPicker = new SearchDialog(getActivity());
        this.filterPicker.setListener(new SearchDialog.OnSearchListener() {
            @Override
            public void onSearchConfirmed(String start, String end) {
                filterStart = start;
                filterEnd = end;
                onRefresh();
            }
        });
    }

    /**
     * Fills the host activity's header: priceText gets a label plus the response message, and
     * priceText2 gets a label plus the status, with the status part coloured.
     */
    public final void showHeader(ShockSurvivor survivor) {
        ((FinishBarrierActivity)getActivity()).totalLayout.setVisibility(View.VISIBLE);
        ((FinishBarrierActivity)getActivity()).priceText.setVisibility(View.VISIBLE);
        ((FinishBarrierActivity)getActivity()).priceText2.setVisibility(View.VISIBLE);
        ((FinishBarrierActivity)getActivity()).priceText.setText(QuiteRepresent.getAppString(R.string.meethorror) + StringHelper.combine("", "") + survivor.getData().getMessage());
        String status = survivor.getData().getStatus();
        String str = QuiteRepresent.getAppString(R.string.optionconnect) + StringHelper.combine("", "")
                + survivor.getData().getStatus();
        // The server URL check inverts the colour choice: when the URL matches, a status
        // containing the marker string gets excitingentire and any other gets farmbeing; for other
        // URLs the marker gives farmbeing and its absence excitingentire.
        int i = 0;
        if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
            if (status.contains(StringHelper.combine("", "")))
                i = R.color.excitingentire;
            else
                i = R.color.farmbeing;
        } else if (status.contains(StringHelper.combine("", ""))) {
            i = R.color.farmbeing;
        } else {
            i = R.color.excitingentire;
        }
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(i));
        // The colour starts at index 5, so str must be at least 5 characters long or setSpan
        // throws; flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(foregroundColorSpan, 5, str.length(), 17);
        ((FinishBarrierActivity)getActivity()).priceText2.setText(spannableString);
    }

    @Override
    public int getLayoutId() {
        return R.layout.memorytime;
    }

    /**
     * Sends the current page, filter range and date range. Results are dropped once the fragment
     * is detached. A parse failure and an exception inside handleResponse both land in the catch,
     * which shows the empty view and hides the totals; a request failure shows the network-error
     * view instead.
     */
    public final void requestData() {
        requestLoader.fetchRecords(this.page, this.filterStart, this.filterEnd, this.startDate, this.endDate, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                if (!HistoryListFragment.this.isAdded())
                    return;
                ShockSurvivor shockSurvivor = null;
                try{
                    shockSurvivor = RequestHelper.gson.fromJson(o.toString(), ShockSurvivor.class);
                    HistoryListFragment.this.handleResponse(shockSurvivor);
                }catch (Exception exception){
                    HistoryListFragment.this.showEmpty();
                    ((FinishBarrierActivity)HistoryListFragment.this.getActivity()).totalLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (HistoryListFragment.this.isAdded()) {
                    HistoryListFragment.this.showNetworkError();
                    ((FinishBarrierActivity)HistoryListFragment.this.getActivity()).totalLayout.setVisibility(View.GONE);
                }
            }
        });
    }

}
