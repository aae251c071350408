/*
 * Loads a paged list of records from ApiClient.postTaskList into a NewsAdapter shown in a
 * ReporterLiterature list, and switches between the list, a loading animation, an empty view and a
 * network-error view. Pull-to-refresh (onRefresh) resets page and sets loadMode 1, while reaching
 * the end (onLoadMore) sets loadMode 2; both go through loadPage, which raises the loading flag
 * and calls fetchPage. The request callback clears that flag and hands data to handleResult, which
 * replaces or appends rows and advances page only after a full batch of 10, or it calls
 * showErrorState on failure. The first refresh waits until the fragment is visible: initData or
 * setUserVisibleHint calls listView.setRefreshing(true) once and clears firstLoad3. Error-layout
 * clicks, RxBus events and becoming visible all recover through retry.
 */
package app.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;

import app.callback4.RemoteConfig;

import callback.ResultCallback;

import functional.ThrowingConsumer;

import ixdano.remainder.FamilyStop;

import poor.constitutional.theme.apple.ReporterLiterature;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

import app.api.ApiClient;

import app.resources.AppSettings;

import app.order.OrderManager;

import app.text2.StringHelper;

import scheduler.SchedulerProvider;

import app.widgets.DialogClickListener;

import app.ui.base.BaseFragment;

import news.ui.NewsAdapter;

import ui.dialog4.MessageDialog;

import bus.RxBus;

import network.NetworkUtil;

import registry.ActivityRegistry;

public class NewsListFragment extends BaseFragment implements ReporterLiterature.LoadListener {

    /**
     * Stores the three values in the arguments Bundle, where onCreate reads them back; they are
     * kept across fragment re-creation instead of being passed through fields.
     */
    public static synchronized NewsListFragment newInstance(int categoryId, int channelId, boolean firstLoad) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt(StringHelper.combine("", ""), categoryId);
        args.putInt(StringHelper.combine("", ""), channelId);
        args.putBoolean(StringHelper.combine("", ""), firstLoad);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives pull-to-refresh and load-more callbacks through this fragment, which initData
     * registers as its LoadListener.
     */
    public ReporterLiterature listView;
    public NewsAdapter adapter;

    /**
     * The four state views are contentLayout's children netErrorLayout, animView, emptyLayout and
     * listView, which retry, setCategory, handleResult and showErrorState show and hide together.
     */
    public View contentLayout;
    public WonderfulSake netErrorLayout;
    public AssociateEffort animView;
    public View emptyLayout;
    public TextView emptyTitle;
    public TextView emptySubtitle;
    public ImageView questionView;

    public int categoryId;
    public int pageSize;
    public String query = StringHelper.combine("", "");
    /**
     * onRefresh resets page to this value, and showErrorState compares page against it to tell a
     * failed first load from a failed load-more.
     */
    public int firstPage = 1;
    public int page = firstPage;

    // 1 = refresh, 2 = load more
    public int loadMode = 1;
    public boolean visibleToUser = false;
    public boolean loading = false;

    /**
     * Filled from the category record in initData and setCategory, then sent with every request
     * and passed to the question view's mode-1 action.
     */
    public String lastId = "";
    // Whether the first refresh is still pending
    public boolean firstLoad3 = true;
    public boolean dark;

    @Override
    public int getLayoutId() {
        return R.layout.degreeswim;
    }

