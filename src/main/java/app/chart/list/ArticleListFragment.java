/*
 * Shows a paged, pull-to-refresh list of feed items for one category and switches between the
 * list, an empty view, a network-error view and a loading animation. onRefresh resets currentPage
 * to firstPage and loadMode to 1, while onLoadMore sets loadMode to 2 and keeps the current page.
 * Both call requestPage, whose callback passes the result to bindData on success or to
 * showEmptyOrError on failure. bindData advances currentPage only after a page of at least 10
 * items, so the next load-more asks for the following page.
 */
package app.chart.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ApiClient;
import app.ui.base.BaseFragment;
import bean.up.grass.imply.CampaignDistribute;
import bus.RxBus;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import famous.coverage.secretary.instance.FrustrationScholarship;
import app.news.feed.NewsFeedAdapter;
import functional.ThrowingConsumer;
import hyh.ph.bn.R;
import listener.ItemClickListener;
import network.NetworkUtil;
import poor.constitutional.theme.apple.RefreshListView;
import run.feeling.analyst.NetErrorView;
import scheme.sugar.hello.helpful.LoadingAnimView;
import app.text2.StringHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ArticleListFragment extends BaseFragment implements RefreshListView.LoadListener {

    /**
     * 首页 / 非首页
     */
    public int firstPage = 1;
    /**
     * Next page number to request: reset to firstPage on refresh and incremented by bindData after
     * a page of 10 or more items; showEmptyOrError compares it with firstPage to tell a first-page
     * failure from a load-more failure.
     */
    public int currentPage = 1;
    /**
     * 下拉刷新 true / false
     */
    public boolean pullRefreshEnabled = true;
    /**
     * 上滑加载 true / false
     */
    public boolean loadMoreEnabled = true;
    /**
     * 1 刷新 ， 2 加载更多
     */
    public int loadMode = 1;
    /**
     * Copied from setUserVisibleHint; initData only starts an initial refresh when this is already
     * true.
     */
    public boolean visibleToUser = false;
    /**
     * 是否正在请求数据
     */
    public boolean requesting = false;
    public String categoryId;
    /**
     * 列表view
     */
    public RefreshListView listView;
    public NewsFeedAdapter adapter;

    public View emptyLayout;
    public NetErrorView netErrorLayout;
    public LoadingAnimView animView;


    /**
     * The category goes into the arguments so that onCreate can read it back into categoryId; a
     * fragment built with the plain constructor keeps a null categoryId.
     */
    public static synchronized ArticleListFragment newInstance(String categoryId) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putString(StringHelper.combine("", ""), categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        // Mode 2 makes bindData append to the adapter instead of replacing its contents, as long
        // as the adapter already holds items.
        loadMode = 2;
        if (!NetworkUtil.isAvailable()) {
            // An empty message makes showEmptyOrError update the views without showing a message.
            showEmptyOrError("");
            return;
        }
        requestPage(currentPage);
    }

    @Override
    public void initViews() {
        listView = (RefreshListView) rootView.findViewById(R.id.list_view);
        emptyLayout = rootView.findViewById(R.id.empty_title_layout);
        netErrorLayout = (NetErrorView) rootView.findViewById(R.id.net_error_layout);
        animView = (LoadingAnimView) rootView.findViewById(R.id.anim_view);

        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 重新加载数据
                onRetry(view);
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Applies the stored flags now that listView exists, because setLoadingFlags only reaches
        // the list when it is non-null.
        setLoadingFlags(loadMoreEnabled, pullRefreshEnabled);
    }

    @Override
    public void initData() {
        adapter = new NewsFeedAdapter(getActivity(), categoryId, new ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute json) {

            }
        });
        listView.setAdapter(adapter);
        // Registering this fragment as the load listener is what routes the list's pull and scroll
        // gestures to onRefresh and onLoadMore.
        listView.setLoadingListener(this);

        // Only a tab already visible starts refreshing here; a hidden one waits for
        // setUserVisibleHint(true).
        if (visibleToUser) {
            listView.setRefreshing(true);
        }
        listView.reset();
    }

    @Override
    public void onRetry() {
        // Registers two bus listeners that re-run onRetry(View) while the network-error view is
        // showing; the Boolean one also needs a true value, and a null Boolean would throw on
        // unboxing inside the try and only be printed.
        addSubscription(RxBus.getInstance().register(StringHelper.combine("", ""), Boolean.class).q(AndroidSchedulers.mainThread()).u(new ThrowingConsumer<Boolean>() {
            @Override
            public void accept(Boolean isLogin) {
                try {
                    if (isLogin && netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                        onRetry(netErrorLayout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        addSubscription(RxBus.getInstance().register(StringHelper.combine("", ""), Bundle.class).q(AndroidSchedulers.mainThread()).u(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle args) {
                try {
                    if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                        onRetry(netErrorLayout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.cleangod;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(StringHelper.combine("", ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super is called only while rootView is null, so later calls return the existing view
        // instead of building a new one.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            listView.onShow();
        }
    }

    @Override
    public void onRefresh() {
        currentPage = firstPage;
        loadMode = 1;
        // Unlike onLoadMore, refresh tests isConnected rather than isAvailable before requesting.
        if (!NetworkUtil.isConnected()) {
            showEmptyOrError("");
            return;
        }
        listView.setVisibility(View.VISIBLE);
        listView.setFooterVisible(false);
        // While a request is in flight, a second refresh only resets the page and mode and does
        // not start another call.
        if (!requesting) {
            requestPage(currentPage);
            requesting = true;
        }
        // With pull-to-refresh turned off, the list is disabled only after this first refresh has
        // been started.
        if (!pullRefreshEnabled) {
            listView.setPullRefreshEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Assumes initViews has already set listView; there is no null check here.
        listView.onShow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (NetworkUtil.isConnected()) {
                if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                    onRetry(netErrorLayout);
                }
            }
            // This hint can arrive before the views exist, so the list is only touched once it has
            // been found.
            if (listView != null) {
                listView.setRefreshing(true);
            }
        }
    }

    /**
     * Does nothing without a network; otherwise it hides the error view, shows the loading
     * animation and puts the list back into refreshing state. The View argument is not read.
     */
    public void onRetry(View v) {
        if (!NetworkUtil.isAvailable()) {
            return;
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (animView != null) {
            animView.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            listView.reset();
            listView.setRefreshing(true);
        }
    }

    public final void bindData(FrustrationScholarship result) {

        // Appends only when the adapter already has items and the mode is load-more. For example,
        // with 20 items shown and a load-more returning 7, the items are appended and no-more is
        // set because 7 < 10, and currentPage stays unchanged.
        if (adapter.getItemCount() > 0 && loadMode != 1) {
            adapter.setData(result);
            listView.loadMoreComplete();
            if (result.getItemCount() < 10) {
                listView.setNoMore(true);
            }
        } else {
            adapter.replaceData(result);
            listView.refreshComplete();
            // A refresh that leaves the adapter empty shows the empty layout instead of the list.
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
        // A full page of 10 or more re-enables load-more and moves to the next page; a shorter
        // page marks the end of the list.
        if (result.getItemCount() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            currentPage++;
        }
    }

    public final void showEmptyOrError(String errorMsg) {
        // On the first page a failure replaces the list with the error view, whose text comes from
        // RemoteConfig's currentMenuUrl. On later pages the load-more spinner is closed and
        // no-more is set.
        if (currentPage == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);
            if (netErrorLayout != null) {
                netErrorLayout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
            emptyLayout.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);
        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
        // A message is shown only for a non-empty text while the fragment is resumed, visible and
        // attached.
        if (isResumed() && isVisible() && getActivity() != null && !"".equals(errorMsg)) {
            showLoading2(errorMsg);
        }
    }

    public final void requestPage(int page) {
        ApiClient connect = new ApiClient();
        connect.focusCount(getActivity(), page, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                requesting = false;
                try {
                    // A result that is not a FrustrationScholarship throws a ClassCastException,
                    // which is caught and ignored; a null result skips bindData, so the list views
                    // stay as they are.
                    FrustrationScholarship subResult = (FrustrationScholarship) result;
                    if (subResult != null) {
                        bindData(subResult);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String code, String message) {
                requesting = false;
                showEmptyOrError(message);
            }
        });
    }

    public void setLoadingFlags(boolean loadMoreEnabled, boolean pullRefreshEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        this.pullRefreshEnabled = pullRefreshEnabled;
        // Only disabling is pushed to the list, so passing true does not re-enable load-more;
        // pullRefreshEnabled is only stored here and is applied later in onRefresh.
        if (listView != null && !loadMoreEnabled) {
            listView.setLoadingMoreEnabled(false);
            listView.reset();
        }
    }
}
