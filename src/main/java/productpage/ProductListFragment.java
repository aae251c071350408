/*
 * Shows a paged, pull-to-refresh list of campaigns loaded through ApiClient, and switches between
 * the list, an empty view, a loading animation and a network-error view. onRefresh and onLoadMore
 * set refreshMode and call requestPage; its callback passes parsed entries to applyData, which
 * appends or replaces them and moves currentPage forward only after a full page. pageLoading stops
 * onRefresh from starting a second request while one is running. A refresh that arrives meanwhile
 * is served by asking for the first page when the pending request returns. Lifecycle callbacks
 * call the adapter's initData and stopTimer, and RxBus events or a tap on the error view trigger
 * retry.
 */
package productpage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api2.ApiClient;
import app.bus.RxBus;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import app.device2.DeviceHelper;
import app.dialog.DialogUtil;
import app.json.JsonUtils;
import app.network.NetworkUtil;
import app.scheduler2.UiSchedulers;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;
import app.widgets.DialogClickListener;

import campaign.list.CampaignListAdapter;

import expand.market.abuse.owner.AppHolder;

import famous.coverage.secretary.instance.ProductList;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import move.incorporate.ceiling.lab.AssetIcons;

import poor.constitutional.theme.apple.RefreshRecyclerView;

import run.feeling.analyst.NetErrorView;

import scheme.sugar.hello.helpful.LoadingAnimView;

import session.LogBuffer;

public class ProductListFragment extends BaseFragment implements RefreshRecyclerView.LoadListener {

    public RefreshRecyclerView listView;
    public LoadingAnimView animView;
    public NetErrorView netErrorLayout;

    /**
     * currentPage is the next page to request; applyData advances it only when a page comes back
     * full.
     */
    public int firstPage = 1;
    public int currentPage = firstPage;

    public boolean pullRefreshEnabled = true;
    public boolean loadingMoreEnabled = true;
    /**
     * 1 marks a refresh and 2 a load-more; requestPage's callback and applyData read it to choose
     * between replacing and appending.
     */
    public int refreshMode = 1;

    /**
     * Set by setUserVisibleHint; initData reads it to start refreshing at once.
     */
    public boolean visibleToUser = false;
    /**
     * True from the start of requestPage until its callback runs; onRefresh skips its request
     * while it is set.
     */
    public boolean pageLoading = false;

    public ApiClient presenter;
    public View emptyLayout;
    public ImageView questionView;
    public TextView emptyTitle;
    public TextView emptySubtitle;

    public CampaignListAdapter adapter;

