/*
 * Shows a paged list of campaign items fetched from the network, with pull-to-refresh, load-more,
 * empty and network-error states. newInstance packs the arguments that onCreate unpacks. initViews
 * binds the views, and initData attaches the adapter and registers this fragment as the list's
 * LoadListener. The list calls onRefresh or onLoadMore, which call requestPage; a successful
 * response reaches dispatchResult through handleResult, while missing connectivity goes to
 * showError. The page and loadType fields are shared by these steps: loadType decides whether a
 * result replaces or extends the list, and page tells showError whether the failure hit the first
 * page.
 */
package ui.campaign;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import bean.campaign.CampaignItem;

import com.base.common.ActivityManager;

import app.resources.ResourceHelper;

import bean.result.PageResult;

import hyh.ph.bn.R;

import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;

import app.network2.ApiService;

import app.news.adapter.NewsListAdapter;

import app.text2.StringHelper;

import app.ui.base.BaseFragment;

import app.scheduler2.SchedulerProvider;

import bridge.NativeBridge;

import app.bus.RxBus;

import functional.ThrowingConsumer;

import listener.ItemClickListener;

import widget.list.RefreshListView;
import widget.list.RefreshListView.LoadListener;

import app.network.NetworkUtil;

import widget.error.NetErrorLayout;

import widget.loading.LoadingAnimLayout;

public class CampaignListFragment extends BaseFragment implements LoadListener {

    public RefreshListView listView;
    public NewsListAdapter adapter;
    public NetErrorLayout netErrorLayout;
    public View emptyView;
    public LoadingAnimLayout loadingLayout;
    public TextView emptyTitleView;
    /**
     * page is reset to firstPage on every refresh and incremented after each delivered result, so
     * page == firstPage means no result has arrived since the last refresh.
     */
    public int firstPage = 0;
    public int page = 0;
    public boolean pullRefreshEnabled = true;
    public boolean loadMoreEnabled = true;
    /**
     * 1 marks a refresh and 2 a load-more; dispatchResult appends only when it is not 1.
     */
    public int loadType = 1;

    public String campaignId;
    public String filter = "";
    public String source;

    public String category;

    @Override
    public int getLayoutId() {
        return R.layout.deathcomfort;
    }

