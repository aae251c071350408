/*
 * Runs the home screen: it binds the views, sets up a banner carousel and two child list
 * fragments, and reloads content from a custom pull container, lifecycle callbacks and many RxBus
 * events. refreshAll is the full reload: it fetches campaigns, reloads the product tabs, banner
 * images, event list and remote config, then refreshes both child fragments. stopAll and
 * refreshContent are lighter subsets used on resume, unhide and bus events. productModel is shared
 * by the banner adapter, the click listener and page-view stats, which read its tags and
 * campaigns. initViews creates the views, productModel and requestHelper that the other methods
 * use without null checks, so it must run first; onResume/onStop and onHiddenChanged start and
 * stop the banner, notices and event loading in pairs.
 */
package app.home2;

import accomplish.collection.ExpressionSettlement;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import app.widgets.DialogClickListener;
import app.json.JsonUtils;
import app.device2.DeviceHelper;
import app.home.menu.MenuDispatcher;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;
import app.log2.LogUtil;
import app.records.AppConstants;
import app.promotion.PromotionManager;
import app.campaign2.CampaignTracker;
import app.config2.ConfigSyncTask;
import app.ui.recordlist.RecordListFragment;
import app.feed.ProductListFragment;
import app.ui.base.BaseFragment;
import app.callback4.ResultCallback;
import app.network2.ApiService;
import functional.ThrowingConsumer;
import bus.RxBus;
import image.RoundCornersTransform;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.eventually.HireName;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import move.incorporate.encounter.testing.FalseTerrorism;