    /**
     * Arguments are an empty Bundle.
     */
    public static synchronized ProductListFragment newInstance() {

        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On the first page, the list is hidden and the error view is shown with RemoteConfig's
     * currentPopupUrl as its text. On later pages, the list keeps its rows and just stops loading
     * more.
     */
    public final void showError(String erroMsg) {
        if (currentPage == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);
            if (netErrorLayout != null) {
                netErrorLayout.setTextValue2(RemoteConfig
                        .getInstance().currentPopupUrl);
                netErrorLayout.setVisibility(View.VISIBLE);
            }

            emptyLayout.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);

        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }

    }

    /**
     * Only turning load-more off acts on the list at once; passing true just records the flag.
     * pullRefresh takes effect later, in onRefresh.
     */
    public void setLoadOptions(boolean loadingMore, boolean pullRefresh) {
        loadingMoreEnabled = loadingMore;
        pullRefreshEnabled = pullRefresh;
        if (listView != null) {
            if (!loadingMore){
                listView.setLoadingMoreEnabled(false);
                listView.reset();
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cleangod;
    }

    @Override
    public void initViews() {
        // initData uses listView, emptyLayout and questionView, so these lookups must run first.
        listView = (RefreshRecyclerView) rootView.findViewById(R.id.list_view);
        emptyLayout = rootView.findViewById(R.id.empty_title_layout);
        netErrorLayout = (NetErrorView) rootView.findViewById(R.id.net_error_layout);
        animView = (LoadingAnimView) rootView.findViewById(R.id.anim_view);
        animView.setImageSrc(R.mipmap.entranceresort);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                retry(view);
            }
        });
        emptyTitle = (TextView) rootView.findViewById(R.id.empty_title);
        emptySubtitle = (TextView) rootView.findViewById(R.id.empty_subtitle);
        emptyTitle.setText("");
        emptySubtitle.setVisibility(View.GONE);
        questionView = (ImageView) rootView.findViewById(R.id.community_question_view);
        // Icon edge in pixels is density times 83, so a density of 2.0 gives 166.
        int iconSize = (int) (DeviceHelper.getInstance().getDensity(hostActivity) * 83);
        questionView.setImageBitmap(AssetBitmaps.loadScaledBitmap(
                AppHolder.getApp(), AssetIcons.a_icon_depo_del, iconSize));
        questionView.setVisibility(View.VISIBLE);
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(hostActivity,
                        R.string.recallnumerous,
                        R.string.nowhereslide,
                        R.string.abandoninnocent, new DialogClickListener() {
                            @Override
                            public void onClick(int id) {
                                // Only the positive button acts: it logs, checks the network, then
                                // calls requestInitialData.
                                if (id == R.id.action_btn_pos) {
                                    LogBuffer
                                            .getInstance().append(StringHelper.combine("", ""), true, false);
                                    if (!NetworkUtil.isAvailable()) {
                                        return;
                                    }
                                    requestInitialData();
                                }
                            }
                        }).show();
            }
        });

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Applies load flags that may have been set before the views existed.
        setLoadOptions(loadingMoreEnabled, pullRefreshEnabled);
    }

    @Override
    public void initData() {
        presenter = new ApiClient(getActivity());
        // The adapter gets the list and the empty and question views and handles them itself.
        adapter = new CampaignListAdapter(getActivity(), listView, emptyLayout, questionView);
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        // If the page is already visible, it starts refreshing without waiting for a pull.
        if (visibleToUser)
            listView.setRefreshing(true);
        listView.reset();

    }


    /**
     * Registers two RxBus subscriptions through addSubscription; both call retry only while the
     * error view is showing, and the Boolean one also needs a true value. Exceptions inside are
     * caught and printed, not passed on.
     */
    @Override
    public void onRetry() {

        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Boolean.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        try {
                            if (aBoolean && netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                                retry(netErrorLayout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }));

        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                                retry(netErrorLayout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

    /**
     * Releases the adapter when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * Showing the fragment restarts the list and the adapter's data; hiding it stops the adapter's
     * timer.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            listView.onShown();
            if (adapter != null) {
                adapter.initData();
            }
        } else {
            if (adapter != null) {
                adapter.stopTimer();
            }
        }


    }

    /**
     * Always restarts from firstPage, and shows the error state and stops when offline. If a page
     * request is already running, none is started; that request's callback then sees refreshMode 1
     * and asks for the first page. When pullRefreshEnabled is false, pull-to-refresh is switched
     * off after this refresh.
     */
    @Override
    public void onRefresh() {
        currentPage = firstPage;
        refreshMode = 1;
        if (!NetworkUtil.isConnected()) {
            showError("");
            return;
        }

        listView.setLoading(false);
        if (!pageLoading) {
            requestPage(currentPage);
        }

        if (!pullRefreshEnabled) {
            listView.setPullRefreshEnabled(false);
        }
    }

    /**
     * Asks for currentPage, which applyData has already moved past the last full page. It requests
     * only when the last adapter entry is non-null; any exception in that check is printed and
     * nothing is requested.
     */
    @Override
    public void onLoadMore() {
        refreshMode = 2;
        if (!NetworkUtil.isAvailable()) {
            showError("");
            return;
        }

        try {
            if (null != adapter.getCampaign(adapter.getItemCount() - 1)) {
                requestPage(currentPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mirrors onHiddenChanged becoming visible, so returning to the screen reloads the adapter's
     * data.
     */
    @Override
    public void onResume() {
        super.onResume();
        listView.onShown();
        if (adapter != null) {
            adapter.initData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.stopTimer();
        }
    }

    /**
     * This can run before the views exist, hence the null checks. Becoming visible retries only
     * when connected and the error view is up.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (NetworkUtil.isConnected() && netErrorLayout != null &&
                    netErrorLayout.getVisibility() == View.VISIBLE) {
                retry(netErrorLayout);
            }
            if (listView != null) {
                listView.setRefreshing(true);
            }
        }
    }

    /**
     * Shows the host's loading state, which is hidden again in both callbacks.
     */
    public final void requestInitialData() {
        ((BaseActivity) hostActivity).showLoading();
        presenter.fetchSettings(hostActivity, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                // A JSON-wrapped reply shows the yetbattery string and applies an empty
                // ProductList. When refreshMode is 1 or the adapter is empty, that replaces the
                // list and shows the empty view.
                if (JsonUtils.isJsonWrapped(object.toString())) {
                    showLoading2(AppHolder.getAppString(R.string.yetbattery));
                    applyData(new ProductList());
                }
                ((BaseActivity) hostActivity).hideLoading();
            }

            @Override
            public void onError(String errCode, String errMsg) {
                showLoading2(errMsg);
                ((BaseActivity) hostActivity).hideLoading();
            }
        });
    }

    /**
     * If a load-more sends page 3 and a refresh then sets refreshMode 1, page 3's reply is dropped
     * and requestPage(1) runs instead.
     */
    public final void requestPage(final int page) {
        pageLoading = true;
        presenter.submitCount(hostActivity,
                page, new ResultCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        pageLoading = false;
                        // a refresh asked while another page was loading takes the first page instead
                        if (refreshMode == 1 && page != firstPage) {
                            requestPage(firstPage);
                            return;
                        }
                        // A reply that is not JSON-wrapped is treated as an error.
                        if (JsonUtils.isJsonWrapped(object.toString())) {
                            ProductList products = new ProductList();
                            JsonUtils.addScholarshipItems(products, object);
                            applyData(products);
                        } else {
                            showError("");
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        pageLoading = false;
                        showError(errMsg);
                    }

                });
    }

    /**
     * Does nothing offline. Otherwise it hides the error view, shows the animation and list, and
     * resets the list into its refreshing state.
     */
    public void retry(View view) {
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

    /**
     * Entries are appended only when the adapter already has rows and this is not a refresh.
     * Otherwise the list is replaced, and the empty view or the list is shown depending on whether
     * anything arrived.
     */
    public final void applyData(ProductList products) {
        if (adapter.getItemCount() > 0 && refreshMode != 1) {
            adapter.addCampaigns(products);
            listView.loadMoreComplete();
        } else {
            adapter.replaceCampaigns(products);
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

        // a page with fewer than 10 entries is the last one
        if (products.getItemCount() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            // With currentPage 2 and 10 entries returned, the next load-more asks for page 3. With
            // 7 entries, currentPage stays 2 and no more pages are offered.
            currentPage++;
        }
    }
}
