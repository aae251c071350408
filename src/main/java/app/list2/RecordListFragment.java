/*
 * Shows a paged list of records fetched by type and date range, with pull-to-refresh, load-more,
 * an empty view and a network-error view. initData registers the fragment as the list's loading
 * listener, and its onRefresh and onLoadMore both call requestPage, whose callback goes to
 * handleResult on success or showError on failure. currentPage and requestMode are shared state: a
 * refresh resets the page to defaultPage in mode 1, load more sets mode 2, and handleResult uses
 * the mode to replace or append and advances the page only after a full page. The retry paths
 * bring the list back from the error view.
 */
package app.list2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.floatlist.RecordAdapter;
import app.api2.ApiClient;
import app.ui.base.BaseFragment;
import app.json.JsonUtils;
import app.callback4.RemoteConfig;
import remote.ResultCallback;
import schedulers.UiSchedulers;
import app.text2.StringHelper;
import app.trade.page.TradeUtil;

import famous.coverage.secretary.instance.RecordPage;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.Calendar;
import java.util.Date;

import poor.constitutional.theme.apple.ReporterLiterature;

import network.NetworkUtil;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

import bus.RxBus;

public class RecordListFragment extends BaseFragment implements ReporterLiterature.LoadListener {
    public RecordAdapter adapter;
    public ReporterLiterature listView;
    public View emptyLayout;
    public AssociateEffort animView;
    public WonderfulSake netErrorLayout;
    /**
     * Page number a refresh starts from; showError also compares against it to tell a first-page
     * failure from a load-more failure.
     */
    public int defaultPage = 1;
    /**
     * Next page to request; handleResult raises it by one only after a page of ten or more items.
     */
    public int currentPage = defaultPage;
    /**
     * When false, onRefresh switches pull-to-refresh off on the list once it has issued its
     * request.
     */
    public boolean pullRefreshEnabled = true;
    public boolean loadMoreEnabled = true;
    public ApiClient dataRequester;
    public TextView emptyTitle;
    // 1 = refresh, 2 = load more
    public int requestMode = 1;
    /**
     * Set by setUserVisibleHint; initData only sets the default date range and scrolls to the top
     * when this is already true.
     */
    public boolean visibleToUser = false;
    /**
     * While true, onRefresh skips its request.
     */
    public boolean loading = false;