import run.container.operator.cry.BellManufacturing;
import run.would.poetry.earnings.AcrossPine;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, AppBarLayout.OnOffsetChangedListener, View.OnClickListener  {

    public static final String TAG = StringHelper.combine("", "");
    /**
     * Pull container whose scroll callback calls refreshAll; onDestroy detaches it and sets it to
     * null, so code running after that must check for null.
     */
    public ExpressionSettlement refreshLayout;
    public AppBarLayout appBarLayout;
    public CoordinatorLayout coordinatorLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public ImageView rightButton,rightButton2;
    public View statusHeightView;
    public TextView redCount,redCount2,profitMoreText;
    public Banner banner;
    public FalseTerrorism productLayout;
    public BellManufacturing eventLayout;
    public HireName quickEntry;
    public RecordListFragment analysisFragment;
    public ProductListFragment profitAreaFragment;
    public RelativeLayout bannerTopLayout;
    public LinearLayout refreshHeadLayout;
    public Toolbar toolbar;
    public TextView refreshHeadText;
    public ProgressBar refreshHeadProgress;
    public AcrossPine statusLayout;

    /**
     * Created in initViews; holds the tags the banner shows and the campaigns that clicks and
     * stats index, so callbacks check it for null.
     */
    public PromotionManager productModel = null;
    public ApiService requestHelper = null;
    /**
     * Created only in initData, so refreshAll and stopAll check it for null before requesting
     * config.
     */
    public ConfigSyncTask statsTracker = null;

    /**
     * The first onResume only clears this flag; restarting the banner, notices and refresh happens
     * from the second resume on.
     */
    public boolean firstResume = true;
    public boolean iconVisible = true;
    /**
     * Mirrors the last value passed to setHorizontalMargin so onOffsetChanged swaps toolbar params
     * only on a change, not on every offset event.
     */
    public boolean toolbarExpanded = true;
    /**
     * Edge flag: the threshold event is posted once when the offset crosses the limit, not on
     * every scroll step.
     */
    public boolean scrolledPastThreshold = false;
    /**
     * When non-empty and accepted by JsonUtils.matchesPattern, initData collapses the app bar at
     * start.
     */
    public String targetId = "";

    @Override
    public int getLayoutId() {
        return R.layout.recommendationrepresentation;
    }

    /**
     * Puts the tab into the argument bundle; the shown code does not read it back.
     */
    public static HomeFragment newInstance(String tab) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(StringHelper.combine("", ""), tab);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 設置appbar水平方向靠邊
     * @param flag
     */
    public void setHorizontalMargin(boolean flag) {
        // Stored before the params change so onOffsetChanged sees the new state on its next call.
        toolbarExpanded = flag;
        // Fresh params on each call with a 44dp height; true gives no margin, false gives 12dp on
        // both sides.
        AppBarLayout.LayoutParams params = new  AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceHelper.getInstance().dpToPx(44, getActivity()));
        if (flag) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(DeviceHelper.getInstance().dpToPx(12, getActivity()), 0, DeviceHelper.getInstance().dpToPx(12, getActivity()), 0);
        }
        toolbar.setLayoutParams(params);
    }

    // 更換兩個右上角按鈕的圖示
    private void hideIcons(){
        // Called from onOffsetChanged on every offset event, so both right buttons show these
        // images after any app bar movement.
        iconVisible = false;
        rightButton.setImageResource(R.mipmap.hypothesisoccasionally);
        rightButton2.setImageResource(R.mipmap.creaturealso);
    }

    // 刷新全部
    public void refreshAll() {
        Log.i(TAG, StringHelper.combine("", ""));
        // Passes true, where the sticky retry handler passes false for the same call.
        CampaignTracker.fetchCampaigns(getActivity(), true);
        if (null != productLayout) {
            productLayout.updateTabUi();
        }
        //Banner
        loadBannerImages();
        //重大事件
        loadEvents();
        //遙控配置
        if (statsTracker!=null){
            // Requests config with true; stopAll makes the same call with false.
            statsTracker.requestConfig(true);
        }
        // Child fragments refresh last, after the network reloads have been started.
        refreshContent();
    }

    // 刷新快捷入口
    public void hideQuickEntry() {
        // Calls reload on the quick entry view whenever it is bound.
        if (null != quickEntry) {
            quickEntry.reload();
        }
    }

    public void onAccountStatusChanged(int status) {

        LogUtil.infoTag(TAG, StringHelper.combine("", "") + status);

        hideQuickEntry();
        // Banner campaigns reload only while this fragment is shown; the quick entry and status
        // layout update either way.
        if (!isHidden()) {
            refreshBanners();
        }
        // statusLayout is used without a null check, so this needs initViews to have run.
        statusLayout.setAccountStatus(status,StringHelper.combine("", ""));
    }

    /**
     * Same tab UI update as refreshAll but with requestConfig(false) and no network reloads.
     */
    private void stopAll() {
        if (null != productLayout) {
            productLayout.updateTabUi();
        }
        if (statsTracker != null) {
            statsTracker.requestConfig(false);
        }
    }

    // 刷新中間內含
    private void refreshContent() {
        LogUtil.infoTag(TAG, StringHelper.combine("", ""));
        // Both child fragments stay null until initFragments runs, hence the checks.
        if (analysisFragment != null) {
            analysisFragment.refresh();
        }
        if (profitAreaFragment != null) {
            profitAreaFragment.refresh();
        }
    }

    private void refreshBanners() {
        if (productModel != null) {
            LogUtil.infoTag(TAG, StringHelper.combine("", ""));
            // Loads campaigns with CODE_1; loadBannerImages uses CODE_2 for the image list.
            productModel.loadCampaign(AppConstants.CODE_1);
        }
    }

    public void updateRedCount() {
        int val1 = GTConfig.instance().getIntOrZero(StringHelper.combine("", ""));
        int val2 = GTConfig.instance().getIntOrZero(StringHelper.combine("", ""));
        Log.i(TAG, StringHelper.combine("", "") + val1
                + StringHelper.combine("", "") + val2);

        // The second badge needs the sum of both counters above zero and a non-zero mode; with
        // val1 = 3, val2 = 0 and mode 1, redCount2 shows and redCount hides.
        if ((val1 + val2) > 0 && GTConfig.instance().getMode() != 0) {
            redCount2.setVisibility(View.VISIBLE);
        } else {
            redCount2.setVisibility(View.GONE);
        }

        // The first badge depends only on the second counter; onClick clears a counter and hides
        // it directly.
        if (val2 > 0 && GTConfig.instance().getMode() != 0) {
            redCount.setVisibility(View.VISIBLE);
        } else {
            redCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Without this registration onOffsetChanged never runs and margins, scroll status and
        // threshold events stay fixed.
        appBarLayout.addOnOffsetChangedListener(this);

        statsTracker = new ConfigSyncTask(getActivity());

        if (!TextUtils.isEmpty(targetId) && JsonUtils.matchesPattern(targetId)) {
            appBarLayout.setExpanded(false);
        }

        updateRedCount();
    }

    private void updateStatusHeight() {
        ViewGroup.LayoutParams params = statusHeightView.getLayoutParams();
        // Sizes the spacer view to the status bar height so the content below starts under it.
        params.height = DeviceHelper.getInstance().getStatusBarHeight(statusHeightView);
        statusHeightView.setLayoutParams(params);
    }

    @Override
    public void initViews() {
        banner = (Banner) rootView.findViewById(R.id.home_banner);
        bannerTopLayout = (RelativeLayout) rootView.findViewById(R.id.home_banner_top);
        refreshLayout = (ExpressionSettlement) rootView.findViewById(R.id.refresh_root);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.AppFragment_AppBarLayout);
        rightButton = (ImageView) rootView.findViewById(R.id.title_right_btn);
        redCount = (TextView) rootView.findViewById(R.id.item_redcount);
        statusHeightView = rootView.findViewById(R.id.statu_view_height);
        rightButton2 = (ImageView) rootView.findViewById(R.id.title_right_btn2);
        redCount2 = (TextView) rootView.findViewById(R.id.title_right_red2);
        productLayout = (FalseTerrorism) rootView.findViewById(R.id.ll_product_layout);
        eventLayout = (BellManufacturing) rootView.findViewById(R.id.event_layout);
        quickEntry = (HireName) rootView.findViewById(R.id.account_quick_entry);
        refreshHeadText = (TextView) rootView.findViewById(R.id.tv_refresh_head);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.CoordinatorLayout);
        collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.AppFragment_CollapsingToolbarLayout);
        refreshHeadLayout = (LinearLayout) rootView.findViewById(R.id.rl_refresh_head);
        refreshHeadProgress = (ProgressBar) rootView.findViewById(R.id.pb_refresh_head);
        toolbar = (Toolbar) rootView.findViewById(R.id.app_bar_layout);
        statusLayout = (AcrossPine)rootView.findViewById(R.id.real_statu_layout);
        profitMoreText = (TextView) rootView.findViewById(R.id.tv_profit_more);
        // Created before the listeners are attached because the banner callbacks and refresh paths
        // read these fields.
        productModel = new PromotionManager(getActivity());
        requestHelper = new ApiService();

        initBanner();
        initFragments();

        // Built-in refresh and load-more are turned off; onRefresh and onLoadMore are empty, and
        // pulling is handled by the header views and scroll callback set below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setView(refreshHeadLayout, refreshHeadText, refreshHeadProgress);
        refreshLayout.setOnScrollChangeListener(new ExpressionSettlement.ScrollChangeListener() {
            @Override
            public void onScroll() {
                refreshAll();
            }
        });
        rightButton.setOnClickListener(this);
        rightButton2.setOnClickListener(this);
        profitMoreText.setOnClickListener(this);
        // The product layout's button sends the page log through onPageReady.
        productLayout.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int position) {
                onPageReady();
            }
        });

        updateStatusHeight();
        markFirstRun();
    }

    public void markFirstRun() {
        GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false);
    }

    /**
     * Entry point for the product layout's page log; called from its button, onPageHidden and on
     * unhide.
     */
    @Override
    public void onPageReady() {
        if (productLayout != null) {
            productLayout.sendPageLog();
        }
    }

    @Override
    public void onPageHidden() {
        // Despite the name, this ends by sending the page log again through onPageReady, after
        // updating the tab UI.
        super.onPageHidden();
        LogUtil.error(StringHelper.combine("", ""));
        if (productLayout != null) {
            productLayout.updateTabUi();
        }
        onPageReady();
    }

    @Override
    public void onProgress(int count) {
        super.onProgress(count);
        // The count is only applied while the fragment is resumed and not hidden; otherwise it is
        // dropped.
        if (productLayout != null && isResumed() && !isHidden()) {
            productLayout.refreshItem(count);
        }
    }

    @Override
    public void onRetry() {
        // Every handler below runs on the main thread, is kept through addSubscription, and prints
        // any exception instead of rethrowing it.
        addSubscription(RxBus.getDefault().observeSticky(StringHelper.combine("", ""), Boolean.class)
        .q(AndroidSchedulers.mainThread())
        .u(new ThrowingConsumer<Boolean>() {

            @Override
            public void accept(Boolean v) {
                try {
                    // Only true triggers the reload; a null Boolean throws on unboxing and ends in
                    // the catch.
                    if (v) {
                        CampaignTracker.fetchCampaigns(getActivity(), false);
                        // stopAll is used here, so config is requested with false rather than the
                        // true used by refreshAll.
                        stopAll();
                        loadEvents();
                        loadBannerImages();
                        refreshContent();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getDefault().observeSticky(StringHelper.combine("", ""), Bundle.class)
        .q(AndroidSchedulers.mainThread())
        .u(new ThrowingConsumer<Bundle>() {

            @Override
            public void accept(Bundle bundle) {
                try {
                    // The page log step runs only while visible, but the child fragments refresh
                    // in every case.
                    if (isPageVisible()) {
                        onPageHidden();
                    }
                    refreshContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getDefault().observeSticky(StringHelper.combine("", ""), Bundle.class)
        .q(AndroidSchedulers.mainThread())
        .u(new ThrowingConsumer<Bundle>() {

            @Override
            public void accept(Bundle bundle) {
                try {
                    if (isPageVisible()) {
                        LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", ""));
                        onPageHidden();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""), CampaignDistribute.class)
        .q(AndroidSchedulers.mainThread())
        .u(new ThrowingConsumer<CampaignDistribute>() {

            @Override
            public void accept(CampaignDistribute value) {
                try {
                    if (isPageVisible()) {
                        onPageHidden();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""), CampaignDistribute.class)
        .q(AndroidSchedulers.mainThread())
        .u(new ThrowingConsumer<CampaignDistribute>() {

            @Override
            public void accept(CampaignDistribute value) {
                try {
                    if (isPageVisible()) {
                        // A null event is skipped; onProgress then checks resumed and hidden state
                        // again.
                        if (value != null) {
                            onProgress(value.getInt(StringHelper.combine("", "")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""), Boolean.class)
        .q(AndroidSchedulers.mainThread())
        .u(new ThrowingConsumer<Boolean>() {

            @Override
            public void accept(Boolean flag) {
                try {
                    LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    if (isPageVisible()) {
                        onPageHidden();
                    }
                    refreshContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""), Boolean.class)
        .q(AndroidSchedulers.mainThread())
        .u(new ThrowingConsumer<Boolean>() {

            @Override
            public void accept(Boolean bool) {
                try {
                    LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    if (isPageVisible()) {
                        // Only the light stopAll runs here, and only while the page is visible.
                        stopAll();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getDefault().observeSticky(StringHelper.combine("", ""), Boolean.class)
        .q(AndroidSchedulers.mainThread())
        .u(new ThrowingConsumer<Boolean>() {

            @Override
            public void accept(Boolean bool) {
                try {
                    LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    LogUtil.infoTag(StringHelper.combine("", ""),StringHelper.combine("", "") + GTConfig.instance().getMode());
                    if (null != productLayout) {
                        productLayout.restoreTab();
                    }
                    // The static flag is cleared before the loading view is shown, so one request
                    // produces one loading display.
                    if (MenuDispatcher.loginRequested) {
                        MenuDispatcher.loginRequested = false;
                        showLoading2(QuiteRepresent.getAppString(R.string.obviouslydeliver));
                    }
                    hideQuickEntry();
                    loadBannerImages();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        addSubscription(RxBus.getDefault().observeSticky(StringHelper.combine("", ""), Boolean.class)
        .q(AndroidSchedulers.mainThread())
        .u(new ThrowingConsumer<Boolean>() {

            @Override
            public void accept(Boolean bool) {
                try {
                    // A null value throws on unboxing and is caught below.
                    if (bool){
                        LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The first button opens settings, zeroes a stored counter and hides redCount; redCount2
        // is left as it was until updateRedCount runs again.
        if (id == R.id.title_right_btn) {
            new SettingsDispatcher().enterApp(getActivity());
            GTConfig.instance().setInt(StringHelper.combine("", ""), 0);
            LogUtil.infoTag(TAG, StringHelper.combine("", ""));
            redCount.setVisibility(View.GONE);
        } else if (id == R.id.title_right_btn2) {
            ActivityManager.openEveningFind(getActivity());
        } else if (id == R.id.tv_profit_more) {
            ActivityManager.openAdvantageHeavily(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detach first, then drop the reference; onOffsetChanged uses refreshLayout without a
        // check.
        if (refreshLayout != null) {
            refreshLayout.detachFromWindow();
            refreshLayout = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Mirrors onResume and onStop: shown starts the banner, notices and event loading and
        // refreshes content, hidden stops them.
        if (!hidden) {
            onPageReady();
            if (banner != null) {
                banner.start();
            }

            stopAll();

            refreshContent();

            if (productLayout != null) {
                productLayout.toggleNotice(true);
            }

            if (eventLayout != null) {
                eventLayout.setLoading(true);
            }

        } else {
            if (banner != null) {
                banner.stop();
            }
            if (productLayout != null) {
                productLayout.toggleNotice(false);
            }
            if (eventLayout != null) {
                eventLayout.setLoading(false);
            }
        }
    }

    // 依AppBar位移調整刷新狀態與邊距
    @Override
    public void onOffsetChanged(AppBarLayout mAppBarLayout, int verticalOffset) {
        // 完全收起、完全展開、滾動中
        if (Math.abs(verticalOffset) == mAppBarLayout.getTotalScrollRange()) {
            if (!toolbarExpanded) {
                setHorizontalMargin(true);
            }
            refreshLayout.setScrollStatus(false);
        } else if (verticalOffset == 0) {
            // Scroll status is true only when the app bar is fully expanded; every other offset
            // sets it false.
            refreshLayout.setScrollStatus(true);

            // The side margins apply while the bar is expanded or moving; full collapse removes
            // them.
            if (toolbarExpanded) {
                setHorizontalMargin(false);
            }
        } else {
            refreshLayout.setScrollStatus(false);

            if (toolbarExpanded) {
                setHorizontalMargin(false);
            }
        }

        hideIcons();
        // Threshold in pixels: if getDensity returns 2.0, rs is 600, so an offset of -650 is past
        // it and -599 is not.
        int rs = (int) (DeviceHelper.getInstance().getDensity(getContext()) * 300);
        if (Math.abs(verticalOffset) >= rs) {
            if (!scrolledPastThreshold) {
                scrolledPastThreshold = true;
                // Posts 1 when crossing past the threshold and 0 on coming back; resetAppBarOffset
                // also posts 0.
                RxBus.getDefault().post(StringHelper.combine("", ""), 1);
            }
        } else {
            if (scrolledPastThreshold) {
                scrolledPastThreshold = false;
                RxBus.getDefault().post(StringHelper.combine("", ""),0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes refresh content only when not hidden, but restart the banner, notices and
        // event loading either way.
        if (!firstResume) {
            if (!isHidden()) {
                stopAll();

                refreshContent();
            }

            if (banner != null) {
                banner.start();
            }

            if (productLayout != null) {
                productLayout.toggleNotice(true);
            }

            if (eventLayout != null) {
                eventLayout.setLoading(true);
            }
        } else {
            firstResume = false;
        }
    }

    @Override
    public void onStop() {
        // Stops exactly what onResume starts, so notices and event loading stay paired with
        // visibility.
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
        if (productLayout != null) {
            productLayout.toggleNotice(false);
        }

        if (eventLayout != null) {
            eventLayout.setLoading(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Both listener callbacks are left empty; refreshing goes through the scroll callback set in
     * initViews.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    // 每個輪播頁只上報一次
    public boolean[] pageLoaded = null;

    private void requestProductDetail(int pos) {
        FrustrationScholarship campaigns = productModel.campaigns;
        // An out-of-range position falls back to 0: with 3 items, -1 and 3 both become 0.
        pos = (pos < 0 || pos >= campaigns.getItemCount()) ? 0 : pos;
        if (pageLoaded == null) {
            // Sized once from the item count at the first call and not reset here; a later
            // position beyond that size throws, which onPageSelected catches.
            pageLoaded = new boolean[campaigns.getItemCount()];
            for (int i = 0; i < campaigns.getItemCount(); i++) {
                pageLoaded[i] = false;
            }
        }

        CampaignDistribute item = campaigns.getItem(pos);
        int typeVal = item.getInt(StringHelper.combine("", ""));
        // Each index reports its stat once for the fragment's lifetime.
        if (!pageLoaded[pos]) {
            pageLoaded[pos] = true;
            new ApiService().sendStatInt(hostActivity, typeVal, StringHelper.combine("", ""));
        }
    }

    // 重設並設定為未滑動
    public void resetAppBarOffset() {
        // Logs whether this runs on the main thread.
        LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", "") + (Looper.getMainLooper() == Looper.myLooper()));

        refreshContent();
        CoordinatorLayout.LayoutParams  params =
        (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // The offset is reset only when the behavior is an AppBarLayout.Behavior and the offset is
        // non-zero, moving the bar straight to expanded.
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if(behavior instanceof AppBarLayout.Behavior){
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if(topAndBottomOffset != 0){
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
        // The flag is cleared and 0 is posted even if the threshold was not crossed, so listeners
        // always get the reset.
        scrolledPastThreshold = false;
        RxBus.getDefault().post(StringHelper.combine("", ""),0);
    }

    /**
     * banner相關設定
     */
    private void initBanner() {
        // Pages advance every 5000 units of the banner's loop timer.
        banner.setLoopTime(5000);
        //指示器
        banner.setIndicator(new CircleIndicator(getActivity()));
        //處理圖片上的點擊事件
        banner.setOnBannerListener(new BannerClickListener());
        //圓角
        banner.setBannerRound(6);

        banner.setBannerGalleryEffect(0, 0, 1.0f);

        //切換banner時上報
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Passes position - 1; requestProductDetail turns -1 into 0, so position 0 and
                    // 1 both report item 0. Failures are ignored.
                    requestProductDetail(position - 1);
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initFragments() {
        // Uses the child manager so both lists belong to this fragment; the fields are set before
        // the transaction commits.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        analysisFragment = RecordListFragment.newInstance("", StringHelper.combine("", ""));
        profitAreaFragment = ProductListFragment.newInstance(StringHelper.combine("", ""));

        transaction.add(R.id.analysisFragment, analysisFragment)
        .add(R.id.profitAreaFragment, profitAreaFragment).commit();
    }

    public void loadEvents() {
        requestHelper.fetchScholarships(hostActivity, new ResultCallback() {

            @Override
            public void onSuccess(Object data) {
                try {
                    FrustrationScholarship scholars = (FrustrationScholarship) data;
                    // The list shows only with at least one item; null data, an empty list, a cast
                    // failure or an error response hide it.
                    if (scholars != null && scholars.getItemCount() > 0) {
                        eventLayout.showDistributes(scholars);
                        eventLayout.setVisibility(View.VISIBLE);
                    } else {
                        eventLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    eventLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String status, String msg) {
                eventLayout.setVisibility(View.GONE);
            }
        });
    }

    private void loadBannerImages() {
        // Requests the image list with CODE_2; the string response is parsed into
        // productModel.tags.
        requestHelper.postPaint(getActivity(), "" + AppConstants.CODE_2, new ResultCallback() {

            @Override
            public void onSuccess(Object data) {
                try {
                    // A null or non-string result throws here and ends in the empty catch, leaving
                    // the banner unchanged.
                    String result = (String) data;
                    result = result.trim();
                    if (productModel == null)
                        return;
                    productModel.loadTags(result);
                    // An empty parse gets one blank tag so the adapter always has at least one
                    // page.
                    if (productModel.tags.size() == 0) {
                        productModel.tags.add(" ");
                    }
                    banner.setBackgroundResource(R.color.framenut);
                    banner.setAdapter(new BannerImageAdapter<String>(productModel.tags) {//數據源為本地資源名或者網絡url
                        @Override
                        public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                            boolean rs = false;
                            // A tag containing the marker is read as a local resource name: the
                            // text four characters after the last marker is looked up in this
                            // package.
                            if (data.contains(StringHelper.combine("", ""))) {
                                String name = data.substring(data.lastIndexOf(StringHelper.combine("", "")) + 4);
                                int resId = getResources().getIdentifier(name, StringHelper.combine("",""), getActivity().getPackageName());
                                // getIdentifier returns 0 when no resource matches, so the tag is
                                // then loaded as given.
                                if (resId != 0) {
                                    Glide.with(getActivity())
                                            .load(resId)
                                            .transform(new RoundCornersTransform(getActivity(), 8))// 實現圓角效果
                                            .into(holder.imageView);
                                    rs = true;
                                }
                            }
                            if (!rs) {
                                Glide.with(getActivity())
                                        .load(data)
                                        .transform(new RoundCornersTransform(getActivity(), 8))// 實現圓角效果
                                        .into(holder.imageView);
                            }
                        }
                    });
                    // Replaces the listener set in initBanner with a fresh instance after each
                    // adapter swap.
                    banner.setOnBannerListener(new HomeFragment.BannerClickListener());// 點击响应
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String status, String msg) {
            }
        });
    }

    /**
     * A click on page n acts on campaigns item n, not on the tag at n; a null model, list or item
     * stops the click, and exceptions are ignored.
     */
    public class BannerClickListener implements OnBannerListener {
        @Override
        public void OnBannerClick(java.lang.Object data, int position) {
            try {
                SettingsDispatcher nav = new SettingsDispatcher();
                if (productModel != null) {
                    FrustrationScholarship campaigns = productModel.campaigns;
                    if (campaigns == null)
                        return;
                    CampaignDistribute pi = campaigns.getItem(position);
                    if (pi == null)
                        return;
                    productModel.handleAction(getActivity(), pi);
                }
            } catch (Exception e) {
            }
        }
    }
}
