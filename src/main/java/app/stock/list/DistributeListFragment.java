/*
 * Shows a paged campaign list with pull-to-refresh, load-more, empty and network-error states.
 * onRefresh and onLoadMore check connectivity and call requestData, whose success callback parses
 * one JSON array into a FrustrationScholarship and hands it through dispatchResult to
 * handleResult. handleResult replaces or appends adapter items, toggles the empty layout, advances
 * currentPage after a full page of 10 or more and reports the adapter's ids to NativeBridge.
 * currentPage, pageState and requesting are shared by these steps and decide whether a result
 * counts as a first page. Event-bus subscriptions registered in onRetry drive retries, partial
 * redraws and refreshes on the main thread.
 */
package app.stock.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api2.ApiClient;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import app.campaign5.CampaignAdapter;
import app.device2.DeviceHelper;
import app.json.JsonUtils;
import app.network.NetworkUtil;
import app.rx.RxBus;
import app.scheduler2.UiSchedulers;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;
import app.widgets.DialogClickListener;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import com.base.common.GTConfig;

import dialog.LoadingDialog;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import org.json.JSONObject;

import poor.constitutional.theme.apple.ReporterLiterature;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

public class DistributeListFragment extends BaseFragment implements ReporterLiterature.LoadListener {
    public ReporterLiterature listView;
    public CampaignAdapter adapter;
    /**
     * firstPage is where a refresh restarts; currentPage is the next page to request, and only
     * handleResult advances it.
     */
    public int firstPage = 1;
    public int currentPage = 1;
    public boolean pullRefreshEnabled = true;
    public boolean loadMoreEnabled = true;
    public View emptyLayout;
    public TextView emptyTitle;
    public LinearLayoutManager layoutManager;
    public WonderfulSake netErrorLayout;
    public AssociateEffort loadingLayout;
    /**
     * 1 marks a refresh (set by onRefresh and refreshData), 2 a load-more (set by onLoadMore);
     * handleResult appends only when this is not 1 and the adapter already has items.
     */
    public int pageState = 1;
    /**
     * Set when onRefresh issues a request and cleared by either callback of requestData; only
     * onRefresh checks it, so onLoadMore requests are not held back.
     */
    public boolean requesting = false;
    public LoadingDialog guideDialog;
    public ApiClient presenter;

    @Override
    public int getLayoutId() {
        return R.layout.deathcomfort;
    }

    @Override
    public void onLoadMore() {
        // This path checks isConnected while onRefresh checks isAvailable; both pass an empty
        // message to showErrorState, so only the layouts change and showLoading2 is skipped.
        pageState = 2;
        if (!NetworkUtil.isConnected()) {
            showErrorState("");
            return;
        }
        requestData(currentPage);
    }