    /**
     * Needs initViews to have run, because the views are used without null checks; the adapter may
     * still be null here, since initData calls this before creating it and passes the flag to the
     * constructor instead.
     */
    public void applyTheme(boolean dark) {
        this.dark = dark;
        if (adapter != null) {
            adapter.setNightMode(dark);
        }
        if (dark) {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.dressinflation));
            emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.thereforetravel, 0, 0);
            emptyTitle.setTextColor(getResources().getColor(R.color.framenut));
            emptySubtitle.setTextColor(getResources().getColor(R.color.farapart));
            animView.setImageSrc(R.mipmap.freedomyield);
            netErrorLayout.titleView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.handlethin, 0, 0);
        } else {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.framenut));
            emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.easilyadvise, 0, 0);
            emptyTitle.setTextColor(getResources().getColor(R.color.forwarddeputy));
            emptySubtitle.setTextColor(getResources().getColor(R.color.gunevaluation));
            animView.setImageSrc(R.mipmap.optionmedium);
            netErrorLayout.titleView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.moodcompletely, 0, 0);
        }
    }

    public boolean refreshEnabled = true;
    public boolean loadMoreEnabled = true;

    /**
     * Only disabling load-more takes effect at once on an existing list; enabling just updates the
     * field, and refreshEnabled is read later by onRefresh.
     */
    public void updateLoadState(boolean isLoadMore, boolean isRefresh) {
        this.loadMoreEnabled = isLoadMore;
        this.refreshEnabled = isRefresh;

        if (listView != null && !isLoadMore) {
            listView.setLoadingMoreEnabled(false);
            listView.reset();
        }
    }

    @Override
    public void onLoadMore() {
        // page is not reset here: after a full batch handleResult has already advanced it, so the
        // next request asks for the following page.
        loadMode = 2;
        if (!NetworkUtil.isNetworkAvailable()) {
            showErrorState("");
            return;
        }

        try {
            // A request starts only when the last row's lookup returns non-null; any exception
            // from the lookup leaves no request started.
            CampaignDistribute distribute = adapter.getItem(adapter.getItemCount() - 1);
            if (distribute != null) {
                loadPage(page);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Must run before initData and applyTheme, which use these views without null checks.
     */
    @Override
    public void initViews() {
        contentLayout = rootView.findViewById(R.id.content_layout);
        listView = (ReporterLiterature) rootView.findViewById(R.id.list_view);
        emptyLayout = rootView.findViewById(R.id.empty_title_layout);
        netErrorLayout = (WonderfulSake) rootView.findViewById(R.id.net_error_layout);
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry(v);
            }
        });
        emptyTitle = (TextView) rootView.findViewById(R.id.empty_title);
        emptySubtitle = (TextView) rootView.findViewById(R.id.empty_subtitle);
        animView = (AssociateEffort) rootView.findViewById(R.id.anim_view);
        questionView = (ImageView) rootView.findViewById(R.id.community_question_view);
        questionView.setVisibility(View.VISIBLE);
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GTConfig mode selects the action: mode 1 opens a screen with lastId, mode 2
                // shows a dialog, and any other mode opens a different screen.
                if (GTConfig.instance().getMode() == 1) {
                    ActivityManager.openTransportationPerfectForResult(getActivity(), 0, lastId);
                } else if (GTConfig.instance().getMode() == 2) {
                    MessageDialog.show3(getActivity(), QuiteRepresent.getAppString(R.string.cornerevening),
                            QuiteRepresent.getAppString(R.string.atresolution),
                            new DialogClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // The main activity is looked up by its simple class name plus
                                    // FamilyStop.mainNum; the host activity is finished even when
                                    // no match is found.
                                    WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                                    if (activity != null) {
                                        activity.switchTab(StringHelper.combine("", ""), "");
                                        activity.refreshHomeFragment();
                                    }
                                    getActivity().finish();
                                }
                            });
                } else {
                    ActivityManager.openPrayChristianTimed(getActivity(), 203, 3);
                }
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Reapplies flags that updateLoadState may have stored before listView existed.
        updateLoadState(loadMoreEnabled, refreshEnabled);
    }

    @Override
    public void initData() {
        // The theme is applied before the adapter exists, so the adapter receives the same flag
        // through its constructor.
        dark = AppSettings.nightMode;
        applyTheme(dark);
        CampaignDistribute category = OrderManager.getInstance().getById(categoryId);
        if (category != null) {
            lastId = category.getString(StringHelper.combine("", ""));
        }
        adapter = new NewsAdapter(getActivity(), query, dark);
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);
        listView.reset();
        // When setUserVisibleHint ran before the views existed, the deferred first refresh starts
        // here, and clearing firstLoad3 keeps setUserVisibleHint from starting it again.
        if (visibleToUser) {
            listView.setRefreshing(true);
            firstLoad3 = false;
        }
    }

    @Override
    public void onRetry() {
        // A true Boolean event retries only while the error view is showing; a false value is
        // ignored.
        this.addSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Boolean.class)
                .observeOn(SchedulerProvider.mainThread())
                .subscribeWith(new ThrowingConsumer<Boolean>() {

                    @Override
                    public void accept(Boolean value) {
                        try {
                            if (value && (netErrorLayout != null) && (netErrorLayout.getVisibility() == View.VISIBLE)) {
                                retry(netErrorLayout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        // Any Bundle event retries while the error view is showing; the Bundle's contents are not
        // read.
        this.addSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class).observeOn(SchedulerProvider.mainThread())
                .subscribeWith(new ThrowingConsumer<Bundle>() {

                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if ((netErrorLayout != null) && (netErrorLayout.getVisibility() == View.VISIBLE)) {
                                retry(netErrorLayout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getInt(StringHelper.combine("", ""), 0);
            // Without arguments the fields keep their defaults; with arguments, absent int keys
            // fall back to 0 and 14.
            pageSize = getArguments().getInt(StringHelper.combine("", ""), 14);
            firstLoad3 = getArguments().getBoolean(StringHelper.combine("", ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base inflation runs only once, so a later call returns the existing rootView with
        // its views and list contents intact.
        if (rootView == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            listView.refreshView();
        }
    }

    @Override
    public void onRefresh() {
        // page and loadMode are reset before the network check, so a failure here makes
        // showErrorState see page == firstPage and show the full error view.
        page = firstPage;
        loadMode = 1;
        if (!NetworkUtil.isNetworkConnected()) {
            showErrorState("");
            return;
        }
        listView.setLoadingMore(false);

        // While a request is in flight, no second one starts; the loading flag is cleared in both
        // callback paths.
        if (!loading) {
            loadPage(page);
        }
        // With refreshEnabled false, the first refresh still loads, then pull-to-refresh is
        // switched off.
        if (!refreshEnabled) {
            listView.setPullRefreshEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.refreshView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (NetworkUtil.isNetworkConnected() && (netErrorLayout != null) && (netErrorLayout.getVisibility() == View.VISIBLE)) {
                retry(netErrorLayout);
            }
            if ((listView != null) && firstLoad3) {
                listView.setRefreshing(true);
                firstLoad3 = false;
            }
        }
    }

    public void setCategory(int categoryId, int channelId) {
        this.categoryId = categoryId;
        // The second argument is stored in pageSize, as onCreate does with the second int
        // argument.
        this.pageSize = channelId;
        CampaignDistribute category = OrderManager.getInstance().getById(categoryId);
        if (category != null) {
            lastId = category.getString(StringHelper.combine("", ""));
        }
        // When firstLoad3 is still set, the pending first refresh will pick up the new lastId;
        // otherwise the list is hidden behind the animation and refreshed now.
        if (!firstLoad3) {
            netErrorLayout.setVisibility(View.GONE);
            animView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            listView.setRefreshing(true);
        }
    }

    /**
     * Does nothing while offline; otherwise it hides the content, shows the animation and calls
     * setRefreshing(true) after resetting the list.
     */
    public void retry(View v) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        if (listView != null) {
            netErrorLayout.setVisibility(View.GONE);
            animView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);

            listView.reset();
            listView.setRefreshing(true);
        }
    }

    public final void loadPage(int page) {
        loading = true;
        fetchPage(page);
    }

    /**
     * Rows are appended only when the list is non-empty and the mode is load-more; otherwise they
     * replace the list. For example, a refresh returning 10 rows shows the list and moves page
     * from 1 to 2; a load-more returning 4 appends them, sets no-more and leaves page at 2; a
     * refresh returning 0 shows the empty view.
     */
    public final void handleResult(FrustrationScholarship scholarship) {
        if ((adapter.getItemCount() > 0) && (loadMode != 1)) {
            // 更多数据
            listView.setVisibility(View.VISIBLE);
            adapter.appendData(scholarship);
            listView.loadMoreComplete();
            if (scholarship.getItemCount() < 10) {
                listView.setNoMore(true);
            }
        } else {
            adapter.replaceData(scholarship);
            listView.refreshComplete();
            if (adapter.getItemCount() < 1) {
                netErrorLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                netErrorLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }

        // A batch under 10 means the last page, so page advances only when a full batch arrives.
        if (scholarship.getItemCount() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            page++;
        }
    }

    public final void showErrorState(String errorMsg) {
        // On the first page, the list is replaced by the error view with the remote-configured
        // text; on later pages, only the load-more footer is finished and further loading stops.
        if (page == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            netErrorLayout.setTextValue2(RemoteConfig.getInstance().networkErrorText);
            netErrorLayout.setVisibility(View.VISIBLE);
            animView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
    }

    public final void fetchPage(int page) {
        ApiClient client = new ApiClient();
        // Each call creates its own ApiClient, passing lastId, the page number and a count of 10.
        client.postTaskList(getActivity(), lastId, page, 10, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                loading = false;
                try {
                    // A null result, or one that is not a FrustrationScholarship, is dropped
                    // without updating the list.
                    FrustrationScholarship scholarship = (FrustrationScholarship) result;
                    if (scholarship != null) {
                        handleResult(scholarship);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String code, String message) {
                loading = false;
                showErrorState(message);
                // The message is shown only when the fragment is resumed, visible and attached and
                // the message is non-empty, while the error state is applied in all cases.
                if (isResumed() && isVisible() && (getActivity() != null)) {
                    if (!"".equals(message)) {
                        showLoading2(message);
                    }
                }
            }
        });
    }
}
