/*
 * Shows one paged list for a distribute id, fetched page by page through ApiService and rendered
 * by NewsListAdapter inside a RefreshRecyclerView. The list's refresh and load-more callbacks call
 * requestPage. Its result reaches onDataLoaded or onLoadFailed through dispatchData or
 * dispatchError. Those two methods update the adapter and the paging counters, and choose which of
 * the list, loading animation, empty title or network error view is visible. currentPage, loadType
 * and requesting are shared by all these paths. initViews must run before setSelectedState and the
 * loading methods, since they use the views it looks up without null checks.
 */
package pagedlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback4.RemoteConfig;
import app.callback4.RequestCallback;
import app.network2.ApiService;
import app.news.list.NewsListAdapter;
import app.order.OrderManager;
import app.resources.AppSettings;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;

import bus.RxBus;

import data.bean.distribute.info.DistributeInfo;

import data.bean.page.result.PageResult;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import network.NetworkUtil;

import ui.widget.error.NetErrorView;

import ui.widget.loading.anim.LoadingAnimView;

import ui.widget.refresh.list.RefreshRecyclerView;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fragment showing a paged list with pull to refresh and load more.
 */
public class PagedListFragment extends BaseFragment implements RefreshRecyclerView.LoadListener {

    public TextView emptyTitle;
    public View contentLayout;
    public RefreshRecyclerView listView;
    public View emptyTitleLayout;
    public NetErrorView netErrorLayout;
    public LoadingAnimView animView;
    public NewsListAdapter adapter;
    /**
     * First page number sent to the server; onRefresh resets currentPage to it, and onLoadFailed
     * compares against it to tell a failed first load from a failed load-more.
     */
    public int firstPage = 1;
    /**
     * Page number the next request asks for; onDataLoaded advances it only after a page reporting
     * at least 10 entries.
     */
    public int currentPage = firstPage;

    /**
     * When false, onRefresh turns pull-to-refresh off after its first refresh, so the list still
     * gets its initial load.
     */
    public boolean pullRefreshEnabled = true;
    public boolean loadMoreEnabled = true;
    public int loadType = 1;// loading data ：1下拉刷新；2加载更多
    /**
     * Last value given to setUserVisibleHint; initData reads it to start loading at once if the
     * page is already visible.
     */
    public boolean userVisible = false;
    /**
     * Set by requestPage and cleared on both callback paths in loadPage; onRefresh skips starting
     * a request while it is true.
     */
    public boolean requesting = false;
    /**
     * Passed to fetchPagedList with each request; filled from the DistributeInfo looked up by
     * distributeId and left unchanged when no entry is found.
     */
    public String distributeTitle = "";

    public int distributeId;
    public int pageSize;
    public boolean gridMode;
    /**
     * One-shot flag: the first time the page is visible with views ready, setUserVisibleHint or
     * initData starts a refresh and sets it to false; reloadWithDistribute only refreshes by
     * itself once it is false.
     */
    public boolean autoRefresh = true;

