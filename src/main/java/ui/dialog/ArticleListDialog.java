/*
 * A fragment that shows one paged list of records fetched through ApiClient. RefreshRecyclerView
 * drives pull-to-refresh and load-more by calling onRefresh and onLoadMore. newInstance stores a
 * string argument that onCreate reads back into pageType, initViews binds the views, and initData
 * builds the adapter and, when already visible, sets the query parameters and starts a refresh.
 * Every request goes through requestPage, whose callback ends in onDataLoaded or handleLoadError.
 * Those two switch between the list, empty, error and loading views and advance currentPage.
 * loadType decides whether results replace the records or are appended to them.
 */
package ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api2.ApiClient;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import app.json.JsonUtils;
import app.text2.StringHelper;
import app.trade.order4.TradeSubmitAdapter;
import app.trade.page.TradeUtil;
import app.ui.base.BaseFragment;

import bean.record.RecordItem;

import bus.RxBus;

import hyh.ph.bn.R;

import java.util.Calendar;
import java.util.Date;

import listener.ItemClickListener;

import model.record.RecordPage;

import network.NetworkUtil;

import io.reactivex.functions.Consumer;

import widget.loading.LoadingAnimView;
import widget.neterror.NetErrorView;
import widget.refresh.RefreshRecyclerView;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 分页记录列表页面
 */
public class ArticleListDialog extends BaseFragment implements RefreshRecyclerView.LoadListener {
    public RefreshRecyclerView listView;
    public TextView emptyTitle;
    public View emptyLayout;
    public NetErrorView netErrorLayout;
    public LoadingAnimView loadingView;

    public TradeSubmitAdapter adapter;

    /**
     * Pages count from firstPage. currentPage is the page to request next and moves forward only
     * in onDataLoaded.
     */
    public int firstPage = 1;
    public int currentPage = 1;
    /**
     * Sent with every request; onDataLoaded compares the returned count with 10, not with this
     * value.
     */
    public int pageSize = 2;
    /**
     * When false, onRefresh turns off pull-to-refresh after it runs.
     */
    public boolean isPullToRefresh = true;
    public boolean isLoadMore = true;
    public String pageType = StringHelper.combine("", "");

    public ApiClient dataRequester;

    /**
     * Today's date, formatted by TradeUtil.formatDate in initData.
     */
    public String date = "";
    /**
     * Copied from setUserVisibleHint so initData can act on a visibility hint that arrived before
     * the adapter existed.
     */
    public boolean visible = false;

    /**
     * onCreate reads the value back using the same StringHelper.combine arguments as the key.
     */
    synchronized public static ArticleListDialog newInstance(String  index) {
        ArticleListDialog dialog = new ArticleListDialog();
        Bundle args = new Bundle();
        args.putString(StringHelper.combine("", ""), index);
        dialog.setArguments(args);
        return dialog;
    }
    //滚动到顶部并执行刷新
    public void scrollToTopAndRefresh() {
        // Does nothing until initViews has assigned listView.
        if (listView != null) {
            listView.scrollToPosition(0);
            listView.setRefreshing(true);
        }
    }