    @Override
    public void initViews() {
        listView = rootView.findViewById(R.id.list_view);
        netErrorLayout = rootView.findViewById(R.id.net_error_layout);
        emptyLayout = rootView.findViewById(R.id.rl_empty);
        loadingLayout = rootView.findViewById(R.id.animLayout);
        emptyTitle = (TextView) rootView.findViewById(R.id.emptyTitle);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNetErrorClick(v);
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        // Applies the current flags, both true by default, which leaves load-more enabled on the
        // list.
        setPullRefresh(loadMoreEnabled, pullRefreshEnabled);
        emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.poplady, 0, 0);
        emptyTitle.setText(QuiteRepresent.getAppString(R.string.fifthbunch));
        // requestData calls presenter, so it can only run after this assignment.
        presenter = new ApiClient(hostActivity);
    }

    @Override
    public void initData() {
        // Built after initViews has found listView; handleResult, onResume and onPageReady all use
        // this adapter.
        adapter = new CampaignAdapter(getActivity(), listView);
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        listView.setRefreshing(true);
        listView.reset();
    }

    @Override
    public void onPageReady() {
        // Runs after every handled result and does nothing until initData has created the adapter.
        if (adapter != null)
            NativeBridge.getInstance().submitCampaigns(adapter.getRelatedIds());
    }

    @Override
    public void onRetry() {
        // Registers five subscriptions, each keyed by a decoded string and delivered on the main
        // thread; the retry handlers act only while the network-error layout is visible.
        addSubscription(RxBus.getInstance()
                .observe(StringHelper.decode("", ""), Boolean.class)
                .deliverOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean && netErrorLayout != null
                                && netErrorLayout.getVisibility() == View.VISIBLE) {
                            onNetErrorClick(netErrorLayout);
                        }
                    }
                }));
        addSubscription(RxBus.getInstance()
                .observe(StringHelper.decode("", ""), CampaignDistribute.class)
                .deliverOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute ad) throws Exception {
                        // Only rows between the first and last visible positions are redrawn, and
                        // only while the page is visible and every needed object exists.
                        if (isPageVisible()) {
                            if (ad == null || adapter == null || listView == null || layoutManager == null) return;
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                            adapter.notifyItemsInRange(ad, firstVisibleItemPosition, lastVisibleItemPosition);
                        }
                    }
                }));
        addSubscription(RxBus
                .getInstance()
                .observeSticky(StringHelper.decode("", ""), Bundle.class)
                .deliverOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (isPageVisible()) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }));
        addSubscription(RxBus.getInstance()
                .observe(StringHelper.decode("", ""), Bundle.class)
                .deliverOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                            onNetErrorClick(netErrorLayout);
                        }
                    }
                }));
        addSubscription(RxBus.getInstance()
                .observe(StringHelper.decode("", ""), Bundle.class)
                .deliverOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        // Resets paging and sets the list refreshing without checking page
                        // visibility.
                        refreshData();
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView runs only while rootView is null; afterwards the same rootView is
        // returned on every call.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again triggers a full refresh from firstPage.
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Paging resets before the network check, so a failed check is reported by showErrorState
        // as a first-page failure.
        currentPage = firstPage;
        pageState = 1;
        if (!NetworkUtil.isAvailable()) {
            showErrorState("");
            return;
        }
        listView.setRefreshTipEnabled(false);
        // 防抖。
        if (!requesting) {
            requestData(currentPage);
            requesting = true;
        }
        // Runs after the request is issued, so with pull refresh disabled the current refresh
        // still loads and later pulls are switched off.
        if (!pullRefreshEnabled) {
            listView.setPullRefreshEnabled(false);
        }
    }

    public final void requestData(int page) {
        presenter.fetchDetails(getActivity(), page, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                requesting = false;
                try {
                    // Exceptions from the cast, the parsing or handleResult are caught and
                    // dropped, in which case refreshComplete and loadMoreComplete are not called
                    // for this response.
                    JSONObject json = (JSONObject) object;
                    FrustrationScholarship jsonResult = new FrustrationScholarship();
                    JsonUtils.addScholarshipItems(jsonResult,
                            json.optJSONArray(StringHelper.decode("", "")));
                    dispatchResult(DistributeListFragment.this, jsonResult);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                requesting = false;
                // errorMsg is shown only while the fragment is resumed, visible and attached, and
                // only if it is not the empty string.
                if (isResumed() && isVisible() && getActivity() != null && !"".equals(errorMsg)) {
                    showLoading2(errorMsg);
                }
            }
        });
    }

    public final void handleResult(FrustrationScholarship jsonResult) {
        // Appends for a load-more onto a non-empty list; every other case, including a load-more
        // before any items exist, replaces the contents and ends the refresh indicator.
        if (adapter.getItemCount() > 0 && pageState != 1) {
            adapter.addScholarships(jsonResult);
            listView.loadMoreComplete();
        } else {
            adapter.resetScholarships(jsonResult);
            listView.refreshComplete();
            // After a replace, zero items shows the empty layout with its title and hides the
            // error and loading views.
            if (adapter.getItemCount() < 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyTitle.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);

                // showGuide reads the list's second child, so it is posted 500 ms later rather
                // than called directly.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGuide();
                    }
                }, 500);
            }
        }
        // 没有更多了。
        if (jsonResult.size() < 10) {
            listView.setNoMore(true);
        } else {
            // Ten or more items advance the page: page 1 returning 10 sets currentPage to 2, while
            // 7 items mark no more and keep page 1.
            listView.setNoMore(false);
            currentPage += 1;
        }
        onPageReady();
    }

    public final void showErrorState(String msg) {
        // Only a first-page failure swaps the list for the error and empty layouts; a later page
        // just ends the load-more and marks no more.
        if (currentPage == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);
            if (netErrorLayout != null) {
                netErrorLayout.setTextValue2(RemoteConfig.getInstance().netErrorText);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
        if (isResumed() && isVisible() && getActivity() != null && !"".equals(msg)) {
            showLoading2(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        listView.resume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The null checks cover calls made before initViews has assigned the views; with the
            // network back and the error layout shown this retries, otherwise it resets paging.
            if (NetworkUtil.isAvailable()
                    && netErrorLayout != null
                    && netErrorLayout.getVisibility() == View.VISIBLE) {
                onNetErrorClick(netErrorLayout);
            } else if (listView != null) {
                refreshData();
            }
        }
    }

    /**
     * Issues no request itself; it sets the list refreshing and resets currentPage and pageState
     * so the next result is handled as a first page.
     */
    public void refreshData() {
        listView.setRefreshing(true);
        currentPage = firstPage;
        pageState = 1;
    }

    public void onNetErrorClick(View v) {
        // Without a connection nothing changes and the error layout stays visible.
        if (!NetworkUtil.isConnected()) return;
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        // Shows and resets the list that showErrorState hid, then sets it refreshing.
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            listView.reset();
            listView.setRefreshing(true);
        }
    }

    /**
     * Stores both flags; false for load-more disables it on the list at once, but true never
     * re-enables it, and pullRefreshEnabled takes effect only later in onRefresh.
     */
    public void setPullRefresh(boolean loadMoreEnabled, boolean pullRefreshEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        this.pullRefreshEnabled = pullRefreshEnabled;
        if (listView != null) {
            if (!loadMoreEnabled) {
                listView.setLoadingMoreEnabled(false);
                listView.reset();
            }
        }
    }

    public void showGuide() {
        // Once the persisted GTConfig flag is set, right after the first showing, later calls
        // return early; a non-null guideDialog also blocks a second dialog while one is open.
        boolean isShown = GTConfig.instance()
                .getBooleanRaw(StringHelper.decode("", ""), false);
        if (isShown) {
            return;
        }
        if (listView == null) {
            return;
        }
        if (guideDialog == null) {
            // Anchors on root_layout inside the list's child at index 1; with no such child
            // nothing is shown and the flag stays unset.
            View view = listView.getChildAt(1);
            if (view == null) return;
            View v = view.findViewById(R.id.root_layout);
            guideDialog = new LoadingDialog(getActivity());
            guideDialog.showWithMargin(v, QuiteRepresent.getAppString(R.string.supposemedia), LoadingDialog.POSITION_LEFT,
                    DeviceHelper.getInstance().dpToPx(40.0F, getActivity()));
            guideDialog.setListener(new DialogClickListener() {
                @Override
                public void onClick(int which) {
                    guideDialog.dismiss();
                    guideDialog = null;
                }
            });
            guideDialog.show();
            GTConfig.instance().setBooleanValue(StringHelper.decode("", ""), true);
        }
    }

    /**
     * Static hop used by requestData's callback to reach handleResult on the given fragment.
     */
    public static void dispatchResult(DistributeListFragment target, FrustrationScholarship jsonResult) {
        target.handleResult(jsonResult);
    }
}
