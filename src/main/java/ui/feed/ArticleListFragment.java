/*
 * Paged feed list that loads FrustrationScholarship pages into a NewsAdapter through
 * ReporterLiterature's refresh and load-more callbacks, switching between the list, empty,
 * login-hint and network-error views. onRefresh and onLoadMore set loadType and call loadPage,
 * which picks the request path from channel and GTConfig mode. requestPage and
 * requestPromotionPage clear loading and hand results to onDataLoaded, which appends or replaces
 * data and advances pageIndex only after a full page. showError treats a first-page failure as a
 * full-screen error and a later one as the end of the list. RxBus events and becoming visible
 * reload when the error view is showing.
 */
package ui.feed;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api2.PromotionClient;

import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;

import app.text2.StringHelper;

import app.ui.base.BaseFragment;

import app.widgets.DialogClickListener;

import bus.RxBus;

import chart.listener.ChartListener;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;

import network.NetworkUtil;

import news.ui.NewsAdapter;

import ixdano.remainder.FamilyStop;

import poor.constitutional.theme.apple.ReporterLiterature;

import registry.ActivityRegistry;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

import ui.dialog4.MessageDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ArticleListFragment extends BaseFragment implements ReporterLiterature.LoadListener {

    public ReporterLiterature listView;
    public TextView emptyTitle;
    public TextView emptySubtitle;
    public View emptyLayout;
    public AssociateEffort animView;
    public WonderfulSake netErrorLayout;
    public NewsAdapter adapter;
    /**
     * Overwritten in onCreate from the arguments. loadPage compares it to a StringHelper key to
     * choose the promotion path.
     */
    public String channel = StringHelper.combine("", "");
    public int firstPage = 1;
    /**
     * Reset by onRefresh and incremented by onDataLoaded after a full page. showError compares it
     * with firstPage to tell a first load from a later one.
     */
    public int pageIndex = firstPage;
    public PromotionClient promotionHelper;
    public boolean pullRefreshEnabled = true;
    public boolean loadMoreEnabled = true;
    /**
     * 1 means refresh and 2 means load more. onDataLoaded appends only when this is not 1 and the
     * adapter already has items.
     */
    public int loadType = 1;
    /**
     * Mirrors setUserVisibleHint so initData can start a refresh if the hint arrived before it
     * ran.
     */
    public boolean visibleToUser = false;
    /**
     * Set when a request starts and cleared in every callback. onRefresh skips loadPage while it
     * is true.
     */
    public boolean loading = false;


    /**
     * The type is stored under a StringHelper key that onCreate reads back into channel.
     */
    public static synchronized ArticleListFragment newInstance(String type) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putString(StringHelper.combine("", ""), type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The list is only touched when it exists, and only to turn load-more off. pullRefreshEnabled
     * takes effect later, in onRefresh.
     */
    public void setLoadFlags(boolean allowLoadMore, boolean allowRefresh) {
        this.loadMoreEnabled = allowLoadMore;
        this.pullRefreshEnabled = allowRefresh;

        if(listView != null) {
            if(!loadMoreEnabled) {
                listView.setLoadingMoreEnabled(false);
                listView.reset();
            }
        }
    }

    /**
     * Replaces the list with the empty layout and makes the first liCount characters of the
     * subtitle clickable. For example, a liCount of 2 covers indices 0 and 1.
     */
    public final void showLoginHint() {
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }

        String displayText = QuiteRepresent.getAppString(R.string.cookieinstitution);
        // liCount must not exceed the length of displayText, or setSpan throws
        // IndexOutOfBoundsException.
        int liCount = 2;
        if(GTConfig.instance().getMode() == 2) {
            displayText =  QuiteRepresent.getAppString(R.string.deathlatter);
            liCount = 4;
        }

        SpannableString spannableString = new SpannableString(displayText);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The mode is read again at tap time, so it can differ from the mode used to build
                // the text.
                if(GTConfig.instance().getMode() == 2) {
                    MessageDialog.show3(hostActivity,  QuiteRepresent.getAppString(R.string.cornerevening),  QuiteRepresent.getAppString(R.string.atresolution),
                            new DialogClickListener() {
                                @Override
                                public void onClick(int which) {
                                    String classname =  WoundPastActivity.class.getSimpleName();
                                    // The main activity is looked up by its simple class name plus
                                    // FamilyStop.mainNum. If nothing is registered the confirm
                                    // does nothing.
                                    WoundPastActivity mainActivity = (WoundPastActivity) ActivityRegistry.find(classname + FamilyStop.mainNum);
                                    if (mainActivity != null) {
                                        mainActivity.switchTab(StringHelper.combine("", ""), "");
                                        mainActivity.refreshHomeFragment();
                                    }
                                }
                            });
                } else {
                    ActivityManager.openPrayChristianTimed(hostActivity, 317, 2);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(R.color.accompanymeaning));
                ds.setUnderlineText(false); //默认带下划线的哦
            }
        }, 0, liCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数是起始位置，第三个参数结束位置(JAVA的一贯作风：包前不包后)

        emptySubtitle.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        emptySubtitle.setMovementMethod(LinkMovementMethod.getInstance());
        emptySubtitle.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        animView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        // With no connection the error is shown instead of a load. Any exception from the
        // last-item lookup ends the call without loading.
        loadType = 2;

        if (!NetworkUtil.isNetworkConnected()) {
            this.showError("");
            return;
        }

        try {
            if (adapter.getItem(adapter.getItemCount() - 1) != null) {
                this.loadPage(pageIndex);
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void initViews() {
        listView = (ReporterLiterature) rootView.findViewById(R.id.list_view);
        emptyLayout = rootView.findViewById(R.id.empty_title_layout);
        netErrorLayout = (WonderfulSake) rootView.findViewById(R.id.net_error_layout);
        animView = (AssociateEffort) rootView.findViewById(R.id.anim_view);
        // Retry taps on the error layout go to reloadOnNetError.
        netErrorLayout.setClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                reloadOnNetError(v);
                                            }
                                        });

        emptyTitle = (TextView) rootView.findViewById(R.id.empty_title);
        emptySubtitle = (TextView) rootView.findViewById(R.id.empty_subtitle);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Re-applies flags that may have been set before listView existed, since setLoadFlags
        // skips the list while it is null.
        setLoadFlags(loadMoreEnabled, pullRefreshEnabled);
    }

    @Override
    public void initData() {
        // Depends on listView from initViews. setRefreshing(true) starts a load only when the
        // fragment was already marked visible.
        promotionHelper = new PromotionClient(getActivity());
        adapter = new NewsAdapter(getActivity(), this.channel);
        listView.setAdapter(adapter);
        listView.setLoadingListener(this);

        if(visibleToUser) {
            listView.setRefreshing(true);
        }

        listView.reset();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cleangod;
    }

    @Override
    public void onRetry() {
        // Subscribes to two RxBus streams, a Boolean one and a Bundle one, delivered on the main
        // thread. Each reloads only while the error layout is visible, and the Boolean one also
        // needs true. Exceptions, including unboxing a null Boolean, are printed and not rethrown.
        this.addSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Boolean.class)
                .q(AndroidSchedulers.mainThread())
                .u(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) {
                        try {
                            if (b) {
                                if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                                    reloadOnNetError(netErrorLayout);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        this.addSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Bundle.class)
                .q(AndroidSchedulers.mainThread())
                .u(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                try {
                    if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                        reloadOnNetError(netErrorLayout);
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
        // With no arguments, channel keeps its field default.
        if (getArguments() != null) {
            this.channel = getArguments().getString(StringHelper.combine("", ""));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call goes to super, and later calls return the cached rootView, so the
        // views and adapter survive re-attachment.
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
        // pageIndex and loadType are reset before the network check, so an offline refresh makes
        // showError show the full-screen error.
        pageIndex = firstPage;
        loadType = 1;

        if (!NetworkUtil.isNetworkAvailable()) {
            this.showError("");
            return;
        }

        listView.setFooterVisible(false);

        // No second load is started while one is in flight.
        if(!loading) {
            this.loadPage(pageIndex);
        }

        // This runs only after a refresh gets past the network check, so an offline first refresh
        // leaves pull-refresh on.
        if(!pullRefreshEnabled) {
            listView.setPullRefreshEnabled(false);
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

        visibleToUser = isVisibleToUser;
        // On becoming visible with network and the error view showing, it reloads. It then starts
        // a list refresh either way.
        if(visibleToUser) {
            if(NetworkUtil.isNetworkAvailable()) {
                if(netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                    reloadOnNetError(netErrorLayout);
                }
            }

            if(listView != null) {
                listView.setRefreshing(true);
            }
        }
    }

    /**
     * 网络异常 重试按钮的响应事件
     */
    public void reloadOnNetError(View v) {
        // 其实就是显示列表等组件，加载数据了

        if (!NetworkUtil.isNetworkConnected()) {
            return;
        }

        if(netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }

        if(animView != null) {
            animView.setVisibility(View.VISIBLE);
        }

        if(listView != null) {
            listView.setVisibility(View.VISIBLE);

            // reset followed by setRefreshing(true) starts a fresh pull-refresh, which leads
            // through onRefresh to page firstPage.
            listView.reset();
            listView.setRefreshing(true);
        }
    }

    /**
     * 加载内容，刷新或者加载更多
     */
    public final void loadPage(int page) {
        // 刷新界面的时候，就要去加载数据了

        if (channel.equals(StringHelper.combine("", ""))) {
            if (GTConfig.instance().getMode() == 1) {
                loading = true;
                emptyTitle.setText(QuiteRepresent.getAppString(R.string.fifthbunch));
                emptySubtitle.setText(QuiteRepresent.getAppString(R.string.remindable));

                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                requestPromotionPage(page);

            } else {
                this.showLoginHint();
                // The login-hint path never starts a request, so loading is cleared here for later
                // refreshes.
                loading = false;
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            loading = true;

            this.requestPage(page);
        }

    }

    public final void onDataLoaded(FrustrationScholarship feedBanner) {
        // 在成功加载的时候，去处理一下数据。
        if (adapter.getItemCount() > 0 && loadType != 1) {
            adapter.setData(feedBanner);
            listView.loadMoreComplete();
            if (feedBanner.getItemCount() < 10) {
                listView.setNoMore(true);
            }
        } else {
            adapter.replaceData(feedBanner);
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

        // Fewer than 10 items counts as the last page, and pageIndex stays put. For example, a
        // full first page of 10 moves pageIndex from 1 to 2 for the next onLoadMore, while a reply
        // of 7 sets no-more.
        if (feedBanner.getItemCount() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            ++this.pageIndex;
        }
    }

    /**
     * On the first page it hides the list and shows the error layout with RemoteConfig's
     * errorText. On later pages it only ends load-more and sets no-more.
     */
    public final void showError(String toast) {

        if (pageIndex == firstPage) {
            listView.refreshComplete();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);
            if (netErrorLayout != null) {
                netErrorLayout.setTextValue2(RemoteConfig.getInstance().errorText);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
            emptyLayout.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);
        } else {
            listView.loadMoreComplete();
            listView.setNoMore(true);

        }

        // The message is shown only when the fragment is resumed, visible and attached, and the
        // message is non-empty.
        if (this.isResumed() && this.isVisible() && this.getActivity() != null && !"".equals(toast)) {
            this.showLoading2(toast);
        }
    }

    public final void requestPage(int pageNo) {
        // A new ApiClient is created per call, and focusCount receives the page number and this
        // callback.
        app.api.ApiClient apilClient = new app.api.ApiClient();
        apilClient.focusCount(getActivity(), pageNo, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                // loading is cleared before parsing, so a failed cast or an exception in
                // onDataLoaded is swallowed without blocking later refreshes. A null result is
                // ignored.
                loading = false;

                try {
                    FrustrationScholarship feedBanner = (FrustrationScholarship) obj;
                    if (null != feedBanner) {
                        ArticleListFragment.this.onDataLoaded(feedBanner);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String reason, String msg) {
                loading = false;

                if (ArticleListFragment.this.isResumed() && ArticleListFragment.this.isVisible() && ArticleListFragment.this.getActivity() != null && !"".equals(msg)) {
                    ArticleListFragment.this.showLoading2(msg);
                }
            }
        });
    }

    public final void requestPromotionPage(int pageNo) {

        // Runs in two steps: initOrRefresh first, then submitScholarships with pageNo. An init
        // failure only clears loading and changes nothing on screen.
        promotionHelper.initOrRefresh(new ChartListener() {
            @Override
            public void onFailure(int reason, String msg) {
                loading = false;
            }

            @Override
            public void onSuccess(int status) {
                promotionHelper.submitScholarships(getActivity(), pageNo, new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        loading = false;

                        try {
                            FrustrationScholarship feedBanner = (FrustrationScholarship) obj;
                            if (null != feedBanner) {
                                ArticleListFragment.this.onDataLoaded(feedBanner);
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onFailure(String reason, String msg) {
                        loading = false;

                        if (ArticleListFragment.this.isResumed() && ArticleListFragment.this.isVisible() && ArticleListFragment.this.getActivity() != null && !"".equals(msg)) {
                            ArticleListFragment.this.showLoading2(msg);
                        }
                    }
                });
            }
        });



    }

}