    //设置是否允许加载更多和下拉刷新
    public void setLoadState(boolean isLoadMore, boolean isPullToRefresh) {
        this.isLoadMore = isLoadMore;
        this.isPullToRefresh = isPullToRefresh;
        if (listView != null) {
            // Only disabling is applied here; passing true does not re-enable loading more.
            // isPullToRefresh is only stored and is applied later in onRefresh.
            if (!isLoadMore) {
                listView.setLoadingMoreEnabled(false);
                listView.reset();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.factorcrazy;
    }

    @Override
    public void initViews() {
        listView = (RefreshRecyclerView) rootView.findViewById(R.id.list_view);
        emptyLayout = rootView.findViewById(R.id.empty_title_layout);
        netErrorLayout = (NetErrorView) rootView.findViewById(R.id.net_error_layout);
        loadingView = (LoadingAnimView) rootView.findViewById(R.id.anim_view);
        loadingView.setImageSrc(R.mipmap.positivedealer);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryLoad(view);
            }
        });
        emptyTitle = (TextView) rootView.findViewById(R.id.empty_title);

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Applies flags that were set before the views existed.
        setLoadState(isLoadMore, isPullToRefresh);
    }

    @Override
    public void initData() {
        calendar = Calendar.getInstance();
        Date dates = calendar.getTime();//获得当前日期
        date = TradeUtil.formatDate(dates);
        dataRequester = new ApiClient(getActivity());
        // Any item click scrolls back to the top and refreshes; the clicked position and item are
        // not used.
        adapter = new TradeSubmitAdapter(getActivity(), pageType, listView,emptyLayout,new ItemClickListener() {
            @Override
            public void onItemClick(int position, bean.up.grass.imply.CampaignDistribute movie) {
                scrollToTopAndRefresh();
            }
        });
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        listView.reset();
        // When already visible, channelId receives TradeUtil.formatDateRange(1), caseTime receives
        // today's date, and a refresh starts; setUserVisibleHint refreshes without setting these
        // parameters.
        if(visible){
            setQueryParams(TradeUtil.formatDateRange(1), date);
            scrollToTopAndRefresh();
        }
    }

    @Override
    public void onRetry() {
        // Two bus subscriptions, each registered through addSubscription, call retryLoad again
        // while the network error view is showing.
        addSubscription(RxBus.getDefault()
                .toObservable(StringHelper.combine("", ""), Boolean.class)
                .q(AndroidSchedulers.mainThread())
                .u(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean network) throws Exception {
                        // A Boolean event triggers a retry only when it is true.
                        if (network && netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE)
                            retryLoad(netErrorLayout);
                    }
                }));
        addSubscription(RxBus.getDefault()
                .toObservable(StringHelper.combine("", ""), Bundle.class)
                .q(AndroidSchedulers.mainThread())
                .u(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception  {
                        // Any Bundle event triggers a retry, whatever it contains, as long as the
                        // error view is visible.
                        if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE)
                            retryLoad(netErrorLayout);
                    }
                }));

    }

    /**
     * 1 after onRefresh and 2 after onLoadMore; onDataLoaded appends only when it is not 1.
     */
    public int loadType = 1;
    public Calendar calendar;
    /**
     * When true, onRefresh resets paging but sends no request.
     */
    public boolean able = false;
    public String channelId = "";
    public String caseTime = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        // getArguments returns null for an instance not created by newInstance, which makes this
        // line throw NullPointerException.
        pageType = argument.getString(StringHelper.combine("", ""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call builds rootView through super. Later calls return the kept rootView,
        // so the view references found in initViews stay valid.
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
    public void onResume() {
        super.onResume();
        listView.onShow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the null checks so initData can use it if the views do not exist yet.
        visible = isVisibleToUser;

        if(isVisibleToUser){
            // Both null checks cover a hint that arrives before initViews has run.
            if (NetworkUtil.isNetworkAvailable() && netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                retryLoad(netErrorLayout);
            }
            if(listView != null) {
                scrollToTopAndRefresh();
            }
        }

    }

    /**
     * 网络可用时隐藏错误页并重新刷新列表
     */
    public void retryLoad(View view) {
        // Uses isNetworkConnected, while onRefresh uses isNetworkAvailable; without a connection
        // nothing changes and the error view stays.
        if (!NetworkUtil.isNetworkConnected())
            return;

        if (netErrorLayout != null)
            netErrorLayout.setVisibility(View.GONE);

        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);

        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            listView.reset();
            listView.setRefreshing(true);
        }
    }

    //设置请求参数
    public void setQueryParams(String channelId, String date) {
        this.channelId = channelId;
        this.caseTime = date;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from firstPage, so a failure during it takes the first-page
        // branch of handleLoadError.
        loadType = 1;
        currentPage = firstPage;
        if (!NetworkUtil.isNetworkAvailable()) {
            handleLoadError("");
            return;
        }
        listView.setLoadingMore(false);
        if (!able) {
            requestPage(currentPage);
        }
        // Runs after the request is sent, so the current refresh still happens and only later
        // pulls are blocked.
        if (!isPullToRefresh) {
            listView.setPullRefreshEnabled(false);
        }
    }

    @Override
    public void onLoadMore() {
        loadType = 2;
        if (!NetworkUtil.isNetworkConnected()) {
            handleLoadError("");
            return;
        }
        try{
            // Sends a request only if the last item holds a record. On an empty adapter the index
            // is -1, and any exception from getRecord is printed and no request is sent.
            if (adapter.getRecord(adapter.getItemCount() - 1) != null) {
                requestPage(currentPage);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends one page request with pageSize, the given page and the stored channelId and caseTime;
     * results arrive through the callback below.
     */
    public final void requestPage(int page) {
        ResultCallback loadListener = new ResultCallback() {
            @Override
            public void onSuccess(Object jsonObj) {
                // A response whose toString fails JsonUtils.isJsonWrapped is treated as a failure
                // with an empty message.
                if (JsonUtils.isJsonWrapped(jsonObj.toString())) {
                    RecordPage videoList = new RecordPage();
                    JsonUtils.addScholarshipItems(videoList, jsonObj);
                    onDataLoaded(videoList);
                } else {
                    handleLoadError("");
                }
            }
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                handleLoadError(errorMsg);
            }
        };
        dataRequester.submitPlayRecordWithGoods(hostActivity, pageSize, page, channelId, caseTime, loadListener);
    }

    /**
     * 数据加载成功回调
     */
    public final void onDataLoaded(RecordPage videoList) {
        // Appends only for a load-more onto a non-empty list. A refresh, or any result while the
        // list is empty, replaces the records and resets the empty or content view.
        if (adapter.getItemCount() > 0 && loadType != 1) {
            adapter.appendRecords(videoList);
            listView.loadMoreComplete();
        } else {
            adapter.replaceRecords(videoList);
            listView.refreshComplete();
            // Checked after replaceRecords, so an empty first page shows emptyLayout and hides the
            // list.
            if (adapter.getItemCount() < 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        // Example: with pageSize 2, a getCount() of 2 is below 10, so no more is set and
        // currentPage stays. Only a count of 10 or more advances currentPage, for example from 1
        // to 2, for the next onLoadMore.
        if (videoList.getCount() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            currentPage += 1;
        }
    }

    /**
     * 数据加载失败时的处理
     */
    public final void handleLoadError(String errorMsg) {
        // currentPage equals firstPage during any refresh, and during a load-more that no page has
        // advanced yet. In that case the list is replaced by the network error view, whose text
        // comes from RemoteConfig.
        if (currentPage == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);
            if (netErrorLayout != null) {
                netErrorLayout.setTextValue2(RemoteConfig.getInstance().netErrorText);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
            emptyLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        } else {
            // Later pages keep the list and mark that nothing more can load, so after a failed
            // load-more no further load-more is offered.
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
    }
}