    /**
     * The category is stored in the arguments under a fixed key that onCreate reads back, so the
     * fragment must be created here or getArguments() is null in onCreate.
     */
    public static synchronized RecordListFragment newInstance(String category) {
        RecordListFragment fragment = new RecordListFragment();
        Bundle args = new Bundle();
        args.putString(StringHelper.combine("", ""), category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moves the list to its first item and shows the refreshing state; does nothing before
     * initViews has found the list.
     */
    public void scrollToTop() {
        if (listView != null) {
            listView.scrollToPosition(0);
            listView.setRefreshing(true);
        }
    }

    /**
     * Stores both flags so initViews can apply them later; only a disabled load-more is pushed to
     * an existing list, and passing true here does not turn it back on.
     */
    public void setLoadState(boolean loadMore, boolean pullRefresh) {
        this.loadMoreEnabled = loadMore;
        this.pullRefreshEnabled = pullRefresh;
        if (listView != null && !loadMore) {
            listView.setLoadingMoreEnabled(false);
            listView.reset();
        }
    }

    public String today = "";
    public Calendar calendar;
    /**
     * Sent with every page request; stays empty until setDateRange runs, which initData only does
     * when the fragment is visible.
     */
    public String startDate = "";
    public String endDate = "";
    /**
     * Sent as the type with each request; stays -1 unless onCreate sees the matching category,
     * which sets it to 0.
     */
    public int typeId = -1;
    public String category = StringHelper.combine("", "");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getArguments().getString(StringHelper.combine("", ""));
        if (category.equals(StringHelper.combine("", ""))) {
            typeId = 0;
        }
    }

    @Override
    public void initViews() {
        // listView and the layouts found here are used without null checks by initData,
        // handleResult and showError, so this must run before them.
        listView = rootView.findViewById(R.id.list_view);
        emptyLayout = rootView.findViewById(R.id.empty_title_layout);
        netErrorLayout = rootView.findViewById(R.id.net_error_layout);
        animView = rootView.findViewById(R.id.anim_view);
        animView.setImageSrc(R.mipmap.positivedealer);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad(v);
            }
        });
        emptyTitle = rootView.findViewById(R.id.empty_title);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Re-applies flags that may have been set through setLoadState before the views existed.
        setLoadState(loadMoreEnabled, pullRefreshEnabled);
    }

    @Override
    public void onRetry() {
        // Two bus events can retry a failed load, a true Boolean and any Bundle; each retries only
        // while the error view is showing, and observeOn moves the handling to the main thread
        // because it touches views.
        addSubscription(RxBus
                .getInstance().toObservable(StringHelper.combine("", ""), (Class<Boolean>) Boolean.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean isRefresh) throws Exception {
                        if (isRefresh) {
                            if (null != netErrorLayout && netErrorLayout.getVisibility() == View.VISIBLE) {
                                retryLoad(netErrorLayout);//手动刷新
                            }
                        }
                    }
                }));
        addSubscription(RxBus
                .getInstance().toObservable(StringHelper.combine("", ""), (Class<Bundle>) Bundle.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (null != netErrorLayout && netErrorLayout.getVisibility() == View.VISIBLE) {
                            retryLoad(netErrorLayout);//手动刷新
                        }
                    }
                }));
    }

    @Override
    public void initData() {
        calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // today is the end of the default date range.
        today = TradeUtil.formatDate(date);
        dataRequester = new ApiClient(getActivity());
        // The adapter gets the list and the empty layout, so initViews must already have found
        // them.
        adapter = new RecordAdapter(getActivity(), category, listView, emptyLayout);
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        listView.reset();
        // When visible now, the range runs from TradeUtil.formatDateRange(1) to today and the list
        // is scrolled up in refreshing state; otherwise setUserVisibleHint scrolls later but
        // leaves the dates unset.
        if (visibleToUser) {
            String defaultStart = TradeUtil.formatDateRange(1);
            setDateRange(defaultStart, today);
            scrollToTop();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only calls the superclass while rootView is null, so a view kept from an earlier call is
        // returned again instead of being rebuilt.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming shown again the list is told it is visible; onResume does the same.
        if (!hidden) {
            listView.onVisible();
        }
    }

    @Override
    public void onRefresh() {
        // The reset happens before the network check, so a refresh with no network makes showError
        // take its first-page branch.
        currentPage = defaultPage;
        requestMode = 1;
        if (!NetworkUtil.isConnected()) {
            showError("");
            return;
        }
        // Hides the load-more footer during a refresh.
        listView.setLoadingMoreShown(false);
        if (!loading) {
            requestPage(currentPage);
        }
        if (!pullRefreshEnabled) {
            listView.setPullRefreshEnabled(false);
        }
    }

    @Override
    public void onLoadMore() {
        requestMode = 2;
        // With no network showError runs; after a first page of ten or more items currentPage is
        // above defaultPage, so it only ends the load-more and marks the list as having no more.
        if (!NetworkUtil.isAvailable()) {
            showError("");
            return;
        }
        // A page is requested only when the adapter's last item is non-null; any exception from
        // reading it is caught and printed, and no request is made.
        try {
            Object o = adapter.getItemAt(adapter.getItemCount() - 1);
            if (null != o) {
                requestPage(currentPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.factorcrazy;
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before the views exist, which is why each view is null-checked; on
        // becoming visible with a connection and the error view showing, the load is retried, and
        // the list then scrolls up either way.
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            if (NetworkUtil.isConnected()) {
                if (null != netErrorLayout && netErrorLayout.getVisibility() == View.VISIBLE) {
                    retryLoad(netErrorLayout);//手动刷新
                }
            }
            if (null != listView) {
                scrollToTop();
            }
        }
    }

    public void retryLoad(View view) {
        // With no network it returns and the error view stays; otherwise it hides the error view,
        // shows the animation and the list, resets the list and puts it into the refreshing state.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        if (null != netErrorLayout) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (null != animView) {
            animView.setVisibility(View.VISIBLE);
        }
        if (null != listView) {
            listView.setVisibility(View.VISIBLE);
            listView.reset();
            listView.setRefreshing(true);
        }
    }

    public void setDateRange(String start, String end) {
        startDate = start;
        endDate = end;
    }

    public final void requestPage(int page) {
        // Sends typeId, the page number and the stored range; a response counts as data only when
        // JsonUtils.isJsonWrapped accepts its string form, and anything else goes to showError
        // with an empty message, like a failed call.
        dataRequester.submitPlayRecordWithGoods(hostActivity, typeId, page, startDate, endDate, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                if (JsonUtils.isJsonWrapped(response.toString())) {//接口已返回正确的数据
                    RecordPage recordPage = new RecordPage();
                    JsonUtils.fillRecordPage(recordPage, response);
                    onDataLoaded(RecordListFragment.this, recordPage);
                } else {
                    onLoadFailed(RecordListFragment.this, "");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                onLoadFailed(RecordListFragment.this, errorMsg);
            }
        });
    }

    /**
     * Appends only when the list already has items and the request was not a refresh; otherwise
     * the page replaces the contents and either the empty view or the list is shown, depending on
     * whether anything is left.
     */
    public final void handleResult(RecordPage orders) {
        if (adapter.getItemCount() > 0 && requestMode != 1) {
            adapter.appendData(famous.coverage.secretary.instance.FrustrationScholarship.of(orders));
            listView.loadMoreComplete();
        } else {
            adapter.replaceData(famous.coverage.secretary.instance.FrustrationScholarship.of(orders));
            listView.refreshComplete();
            if (adapter.getItemCount() < 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        // Ten is the page-size threshold: a page of 10 items leaves more to load and moves
        // currentPage from 1 to 2, while a page of 7 marks the end and leaves currentPage
        // unchanged.
        if (orders.getItemCount() < 10) {//已经到底
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            currentPage += 1;
        }
    }

    /**
     * The branch depends on currentPage, not requestMode: on defaultPage the list is hidden and
     * the error view shown with RemoteConfig's currentPopupUrl as its second text; on a later page
     * only the load-more ends and the list is marked as having no more.
     */
    public final void showError(String msg) {
        if (currentPage == defaultPage) {//刷新页面
            listView.refreshComplete(); //刷新控制器清除
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);
            if (null != netErrorLayout) {
                netErrorLayout.setTextValue2(RemoteConfig.getInstance().currentPopupUrl);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
            emptyLayout.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);
        } else {//加载页面
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
    }

    /**
     * Static forwarders used by the request callback; each passes straight to the instance method.
     */
    public static void onDataLoaded(RecordListFragment fragment, RecordPage orders) {
        fragment.handleResult(orders);
    }

    public static void onLoadFailed(RecordListFragment fragment, String errorMsg) {
        fragment.showError(errorMsg);
    }
}
