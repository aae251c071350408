/*
 * Shows a paged, filterable trade history list for a date range that starts as today only.
 * initViews sets the dates and initData wires the list, adapter and, after a post, the filter
 * dialog. Filter confirmations and applyDateFilter store their criteria in fields and call
 * onRefresh, which resets to the first page; b instead continues from currentPage. requestHistory
 * sends every stored criterion to requestLoader, and onLoadSuccess either replaces or appends rows
 * by loadMode, fills the summary views of the hosting FinishBarrierActivity, and advances
 * currentPage only after a full page of ten. The error and empty states swap the list out for
 * emptyView.
 */
package memory.ui;

import app.tradelist.TradeListAdapter;
import app.callback4.RemoteConfig;
import api.ResultCallback;
import app.base.fragment.NetworkFragment;
import bus.RxBus;
import app.orderfilter.OrderFilterDialog;
import app.base3.RequestHelper;
import network.NetworkUtil;
import app.text2.StringHelper;
import app.trade.page.TradeUtil;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.common.GTConfig;

import expand.market.abuse.owner.App;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.functions.Consumer;

import poor.constitutional.theme.apple.ReporterLiterature;

import scandal.negotiation.amazing.late.EmptyLayout;

import status.already.statement.FinishBarrierActivity;
import status.truly.supposed.russian.HistoryResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MemoryTimeFragment extends NetworkFragment implements ReporterLiterature.b_2 {

    public ReporterLiterature historyList;
    public EmptyLayout emptyView;
    public TradeListAdapter historyAdapter;
    public LinearLayoutManager layoutManager;
    public String requestKey = StringHelper.combine("", "");
    /**
     * startPage is what onRefresh resets to; currentPage is the next page to request and only
     * onLoadSuccess advances it.
     */
    public int startPage = 1;
    public int currentPage = 1;
    /**
     * 1 means the next result replaces the rows (set by onRefresh); 2 means it is appended (set by
     * b).
     */
    public int loadMode = 1;
    /**
     * The filter fields stay empty until the filter dialog is confirmed.
     */
    public String filterType = "";
    public String filterSort = "";
    public String filterStatus = "";
    public String filterRange = "";
    public String filterKeyword = "";
    public String startDate = "";
    public String endDate = "";
    public String filterExtra = "";
    /**
     * Reassigned to each response's list in onLoadSuccess, so after an append it holds only the
     * newest page, not every row shown.
     */
    public List<HistoryResponse.DataBeanX.DataBean> items;
    public String todayDate = "";
    public Calendar calendar;
    /**
     * Created after layout by initData's post, or on demand in showFilterDialog; cleared in
     * onDestroyView.
     */
    public OrderFilterDialog filterDialog;

    public static MemoryTimeFragment newInstance() {
        Bundle args = new Bundle();
        MemoryTimeFragment fragment = new MemoryTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MemoryTimeFragment() {
        items = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.memorytime;
    }

    @Override
    public void onLoadError() {
        handleLoadError();
    }

    /**
     * An empty result is handled by a full first-page reload.
     */
    @Override
    public void onLoadEmpty() {
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is dismissed with the view, and the field is nulled so that showFilterDialog
        // builds a fresh dialog next time.
        if (filterDialog != null) {
            filterDialog.dismiss();
            filterDialog = null;
        }
    }

    @Override
    public void initViews() {
        // Today is used as both the start and the end, so the first request covers one day until
        // applyDateFilter changes the range.
        calendar = Calendar.getInstance();
        todayDate = TradeUtil.formatDate(calendar.getTime());
        startDate = todayDate;
        endDate = todayDate;
    }

    @Override
    public void initData() {
        historyList = (ReporterLiterature) rootView.findViewById(R.id.xrHistoryContent);
        emptyView = (EmptyLayout) rootView.findViewById(R.id.noMessageLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        historyList.setLayoutManager(layoutManager);
        // Orientation 1 is DividerItemDecoration.VERTICAL, matching the vertical
        // LinearLayoutManager.
        DividerItemDecoration divider = new DividerItemDecoration(hostActivity, 1);
        divider.setDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.pacemethod));
        historyList.addItemDecoration(divider);
        historyAdapter = new TradeListAdapter(getActivity(), items);
        historyList.setAdapter(historyAdapter);
        // This fragment receives the list's callbacks through its ReporterLiterature.b_2
        // implementation.
        historyList.setLoadingListener(this);
        historyList.f();
        // Dialog creation is deferred with post until after this setup pass; showFilterDialog
        // covers the case where it is still null.
        historyList.post(new Runnable() {
            @Override
            public void run() {
                initFilterDialog();
            }
        });
    }

    @Override
    public void onRetry() {
        // Bus events only trigger a reload while the empty or error view is showing, so rows
        // already on screen are not refetched.
        addSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class).q(AndroidSchedulers.mainThread()).u(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                    onRefresh();
                }
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An inflated root is reused, but initViews and initData still run on every call, which
        // resets the dates to today and rebuilds the adapter.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        initViews();
        initData();
        return rootView;
    }

    public void showFilterDialog(View view) {
        if (filterDialog == null) {
            initFilterDialog();
        }
        if (!filterDialog.isShowing()) {
            filterDialog.show();
        }
    }

    /**
     * Each call replaces any earlier dialog, along with its listener.
     */
    public void initFilterDialog() {
        // 实例化对话框
        filterDialog = new OrderFilterDialog(getActivity(), 1);
        // 设置回调，由页面类实现刷新
        filterDialog.setFilterListener(new OrderFilterDialog.FilterListener() {
            @Override
            public void onFilterConfirmed(String typeId, String statusId, String handlerId, String statusCode, String sortId) {
                MemoryTimeFragment fragment = MemoryTimeFragment.this;
                fragment.filterType = typeId;
                fragment.filterSort = sortId;
                fragment.filterStatus = statusId;
                fragment.filterRange = handlerId;
                fragment.filterExtra = statusCode;
                fragment.onRefresh();
            }
        });
    }

    public void applyDateFilter(String start, String end) {
        this.startDate = start;
        this.endDate = end;
        // The list jumps to the top, so the replaced first page is shown from its start.
        historyList.scrollToPosition(0);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Without network the error state is shown and the paging fields are left untouched.
        if (!NetworkUtil.isNetworkAvailable()) {
            handleLoadError();
            return;
        } else {
            currentPage = startPage;
            loadMode = 1;
        }
        // The page and mode are already reset here, so a refusal from canLoad makes onLoadEnd take
        // its first-page branch and show the empty state.
        if (!NetworkUtil.canLoad()) {
            onLoadEnd("");
            return;
        }
        historyList.n(false);
        requestHistory();
    }

    /**
     * Continues from currentPage, which onLoadSuccess advanced after the last full page. Unlike
     * onRefresh, it does not check the network first.
     */
    @Override
    public void b() {
        if (!NetworkUtil.canLoad()) {
            onLoadEnd("");
            return;
        }
        loadMode = 2;
        requestHistory();
    }

    public final void requestHistory() {
        requestLoader.getTradeHistory(currentPage, filterType, filterSort, filterStatus, filterRange, startDate, endDate, filterExtra, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Any exception, in parsing or anywhere inside onLoadSuccess, ends in the empty
                // state rather than the error state.
                try {
                    HistoryResponse result = RequestHelper.gson.fromJson(obj.toString(), HistoryResponse.class);
                    onLoadSuccess(result);
                } catch (Exception e) {
                    handleLoadEmpty0();
                }
            }

            @Override
            public void onFailure(String error, String message) {
                // Error UI is only touched while the fragment is still attached.
                if (isAdded()) {
                    handleLoadError();
                }
            }
        });
    }

    public final void onLoadSuccess(HistoryResponse result) {
        items = result.getData().getList();

        // Rows are appended only when the adapter already has rows and the load came from b.
        // Example: a refresh returns 10 rows, then b sets mode 2 and page 2's rows are added below
        // them. A refresh, or an empty adapter, replaces the rows instead.
        if (historyAdapter.getItemCount() > 0 && loadMode != 1) {
            historyAdapter.addItems(items);
            historyList.k();
            if (items.size() < 10) {
                historyList.setNoMore(true);
            }
        } else {
            historyList.setVisibility(View.VISIBLE);
            historyAdapter.setItems(items);

            historyList.m();
            // When the replaced list is empty, the host's summary header is hidden. This cast and
            // the ones below require the host activity to be a FinishBarrierActivity.
            if (historyAdapter.getItemCount() < 1) {
                handleLoadEmpty0();

                // 查询中没有数据隐藏头部
                ((FinishBarrierActivity) getActivity()).totalLayout.setVisibility(View.GONE);

            } else {
                historyList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);

                // 如果有数据显示头部，并显示数据
                ((FinishBarrierActivity) getActivity()).totalLayout.setVisibility(View.VISIBLE);

                ((FinishBarrierActivity) getActivity()).nameText.setVisibility(View.VISIBLE);
                ((FinishBarrierActivity) getActivity()).nameText2.setVisibility(View.VISIBLE);

                // The label is built from two string resources around the total, and bold is
                // applied from a fixed offset to the end.
                String commitNumber = App.getAppString(R.string.chefprime) + result.getData().getTotal() + App.getAppString(R.string.fewersupport);
                SpannableString commitString = new SpannableString(commitNumber);
                commitString.setSpan(new StyleSpan(Typeface.BOLD), 7, commitNumber.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((FinishBarrierActivity) getActivity()).nameText.setText(commitString);

                String commitNumber2 = App.getAppString(R.string.commitprove) + result.getData().getCount() + App.getAppString(R.string.slightpositive);
                SpannableString commitString2 = new SpannableString(commitNumber2);
                commitString2.setSpan(new StyleSpan(Typeface.BOLD), 7, commitNumber2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((FinishBarrierActivity) getActivity()).nameText2.setText(commitString2);
            }
        }

        // Ten rows counts as a full page. Example: 10 rows moves currentPage from 1 to 2 and keeps
        // paging open; 7 rows closes paging and leaves currentPage unchanged.
        if (items.size() < 10) {
            historyList.setNoMore(true);
            historyList.setNoMore(true);
        } else {
            historyList.setNoMore(false);
            currentPage++;
        }
    }

    public final void handleLoadError() {
        if (emptyView != null && isAdded()) {
            emptyView.setVisibility(View.VISIBLE);
            // The retry label depends on GTConfig mode 1 versus any other mode, and the button
            // reruns a first-page refresh.
            emptyView.setBtn(GTConfig.instance().getMode() == 1 ? RemoteConfig.getInstance().primaryRetryText : RemoteConfig.getInstance().secondaryRetryText, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefresh();
                }
            });
        }
        if (historyList != null) {
            historyList.setVisibility(View.GONE);
        }
    }

    /**
     * Called when canLoad refuses. On the first page this shows the empty state; later pages only
     * stop loading more. The calls in this file pass an empty message, so nothing is shown from
     * them.
     */
    public final void onLoadEnd(String message) {
        if (currentPage == startPage) {
            historyList.m();
            historyList.setNoMore(false);
            handleLoadEmpty0();
        } else {
            historyList.k();
            historyList.setNoMore(true);
        }
        if (isAdded() && !"".equals(message)) {
            showLoading2(message);
        }
    }

    /**
     * Unlike handleLoadError, this empty state hides the button, so the user has no retry here.
     */
    public final void handleLoadEmpty0() {
        if (emptyView != null) {
            emptyView.setImageResource(R.mipmap.freshseed);
            emptyView.setEmptyTitle(App.getAppString(R.string.electcompetitive));
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtnVisibility(View.GONE);
        }
        if (historyList != null) {
            historyList.setVisibility(View.GONE);
        }
    }
}