    /**
     * @param distributeId distribute id
     * @return A new instance of fragment PagedListFragment.
     */
    public static synchronized PagedListFragment newInstance(int distributeId, int pageSize, boolean autoRefresh) {

        PagedListFragment fragment = new PagedListFragment();
        Bundle args = new Bundle();
        args.putInt(StringHelper.combine("", ""), distributeId);
        args.putInt(StringHelper.combine("", ""), pageSize);
        args.putBoolean(StringHelper.combine("", ""), autoRefresh);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.brickuncle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys fall back to id 0, page size 14 and autoRefresh false; with no arguments
        // Bundle at all the field initializers stay, including autoRefresh true.
        if (getArguments() != null) {
            distributeId = getArguments().getInt(StringHelper.combine("", ""), 0);
            pageSize = getArguments().getInt(StringHelper.combine("", ""), 14);
            autoRefresh = getArguments().getBoolean(StringHelper.combine("", ""));

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class is asked to build the view only while rootView is null; later calls
        // return the same view, so its list and adapter state are kept.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void initViews() {
        contentLayout = rootView.findViewById(R.id.content_layout);
        listView = rootView.findViewById(R.id.list_view);
        emptyTitleLayout = rootView.findViewById(R.id.empty_title_layout);
        netErrorLayout = rootView.findViewById(R.id.net_error_layout);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick(v);
            }
        });
        emptyTitle = rootView.findViewById(R.id.empty_title);
        animView = rootView.findViewById(R.id.anim_view);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // gridMode comes from AppSettings.nightMode; setSelectedState runs before the adapter
        // exists, so it only restyles the views, and the adapter is then built with the same flag.
        gridMode = AppSettings.nightMode;
        setSelectedState(gridMode);
        // With both defaults true this only stores the flags and leaves the list untouched.
        setLoadFlags(loadMoreEnabled, pullRefreshEnabled);
        adapter = new NewsListAdapter(getActivity(), gridMode);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // need to get distribute data
        DistributeInfo data = OrderManager.getInstance().getById(distributeId);
        if (data != null) {
            distributeTitle = data.getValue(StringHelper.combine("", ""));
        }
        // Registers for the list's refresh and load-more callbacks before any refresh is started.
        listView.setLoadingListener(this);
        listView.reset();
        // If the page became visible before its views were ready, the refresh starts here and
        // autoRefresh is cleared so setUserVisibleHint does not start another.
        if (userVisible) {
            listView.setRefreshing(true);
            autoRefresh = false;
        }
    }

    @Override
    public void onPageReady() {
        // Both bus events act only while the network error layout is showing, and then behave like
        // a retry tap; any exception, including unboxing a null Boolean, is caught and printed.
        addSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Boolean.class)
                .q(AndroidSchedulers.mainThread())
                .u(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean connected) {
                        try {
                            if (connected) {
                                if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                                    onRetryClick(netErrorLayout);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Any Bundle on this channel triggers the retry, whatever it contains.
        addSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class)
                .q(AndroidSchedulers.mainThread())
                .u(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle data) {
                        try {
                            if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                                onRetryClick(netErrorLayout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * switch the colours and icons of the list style
     *
     * @param selected the style selected or not
     */
    public void setSelectedState(boolean selected) {
        gridMode = selected;
        if (adapter != null) {
            adapter.setNightMode(gridMode);
        }
        // The views below are used without null checks, so this must only run after initViews has
        // found them.
        if (gridMode) {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.dressinflation));
            emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.thereforetravel, 0, 0);
            emptyTitle.setTextColor(getResources().getColor(R.color.framenut));
            animView.setImageSrc(R.mipmap.operatebasic);
            netErrorLayout.titleView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.handlethin, 0, 0);

        } else {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.framenut));
            emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.easilyadvise, 0, 0);
            emptyTitle.setTextColor(getResources().getColor(R.color.forwarddeputy));
            animView.setImageSrc(R.mipmap.birdcategory);
            netErrorLayout.titleView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.moodcompletely, 0, 0);
        }
    }

    public void setLoadFlags(boolean loadMoreEnabled, boolean pullRefreshEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        this.pullRefreshEnabled = pullRefreshEnabled;
        // Only a disable is pushed to the list, followed by reset; enabling again just changes the
        // field, and before initViews only the fields are stored.
        if (this.listView != null && !loadMoreEnabled) {
            this.listView.setLoadingMoreEnabled(loadMoreEnabled);
            this.listView.reset();
        }
    }

    /**
     * on pull to refresh
     */
    @Override
    public void onRefresh() {
        // The page counter is reset before the network check, so an offline refresh counts as a
        // first-page failure and shows the full error layout.
        currentPage = firstPage;
        loadType = 1;
        if (!NetworkUtil.isConnected()) {
            onLoadFailed("");
            return;
        }
        listView.setLoadingMore(false);
        if (!requesting) requestPage(currentPage);
        if (!this.pullRefreshEnabled) listView.setPullRefreshEnabled(this.pullRefreshEnabled);
    }

    /**
     * on load more
     */
    @Override
    public void onLoadMore() {
        // currentPage is not reset here: the request asks for the page onDataLoaded advanced to,
        // e.g. page 2 after a full first page.
        loadType = 2;
        if (!NetworkUtil.isAvailable()) {
            onLoadFailed("");
            return;
        }
        try {
            // A request is made only when the adapter's last item is non-null; any exception from
            // this lookup is swallowed and nothing is loaded.
            if (adapter.getItem(adapter.getItemCount() - 1) != null) {
                requestPage(currentPage);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses listView without a check, so initViews must have run before resume.
        listView.onHostResume();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // This can arrive before the views exist, so each view is null-checked; with a connection
        // back and the error layout showing, the page retries.
        if (isVisibleToUser) {
            if (NetworkUtil.isConnected()) {
                if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                    onRetryClick(netErrorLayout);
                }
            }

            // refresh reload
            if (listView != null) {
                if (autoRefresh) {
                    listView.setRefreshing(true);
                    autoRefresh = false;
                }
            }
        }
    }

    public void reloadWithDistribute(int distributeId, int pageSize) {
        this.distributeId = distributeId;
        this.pageSize = pageSize;
        DistributeInfo data = OrderManager.getInstance().getById(distributeId);
        if (data != null) {
            distributeTitle = data.getValue(StringHelper.combine("", ""));
        }
        // While the one-shot auto refresh is still pending, only the fields change and the refresh
        // on becoming visible uses them; otherwise the loading animation is shown and a refresh
        // starts at once.
        if (!autoRefresh) {
            netErrorLayout.setVisibility(View.GONE);
            animView.setVisibility(View.VISIBLE);
            emptyTitleLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            listView.setRefreshing(true);
        }
    }

    public final void onLoadFailed(String message) {
        // A failure on the first page replaces the content with the network error view and its
        // RemoteConfig text; on a later page it only ends the load-more footer and marks no more
        // data.
        if (currentPage == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            netErrorLayout.setTextValue2(RemoteConfig.getInstance().netErrorText);
            netErrorLayout.setVisibility(View.VISIBLE);
            animView.setVisibility(View.GONE);
            emptyTitleLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
    }

    public void onRetryClick(View view) {
        // Without an available network the tap does nothing and the error view stays.
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        if (listView != null) {
            // Shows only the loading animation, then resets the list and starts its refresh.
            netErrorLayout.setVisibility(View.GONE);
            animView.setVisibility(View.VISIBLE);
            emptyTitleLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            listView.reset();
            listView.setRefreshing(true);
        }
    }

    public final void requestPage(int page) {
        // Set before the call starts, so a refresh arriving meanwhile is ignored by onRefresh.
        requesting = true;
        loadPage(page);
    }

    public final void loadPage(int page) {
        new ApiService().fetchPagedList(getActivity(), distributeTitle, page, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // The flag is cleared before parsing; a result that is not a PageResult is caught
                // and dropped, and a null one is ignored.
                requesting = false;
                try {
                    PageResult pageData = (PageResult) data;
                    if( pageData != null ) {
                        dispatchData(PagedListFragment.this, pageData);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                requesting = false;
                dispatchError(PagedListFragment.this, msg);
            }
        });
    }

    /**
     * Data was successfully loaded.
     */
    public static void dispatchData(PagedListFragment fragment, PageResult data) {
        fragment.onDataLoaded( data);
    }

    /**
     * Something went wrong.
     */
    public static void dispatchError(PagedListFragment fragment, String Message) {
        fragment.onLoadFailed(Message);
    }

    public final void onDataLoaded(PageResult pageData) {
        // Appends only for a load-more when items are already shown; a refresh, or a first load
        // into an empty adapter, replaces the data.
        if (adapter.getItemCount() > 0 && loadType != 1) {
            adapter.appendData(pageData);
            listView.loadMoreComplete();
            if (pageData.getCount() < 10) {
                listView.setNoMore(true);
            }
        } else {
            adapter.setData(pageData);
            listView.refreshComplete();
            // After replacing, an empty adapter shows the empty title instead of the list.
            if (adapter.getItemCount() < 1) {
                netErrorLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                emptyTitleLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                netErrorLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                emptyTitleLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        // Fewer than 10 reported items ends paging, otherwise the counter moves on: on page 1 a
        // count of 14 sets currentPage to 2, while a count of 7 keeps it at 1 and marks no more.
        if (pageData.getCount() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            currentPage++;
        }
    }

}