    /**
     * The index argument is stored and later read back as filter. Each key here must match the key
     * used for the same value in onCreate, or that field reads back null.
     */
    public static synchronized CampaignListFragment newInstance(String campaignId,String index,String source,String category) {
        CampaignListFragment fragmentCategory = new CampaignListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.combine("", ""), campaignId);
        bundle.putString(StringHelper.combine("", ""), index);
        bundle.putString(StringHelper.combine("", ""), source);
        bundle.putString(StringHelper.combine("", ""), category);
        fragmentCategory.setArguments(bundle);
        return fragmentCategory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            campaignId = getArguments().getString(StringHelper.combine("", ""));
            filter = getArguments().getString(StringHelper.combine("", ""));
            source = getArguments().getString(StringHelper.combine("", ""));
            category = getArguments().getString(StringHelper.combine("", ""));
        }
    }

    @Override
    public void initViews() {
        listView = rootView.findViewById(R.id.list_view);
        netErrorLayout = rootView.findViewById(R.id.net_error_layout);
        emptyView = rootView.findViewById(R.id.rl_empty);
        loadingLayout = rootView.findViewById(R.id.animLayout);
        emptyTitleView = rootView.findViewById(R.id.emptyTitle);

        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry(v);
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Called after listView is assigned so that a false loadMoreEnabled is applied to the view
        // and not only stored.
        setLoadingFlags(loadMoreEnabled, pullRefreshEnabled);
        emptyTitleView.setText(ResourceHelper.getAppString(R.string.housinggirl));

    }

    @Override
    public void initData() {
        // The click handler looks the item up by position in the adapter rather than using the
        // passed item. It reports the item through NativeBridge, marks its id as selected and
        // opens the follow-up screen for a result.
        adapter = new NewsListAdapter(getActivity(),campaignId, filter, new ItemClickListener() {
            @Override
            public void onItemClick(int position, bean.up.grass.imply.CampaignDistribute item) {
                CampaignItem selectedItem = adapter.getItem(position);
                NativeBridge.getInstance().dispatchUpdate(1, campaignId,selectedItem.getInt(StringHelper.combine("", "")));
                adapter.addSelected(selectedItem.getInt(StringHelper.combine("", "")));
                ActivityManager.openExtensionGiveForResult(getActivity(),source,(bean.up.grass.imply.CampaignDistribute) selectedItem,campaignId);
            }
        });
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        listView.setRefreshing(true);
        listView.reset();
    }

    // Retries loading on bus events while the network error layout is shown
    @Override
    public void registerEvents() {
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Boolean.class).observeOn(SchedulerProvider.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
            @Override
            public void accept(Boolean value) {
                try {
                    // Only a true value triggers a retry, and only while the error layout is
                    // showing; the Bundle event below retries whatever its content.
                    if (value) {
                        if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                            onRetry(netErrorLayout);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Bundle.class).observeOn(SchedulerProvider.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            listView.onShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        listView.onShow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(NetworkUtil.isNetworkAvailable() && netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                onRetry(netErrorLayout);
            } else if(listView != null) {
                startRefresh();
            }
        }
    }

    /**
     * Does nothing without a connection, which leaves the error layout in place. Otherwise it
     * swaps the error layout for the loading animation, makes the list visible again after
     * showError hid it, and restarts refreshing.
     */
    public void onRetry(View v) {
        if (!NetworkUtil.isConnected()){
            return;
        }
        if (netErrorLayout != null){
            netErrorLayout.setVisibility(View.GONE);
        }

        if (loadingLayout != null){
            loadingLayout.setVisibility(View.VISIBLE);
        }

        if(listView != null) {
            listView.setVisibility(View.VISIBLE);
            listView.reset();
            listView.setRefreshing(true);
        }
    }

    /**
     * Resets the paging state and turns on the list's refreshing state without sending a request
     * itself.
     */
    public void startRefresh() {
        listView.setRefreshing(true);
        page = firstPage;
        loadType = 1;
    }

    @Override
    public void onRefresh() {
        // page is reset before the network check so that showError sees page == firstPage and
        // shows the full error layout instead of the load-more footer.
        page = firstPage;
        loadType = 1;
        if (!NetworkUtil.isNetworkAvailable()) {
            showError("");
            return;
        }
        listView.setLoadingMore(false);
        // createTime 0 requests the first page. campaignId must be numeric text because
        // Integer.valueOf parses it.
        requestPage(Integer.valueOf(campaignId), 0L);
        // When pull refresh is turned off, the list still allows pull refresh until the first
        // refresh request is sent, and only then is it disabled.
        if (!pullRefreshEnabled) {
            listView.setPullRefreshEnabled(false);
        }
    }

    @Override
    public void onLoadMore() {
        loadType = 2;
        if (!NetworkUtil.isConnected()){
            showError("");
            return;
        }
        try{
            // The createTime of the last item shown is the cursor for the next page, so a
            // load-more continues from where the list ends. A null item sends no request, and any
            // exception ends the attempt silently.
            CampaignItem item = adapter.getItem(adapter.getItemCount() - 1);
            if (item != null){
                long createTime = item.getLong(StringHelper.combine("", ""));
                requestPage(Integer.valueOf(campaignId), createTime);
            }
        }catch (Exception e){
        }
    }

    public final void dispatchResult(PageResult result) {
        loadingLayout.setVisibility(View.GONE);

        // A result is appended with setData only when the list already has items and the load was
        // not a refresh. Everything else, including a load-more into an empty list, replaces the
        // data with resetData. For example, a refresh returning 0 items leaves the adapter empty
        // and shows the empty view with its title.
        if (adapter.getItemCount() > 0 && loadType != 1){
            adapter.setData(result);
            listView.loadMoreComplete();
            if (result.getItemCount() < 10){
                listView.setNoMore(true);
            }
        }else{
            adapter.resetData(result);

            listView.refreshComplete();
            if (adapter.getItemCount() < 1){
                emptyView.setVisibility(View.VISIBLE);
                emptyTitleView.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.GONE);
            }
        }

        listView.setNoMore(false);
        // Counts the delivered page, so a later showError is treated as a load-more failure.
        page++;
    }

    /**
     * Asks for 10 items with the createTime cursor, which is 0 for the first page. A null or
     * non-PageResult success payload is dropped, leaving the loading animation up. A failure shows
     * a message only when the fragment is resumed, the message is not empty and the device is
     * connected.
     */
    public final void requestPage(int synthesize,long createTime){
        ApiService apiService = new ApiService();
        apiService.fetchArrangement(
        getActivity(),
        synthesize,
        10,
        createTime,
        "",
        new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                try{
                    PageResult result = (PageResult) data;
                    if (result != null){
                        handleResult(CampaignListFragment.this, result);
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (isResumed()){
                    if (!"".equals(errorMessage) && NetworkUtil.isConnected()){
                        showLoading2(errorMessage);
                    }
                }
            }
        });
    }

    public final void showError(String message) {
        // On the first page, the whole list is replaced by the error layout, labelled with
        // RemoteConfig's currentListUrl, plus the empty view without its title. On later pages,
        // only the load-more footer is ended and marked as having no more.
        if(page == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);
            if(netErrorLayout != null) {
                netErrorLayout.setTextValue2(RemoteConfig.getInstance().currentListUrl);
                netErrorLayout.setVisibility(View.VISIBLE);
            }

            emptyView.setVisibility(View.VISIBLE);
            emptyTitleView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }

        // The message is shown only when the fragment is resumed, visible and attached and the
        // text is not empty. The calls in this class pass an empty string, so they show none.
        if (isResumed() && isVisible() && getActivity() != null){
            if (!"".equals(message)){
                showLoading2(message);
            }
        }
    }

    /**
     * Both flags are stored, but only disabling load-more changes the list; enabling it leaves the
     * view as it is. The null check allows a call before initViews.
     */
    public void setLoadingFlags(boolean loadingFlag, boolean pullFlag) {
        loadMoreEnabled = loadingFlag;
        pullRefreshEnabled = pullFlag;
        if(listView != null) {
            if(!loadingFlag) {
                listView.setLoadingMoreEnabled(false);
                listView.reset();
            }
        }
    }

    /**
     * Static bridge that the request callback uses to deliver a result to the fragment that made
     * the request.
     */
    public static void handleResult(CampaignListFragment fragment, PageResult articleResult) {
        fragment.dispatchResult(articleResult);
    }

}
