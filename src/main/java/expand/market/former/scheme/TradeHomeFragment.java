/*
 * Runs a home screen that hosts five child pages (ProductOrderFragment, OrderListFragment,
 * ExtraNewsFragment, MyPageFragment, LostDialogueFragment) in a pager, with a header, a guest
 * login prompt, a notice bar, a trade panel and a coupon progress card around them. initViews
 * binds the header views, and initData posts setupPager, which builds the adapter so that each
 * page is created lazily through getPageAt and then selects the tab passed in the arguments.
 * onResume, onHiddenChanged and onRefreshed re-run refreshGuestView, updateTitle and the coupon
 * fetch, gated by the login status read from GTConfig. refreshCoupon feeds server data into
 * showCoupon, which may animate a number with CouponCountdown, while onRetry subscribes to RxBus
 * events that repeat these refreshes. currentPage, currentTab, the tabSwitching and
 * pendingTabSelect pair and couponChecked are shared between these paths and decide which
 * refreshes run.
 */
package expand.market.former.scheme;

import afraid.roll.translate.sales.AdjustmentSecretary;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.api2.ApiClient;

import app.ui.base.BaseFragment;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import app.callback4.CouponDialog;
import callback.ResultCallback;

import chart.listener.ChartListener;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import app.config.ConfigReader;

import app.filter.dates.DateUtils;

import app.device2.DeviceHelper;

import app.ui.messagedialog.MessageDialog;

import app.dialogue.ui.LostDialogueFragment;

import ui.emptystate.BaseEmptyStateFragment;

import expand.market.abuse.TobaccoDetailed;
import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import flow.CampaignFlow;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

import app.json.JsonUtils;

import app.home.menu.MenuDispatcher;

import mine.MyPageFragment;

import move.incorporate.ceiling.lab.PerhapsPeak;

import ui.news.ExtraNewsFragment;

import app.order.OrderManager;

import orderlist.OrderListFragment;

import org.json.JSONObject;

import pager.ScholarshipPagerAdapter;

import app.order3.ProductOrderFragment;

import app.promotion.PromotionManager;

import run.would.poetry.trace.MeetingHer;

import scandal.negotiation.education.CommercialAppoint;
import scandal.note.process.what.WoodenBag;

import scheduler.UiSchedulers;

import session.IdleMonitor;
import session.LogBuffer;

import app.settings2.SettingsDispatcher;

import app.text2.StringHelper;

import text.StringUtils;

import app.widgets.DialogClickListener;

/**
 * Implements View.OnClickListener so the header buttons, the guest prompt and the trade panel all
 * register this fragment and are routed through onClick into handleClick.
 */
public class TradeHomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The arguments bundle is set but holds no tab key, so onCreate's getString returns null and
     * currentTab falls back to its default value.
     */
    public static TradeHomeFragment newInstance() {
        TradeHomeFragment fragment = new TradeHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page treated as active. It is written by getPageAt, selectTab and onPageSelected, and
     * read by onHiddenChanged and refreshGuestView to forward callbacks; it may still be null
     * before setupPager runs.
     */
    public BaseFragment currentPage = null;
    /**
     * Each page field stays null until getPageAt first asks for its position; after that the same
     * instance is reused for the fragment's lifetime.
     */
    public ProductOrderFragment tradePage = null;
    public OrderListFragment fundPage = null;
    public ExtraNewsFragment marketPage = null;
    public MyPageFragment myPage = null;
    public LostDialogueFragment supportPage = null;


    /**
     * Maps pager positions 0 to 4 to fixed page types and creates each one on its first request.
     * For example, the adapter asking for index 2 gets marketPage, built by
     * ExtraNewsFragment.newInstance the first time and reused afterwards.
     */
    public final BaseFragment getPageAt(int position) {
        if (position == 0) {
            if (tradePage == null) {
                tradePage = ProductOrderFragment.newInstance();
            }
            // Only when currentTab equals the key returned here does the request also make this
            // page the current one; otherwise currentPage is left untouched.
            if (currentTab.equals(StringHelper.combine("", ""))) {
                currentPage = tradePage;
            }
            return tradePage;
        } else if (position == 1) {
            if (fundPage == null) {
                fundPage = OrderListFragment.newInstance();
            }
            if (currentTab.equals(StringHelper.combine("", ""))) {
                currentPage = fundPage;
            }
            return fundPage;
        } else if (position == 2) {
            if (marketPage == null) {
                marketPage = ExtraNewsFragment.newInstance();
            }
            if (currentTab.equals(StringHelper.combine("", ""))) {
                currentPage = marketPage;
            }
            return marketPage;
        } else if (position == 3) {
            if (myPage == null) {
                myPage = MyPageFragment.newInstance();
            }
            if (currentTab.equals(StringHelper.combine("", ""))) {
                currentPage = myPage;
            }
            return myPage;
        } else if (position == 4) {
            if (supportPage == null) {
                supportPage = LostDialogueFragment.newInstance();
            }
            if (currentTab.equals(StringHelper.combine("", ""))) {
                currentPage = supportPage;
            }
            return supportPage;
        }
        // Any position outside 0 to 4 creates nothing and returns whatever currentPage already
        // holds, which can be null.
        return currentPage;
    }

    /**
     * Menu loaded by MenuDispatcher in setupPager; it is passed to the adapter, and its page count
     * sets the pager's offscreen limit.
     */
    public FrustrationScholarship scholarship;

    public ViewPager.OnPageChangeListener pageListener;
    public ScholarshipPagerAdapter pagerAdapter;

    public TobaccoDetailed tabLayout;
    public AdjustmentSecretary viewPager;

    public String pageKey = StringHelper.combine("", "");

    /**
     * Set to true in onStop and reset to false when the fragment becomes visible again with
     * userInfoView bound.
     */
    public boolean stopped = false;
    /**
     * selectTab sets tabSwitching and pendingTabSelect together. onPageSelected clears
     * pendingTabSelect after doing its own refresh, and onHiddenChanged reads both flags so that a
     * programmatic switch is not refreshed twice.
     */
    public boolean tabSwitching = false;
    public boolean pendingTabSelect = false;
    /**
     * Tab key taken from the arguments. It decides which page getPageAt marks as current and which
     * tab setupPager selects first.
     */
    public String currentTab = StringHelper.combine("", "");


    /**
     * Created once by startCountdown and reused by later calls.
     */
    public CouponCountdown countdown;

    public View couponLayout;

    public ApiClient apiService;

    public MeetingHer userInfoView;

    public PromotionManager dialogHelper = null;

    public WoodenBag noticeView;
    public View noticeLayout;

    public TextView titleView;

    public TextView rightBtn;

    public TextView loginText, registerText;

    public View statusHeightView;

    /**
     * A null or empty argument is replaced before setupPager passes currentTab to selectTab, where
     * tab.equals would otherwise throw on null.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentTab = getArguments().getString(StringHelper.combine("", ""));
            if (currentTab == null || currentTab.length() < 1)
                currentTab = StringHelper.combine("", "");
        }
    }

    /**
     * Kept in a field so the anonymous listener in showCoupon can remove itself after the first
     * layout pass.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Delegates to BaseFragment and returns the inherited rootView; nothing is inflated here, and
     * the layout id comes from getLayoutId.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public LinearLayout guestLayout;

    /**
     * Forwards the hidden state to the current page and the trade page. When the fragment becomes
     * visible it refreshes the guest view, user info, title, campaign submission, status and, if
     * not yet checked, the coupon. Everything runs inside one try block, so an exception in an
     * early step skips the steps after it.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            if (currentPage != null)
                currentPage.onHiddenChanged(hidden);

            // tradePage is notified and its preset reapplied whichever page is current, because
            // the trade panel and coupon tip depend on it.
            if (tradePage != null) {
                tradePage.onHiddenChanged(hidden);
            }
            if (this.tradePage != null) this.tradePage.applyPreset();
            if (!hidden) {
                if (currentPage != null) {
                    // After selectTab, refresh here only if pendingTabSelect is still true,
                    // meaning onPageSelected did not fire and did not already refresh; a plain
                    // show with no tab switch always refreshes.
                    if (tabSwitching) {
                        if (pendingTabSelect) {
                            refreshGuestView();
                        }
                        pendingTabSelect = false;
                    } else {
                        refreshGuestView();
                    }
                    tabSwitching = false;
                }
                if (userInfoView != null) {
                    stopped = false;
                    userInfoView.refreshData();
                    userInfoView.refreshData();
                }

                updateTitle();

                this.onPageReady();

                this.refreshStatus();

                // couponChecked turns true once a coupon response arrives, so later reappearances
                // skip the network request.
                if (!this.couponChecked) {
                    this.refreshCoupon();
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Refreshes the notice bar, asks the current page to refresh its empty view or, for the trade
     * page, to refresh if enabled, then shows the guest prompt only for login status 0. The guest
     * toggle sits outside the try so it still runs when a page refresh throws; guestLayout must
     * already be bound by initViews.
     */
    public final void refreshGuestView() {
        try {
            this.refreshNotice();
            if (currentPage != null) {
                if (currentPage instanceof BaseEmptyStateFragment) {
                    ((BaseEmptyStateFragment) currentPage).refreshEmptyView();
                } else if (currentPage instanceof ProductOrderFragment) {
                    ((ProductOrderFragment) currentPage).refreshIfEnabled();
                }
            }
        } catch (Exception ex) {
        }
        if (GTConfig.instance().getLoginStatus() == 0) {
            guestLayout.setVisibility(View.VISIBLE);
        } else {
            guestLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 头部提醒
     */
    public void refreshNotice() {
        // Does nothing until initViews has bound both views.
        if (noticeLayout != null && noticeView != null) {
            // The bar can appear only for login status 1 while GTConfig.noticeClosed is false; the
            // close callback set in initViews turns that flag on.
            if (GTConfig.instance().getLoginStatus() == 1 && !GTConfig.instance().noticeClosed) { //登录状态,没有关闭头部提醒
                String content = OrderManager.getInstance().buildSummaryText();
                // A null or empty summary from OrderManager hides the bar instead of showing an
                // empty tip.
                if (content != null && content.length() > 0) {
                    noticeLayout.setVisibility(View.VISIBLE);
                    noticeView.showTip(content);
                } else {
                    noticeLayout.setVisibility(View.GONE);
                }
            } else {
                noticeLayout.setVisibility(View.GONE);
            }
        }
    }

    public TextView couponTitleView;
    public TextView couponStepView;
    public SeekBar stepSeek;
    public TextView assetStatusView;
    public TextView assetView;
    public TextView timeView;
    public View couponInfoView;

    /**
     * Starts a CampaignFlow for the given url in mode 1 without a view; showRedeemDialog uses it
     * for login status 2.
     */
    public final void openUrl(String url) {
        CampaignFlow stockTradeSessionUtils = new CampaignFlow(hostActivity);
        stockTradeSessionUtils.startFlowNoView(1, url);
    }

    /**
     * Sets the spacer's height to the status bar height reported by DeviceHelper, so the header
     * content starts below the system bar.
     */
    public final void adjustStatusHeight() {
        ViewGroup.LayoutParams lp = statusHeightView.getLayoutParams();
        lp.height = DeviceHelper.getInstance().getStatusBarHeight(statusHeightView);
        statusHeightView.setLayoutParams(lp);
    }

    /**
     * The flags are raised before switching, so onHiddenChanged can tell that a programmatic
     * switch happened. Each recognised key moves the pager to position 0 to 4 and points
     * currentPage at the cached field, which can be null if getPageAt has not built it yet. An
     * unrecognised key changes only the flags and currentTab.
     */
    public void selectTab(String tab) {
        tabSwitching = true;
        pendingTabSelect = true;
        currentTab = tab;
        if (tab.equals(StringHelper.combine("", ""))) {
            viewPager.setCurrentItem(0);
            currentPage = tradePage;
        } else if (tab.equals(StringHelper.combine("", ""))) {
            viewPager.setCurrentItem(1);
            currentPage = fundPage;
        } else if (tab.equals(StringHelper.combine("", ""))) {
            viewPager.setCurrentItem(2);
            currentPage = marketPage;
        } else if (tab.equals(StringHelper.combine("", ""))) {
            viewPager.setCurrentItem(3);
            currentPage = myPage;
        } else if (tab.equals(StringHelper.combine("", ""))) {
            viewPager.setCurrentItem(4);
            currentPage = supportPage;
        }
    }

    /**
     * Returns early for login status 0 or 2, when the GTConfig flag is already set, when
     * storeRatingShown is true, or when the profile value is at least Max. Otherwise it asks the
     * server for info and shows the dialog only if the parsed date is at most 14 whole days old.
     */
    public void showRatingDialog() {
        // apiService is created here only if missing; refreshCoupon replaces it with a fresh
        // client on each call.
        if (apiService == null) {
            apiService = new ApiClient(hostActivity);
        }
        if (GTConfig.instance().getLoginStatus() == 2) {
            return;
        }
        if (GTConfig.instance().getLoginStatus() == 0) {
            return;
        }

        if (GTConfig.instance().getBoolean(StringHelper.combine("", ""), false)) {
            return;
        }
        if (GTConfig.instance().storeRatingShown) { //弹过商店评分，不再弹出
            return;
        }

        // Threshold compared against the profile value parsed with StringUtils.toFloat; a value of
        // 3 or more suppresses the dialog.
        final int Max = 3;

        if (StringUtils.toFloat(OrderManager.getInstance().profile.getString(StringHelper.combine("", ""))) >= Max) {
            return;
        }
        apiService.fetchInfo(new ResultCallback() {

            @Override public void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    JSONObject currentObject = jsonObject.optJSONObject(StringHelper.combine("", ""));
                    String timestr = currentObject.optString(StringHelper.combine("", ""));
                    Date date = DateUtils.parseDate(timestr);

                    Long time1 = date.getTime();
                    Long time3 = Calendar.getInstance().getTimeInMillis();
                    // Integer division gives whole elapsed days. For example, 15.9 days becomes
                    // 15, which is over 14 and returns, while 14.9 days becomes 14 and continues.
                    long diff = (time3 - time1) / (1000 * 60 * 60 * 24);
                    if (diff > 14) {
                        return;
                    }

                    // The guards are repeated because the callback arrives later, when another
                    // path may already have shown the dialog or changed the profile.
                    if (GTConfig.instance().getBoolean(StringHelper.combine("", ""), false)) {
                        return;
                    }

                    if (GTConfig.instance().storeRatingShown) { //弹过商店评分，不再弹出
                        return;
                    }
                    if (StringUtils.toFloat(OrderManager.getInstance().profile.getString(StringHelper.combine("", ""))) >= Max) {
                        return;
                    }
                    // The flag is stored before show(), so the dialog counts as shown even if the
                    // user leaves without pressing a button.
                    GTConfig.instance().putBoolean(StringHelper.combine("", ""), true);
                    final CommonDialog2.Builder builder = new CommonDialog2.Builder();
                    builder.setIconPath(PerhapsPeak.icon_dialog_confirm);
                    builder.setTitle(QuiteRepresent.getAppString(R.string.ratiocoffee));
                    builder.setContent(QuiteRepresent.getAppString(R.string.jokeinternet));
                    builder.setButton1Text(QuiteRepresent.getAppString(R.string.digsplit));
                    builder.setButton2Text(QuiteRepresent.getAppString(R.string.basketballtestify));
                    final CommonDialog2 dialog = builder.build(hostActivity);
                    dialog.setOnButtonClickListener(new DialogClickListener() {
                        @Override
                        public void onButtonClick(int id) {
                            // The first button dismisses and calls SettingsDispatcher.enterApp;
                            // the second dismisses and calls verifyAndHandleBalanceAmount with
                            // 0.0.
                            if (id == R.id.tv_dialog_btn1) {
                                dialog.dismiss();
                                new SettingsDispatcher().enterApp(hostActivity);
                            } else if (id == R.id.tv_dialog_btn2) {
                                dialog.dismiss();
                                ActivityManager.verifyAndHandleBalanceAmount(hostActivity, 0.0);
                            }
                        }
                    });
                    dialog.show();


                } catch (Exception ex) {

                }


            }

            @Override public void onFailure(String s, String s1) {

            }
        });


    }

    /**
     * Login status 1 selects one title string; every other status, guest included, selects the
     * other.
     */
    public final void updateTitle() {
        if (GTConfig.instance().getLoginStatus() == 1) {
            this.titleView.setText(QuiteRepresent.getAppString(R.string.chapterresponsibility));
        } else {
            this.titleView.setText(QuiteRepresent.getAppString(R.string.mirrorbest));
        }
    }

    public ImageView tradeIconImg;
    public View tradeActiveLayout;

    /**
     * Binds the trade panel, loads its icon from assets and builds the description from the
     * fallback object of ConfigReader. It takes the primary text, falls back to a second key when
     * that is empty, colours each listed target word and sets the button text from a third key.
     */
    public final void initTradeView() {
        tradeActiveLayout = rootView.findViewById(R.id.trade_active_layout);
        tradeActiveLayout.setOnClickListener(this);
        tradeIconImg = (ImageView) rootView.findViewById(R.id.trade_instruction_img);
        tradeIconImg.setImageBitmap(AssetBitmaps.loadBitmap(hostActivity, PerhapsPeak.trade_icon_moneybag));


        TextView statuTitleView = (TextView) rootView.findViewById(R.id.statu_title_view);
        TextView statuBtnView = (TextView) rootView.findViewById(R.id.statu_btn_view);
        String desc;
        ConfigReader config_reader = new ConfigReader();
        JSONObject exceptionConfig = config_reader.getFallbackObject();
        //描述
        JSONObject tradeObj = exceptionConfig.optJSONObject(StringHelper.combine("", ""));
        desc = tradeObj.optString(StringHelper.combine("", ""));
        // org.json's optString returns an empty string for a missing key, so the isEmpty test is
        // what triggers the fallback.
        if (desc == null || TextUtils.isEmpty(desc)) {
            desc = tradeObj.optString(StringHelper.combine("", ""));
        }
        //设置特殊文字颜色
        SpannableString ss = new SpannableString(desc);
        String target = tradeObj.optString(StringHelper.combine("", ""));
        // String.split treats its argument as a regular expression.
        String[] targets = target.split(StringHelper.combine("", ""));
        for (int i = 0; i < targets.length; i++) {
            // indexOf without a start position colours only the first occurrence. For example,
            // with desc "abc xyz" and target "xyz", index 4 spans characters 4 to 7.
            int index = desc.indexOf(targets[i]);
            if (index != -1) {
                ss.setSpan(new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.appreciatefire)), index, index + targets[i].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        statuTitleView.setText(ss);

        //按钮描述
        String value = tradeObj.optString(StringHelper.combine("", ""));
        statuBtnView.setText(value);
    }

    /**
     * 优惠券使用状况
     */
    public final void showCoupon(final CampaignDistribute homeInfo) {
        // A ViewStub can be inflated only once, so the null check on couponLayout makes later
        // calls reuse the inflated views. The SeekBar is disabled so it only displays progress.
        if (couponLayout == null) {
            ViewStub inflate = (ViewStub) rootView.findViewById(R.id.coupon_using_layout);
            couponLayout = inflate.inflate();
            couponTitleView = (TextView) couponLayout.findViewById(R.id.coupon_title);
            couponStepView = (TextView) couponLayout.findViewById(R.id.coupon_step);
            stepSeek = (SeekBar) couponLayout.findViewById(R.id.coupon_step_seek);
            assetStatusView = (TextView) couponLayout.findViewById(R.id.coupon_asset_status);
            assetView = (TextView) couponLayout.findViewById(R.id.coupon_asset_view);
            timeView = (TextView) couponLayout.findViewById(R.id.coupon_time_view);
            couponInfoView = couponLayout.findViewById(R.id.coupon_info_view);
            stepSeek.setEnabled(false);
        }
        // A null homeInfo hides the card; refreshCoupon hides it directly when no coupon exists.
        if (homeInfo != null) {
            couponLayout.setVisibility(View.VISIBLE);
            couponInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeInfo != null) {
                        ActivityManager.openSatisfactionPieForResult(hostActivity, homeInfo.getInt(StringHelper.combine("", "")), 2);
                    }
                }
            });

            // When the GTConfig flag is false, the percent is animated by startCountdown and the
            // flag is then set, so later calls write the value directly.
            boolean shouldDirectUpdate = GTConfig.instance().getBooleanValue(StringHelper.combine("", ""));
            //优惠券剩余百分比
            String percent = homeInfo.getString(StringHelper.combine("", ""));
            // Values longer than four characters drop from 22 to 20 sp, since setTextSize defaults
            // to sp.
            if (percent.length() > 4) {
                assetView.setTextSize(20);
            } else {
                assetView.setTextSize(22);
            }
            if (shouldDirectUpdate) {
                SpannableStringBuilder sp = new SpannableStringBuilder(StringHelper.combine("", "") + percent);
                AbsoluteSizeSpan ab_1 = new AbsoluteSizeSpan(17, true);
                // The span covers only the first character, drawing it at 17 dp because the second
                // AbsoluteSizeSpan argument is true.
                sp.setSpan(ab_1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                assetView.setText(sp);
            } else {
                startCountdown(percent);
                GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
            }

            //优惠券标题
            String couponname = homeInfo.getString(StringHelper.combine("", ""));
            couponTitleView.setText(QuiteRepresent.getAppString(R.string.postbetween, couponname));
            //步骤
            String currentstep = homeInfo.getString(StringHelper.combine("", ""));
            String step = homeInfo.getString(StringHelper.combine("", ""));
            // Joins the current step and the total step count with a separator into one formatted
            // string.
            couponStepView.setText(QuiteRepresent.getAppString(R.string.troubleconvince, currentstep + StringHelper.combine("", "") + step));
            //当前已操作时间
            String time = homeInfo.getString(StringHelper.combine("", ""));
            timeView.setText(QuiteRepresent.getAppString(R.string.alterfairly, time));
            //当前优惠券状态
            String status = homeInfo.getString(StringHelper.combine("", ""));
            // Two recognised status keys each choose their own label; any other status, including
            // an unexpected one, gets the third label.
            if (status.equals(StringHelper.combine("", ""))) {
                assetStatusView.setText(QuiteRepresent.getAppString(R.string.toonevertheless));
            } else if (status.equals(StringHelper.combine("", ""))) {
                assetStatusView.setText(QuiteRepresent.getAppString(R.string.acceptexpansion));
            } else {
                assetStatusView.setText(QuiteRepresent.getAppString(R.string.heavyinvestor));
            }
            // Waits for the card's first layout, then shows the trade page tip and removes the
            // listener so it fires only once; each showCoupon call installs a new one.
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (tradePage != null)
                        tradePage.showTip();
                    couponLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            };
            couponLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            couponLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Parses percent only when JsonUtils accepts it as numeric; otherwise the target is 1. The
     * tick interval is 3000 ms divided by the target, or 30 ms above 100. For example, "20" gives
     * 150 ms ticks over 3000 ms, and "200" gives 30 ms ticks.
     */
    public final void startCountdown(String percent) {
        int index = 1;
        if (!TextUtils.isEmpty(percent) && JsonUtils.matchesPattern(percent)) {  //判断字符串是否是数字
            index = Integer.parseInt(percent);
        }

        int delay;
        if (index > 100) {
            delay = 30;
        } else {
            delay = 2 * 1500 / Math.max(index, 1);
        }
        // The timer is built only on the first call; later calls restart that same instance.
        if (countdown == null) {
            countdown = new CouponCountdown(this.assetView, index, 2 * 1500, delay);
        }
        countdown.start();
    }

    /**
     * Animates a number climbing toward startValue. It holds the TextView through a WeakReference
     * so the timer does not keep the view alive, and it cancels itself once the view is gone.
     */
    public class CouponCountdown extends CountDownTimer {
        public WeakReference<TextView> textRef;
        public int startValue = 0;
        public long tickMillis = 0;

        /**
         * @param textView          倒计时显示的TextView
         * @param startNum          倒计时起始值
         * @param millisInFutureNum 倒计时的最终时间
         * @param millis            倒计时减一的间隔时间
         */
        public CouponCountdown(TextView textView, int startNum, long millisInFutureNum, long millis) {
            super(millisInFutureNum, millis);
            this.textRef = new WeakReference<TextView>(textView);
            this.startValue = startNum;
            this.tickMillis = millis;
        }

        /**
         * Writes the final value to assetView with the same 17 dp first character, so the card
         * ends exactly at the target.
         */
        @Override public void onFinish() {
            if (textRef.get() == null) {
                stopTimer();
                return;
            }

            if (assetView != null) {
                SpannableStringBuilder sp = new SpannableStringBuilder(StringHelper.combine("", "") + this.startValue);
                AbsoluteSizeSpan ab = new AbsoluteSizeSpan(17, true);
                sp.setSpan(ab, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                assetView.setText(sp);
            }
        }

        /**
         * Keeps the view unclickable while animating, and cancels when either the host activity or
         * the view is gone.
         */
        @Override public void onTick(long millisUntilFinished) {
            if (hostActivity != null && this.textRef.get() != null) {
                this.textRef.get().setClickable(false);
                // temp counts the ticks still remaining. For a target of 20 with 150 ms ticks,
                // 3000 ms left gives temp 20 and displays 0, and 300 ms left gives temp 2 and
                // displays 18.
                int temp = (int) (millisUntilFinished / tickMillis);

                int start = this.startValue - temp;
                SpannableStringBuilder sp = new SpannableStringBuilder(StringHelper.combine("", "") + start);
                AbsoluteSizeSpan ab = new AbsoluteSizeSpan(17, true);
                sp.setSpan(ab, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.textRef.get().setText(sp);

            } else {
                this.stopTimer();
            }
        }

        public void stopTimer() {
            cancel();
        }
    }

    /**
     * Binds the header views, underlines the right button, registers click handling, creates the
     * PromotionManager, sets the title and status spacer, wires the notice close callback and
     * refreshes the notice, styles the login text, then builds the trade panel.
     */
    @Override public void initViews() {

        userInfoView = (MeetingHer) rootView.findViewById(R.id.main_user_info_view);
        tabLayout = (TobaccoDetailed) rootView.findViewById(R.id.tabs);
        viewPager = (AdjustmentSecretary) rootView.findViewById(R.id.viewpager);
        statusHeightView = rootView.findViewById(R.id.statu_view_height);
        titleView = (TextView) rootView.findViewById(R.id.app_title);
        noticeView = (WoodenBag) rootView.findViewById(R.id.position_notice);
        noticeLayout = rootView.findViewById(R.id.notice_layout);
        rightBtn = (TextView) rootView.findViewById(R.id.title_right_btn);
        guestLayout = (LinearLayout) rootView.findViewById(R.id.ll_guest_view);
        registerText = (TextView) rootView.findViewById(R.id.tv_start_register);
        loginText = (TextView) rootView.findViewById(R.id.tv_start_login);
        rightBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rightBtn.setOnClickListener(this);
        loginText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        rootView.findViewById(R.id.title_right_btn2).setOnClickListener(this);
        dialogHelper = new PromotionManager(getActivity());

        updateTitle();

        adjustStatusHeight();

        noticeView.setOnClickCloseCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeLayout.setVisibility(View.GONE);
                GTConfig.instance().noticeClosed = true;
            }
        });
        //刷新提醒框数据
        refreshNotice();

        String text = QuiteRepresent.getAppString(R.string.formulaindicate);
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.darkquick));
        // Characters 5 up to 9, four in all, are coloured and underlined; a string shorter than
        // nine characters would make setSpan throw IndexOutOfBoundsException.
        spannableString.setSpan(foregroundColorSpan, 5, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 5, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        loginText.setText(spannableString);
        loginText.setMovementMethod(LinkMovementMethod.getInstance());


        //交易激活面板相关初始化
        initTradeView();

    }

    /**
     * On becoming visible it enables IdleMonitor, and it refreshes the guest view only if the
     * fragment is actually shown.
     */
    @Override
    public void onRefreshed(Boolean visible) {
        super.onRefreshed(visible);
        if (visible) {
            IdleMonitor.getInstance().setEnabled(true);
            if (isVisible()) {
                refreshGuestView();
            }
        }
    }


    /**
     * The order matters: the adapter's factory delegates to getPageAt, and the listener is added
     * before selectTab so the initial selection goes through onPageSelected. The tab strip is then
     * synced, tabSwitching is cleared and campaigns are submitted.
     */
    public void setupPager() {
        userInfoView.refreshData();

        scholarship = MenuDispatcher.loadStandardMenu();
        pagerAdapter = new ScholarshipPagerAdapter(childManager, scholarship, new ScholarshipPagerAdapter.PageFactory() {
            @Override
            public BaseFragment create(String prefix, int dataIndex) {
                return getPageAt(dataIndex);
            }
        });
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        // Setting the offscreen limit to the full page count keeps every page attached, so the
        // cached page fields stay alive while tabs switch.
        viewPager.setOffscreenPageLimit(this.scholarship.getPageCount());

        pageListener = new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            // Updates currentPage and clears pendingTabSelect, refreshes the guest view and resets
            // IdleMonitor. The trade panel is shown only when the trade page is current and its
            // source type is 2; otherwise the trade tip is dismissed and the panel hidden.
            @Override public void onPageSelected(int position) {

                currentPage = getPageAt(position);
                pendingTabSelect = false;
                try {
                    refreshGuestView();
                    IdleMonitor.getInstance().reset();
                    if (TradeHomeFragment.this.currentPage == TradeHomeFragment.this.tradePage) {
                        //交易激活面板显示
                        if (tradePage.getSourceType() == 2) {
                            tradeActiveLayout.setVisibility(View.VISIBLE);
                        } else {
                            tradeActiveLayout.setVisibility(View.GONE);
                        }

                    } else {
                        if (tradePage != null) {
                            tradePage.dismissTip();
                        }
                        //交易激活面板隐藏
                        tradeActiveLayout.setVisibility(View.GONE);
                    }

                } catch (Exception ex) {
                }

                // Sits outside the try so the tab indicator follows the pager even when the
                // refresh throws.
                tabLayout.setCurrentTab(position);
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
        //根据传参选中tab页
        selectTab(currentTab);
        tabLayout.setCurrentTab(viewPager.getCurrentItem());
        // Cleared so the initial selectTab is not treated as a pending switch; the next
        // onHiddenChanged then refreshes normally.
        tabSwitching = false;

        this.onPageReady();
    }

    /**
     * setupPager is posted to the pager's message queue with a 1 ms delay, so it runs in a later
     * main-thread pass instead of inside initData.
     */
    @Override
    public void initData() {
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                TradeHomeFragment.this.setupPager();
            }
        }, 1L);
    }

    @Override public int getLayoutId() {
        return R.layout.aircrafteverything;
    }

    /**
     * Replays onPageSelected for the current item when the trade page is current and its source
     * type is not -1, which re-evaluates the trade panel. pageListener must already exist, so this
     * needs setupPager to have run.
     */
    public void refreshCurrentPage() {
        if (tradePage != null) {
            if (this.currentPage == tradePage) {
                if (tradePage.getSourceType() != -1)
                    this.pageListener.onPageSelected(this.viewPager.getCurrentItem());
            }
            int type = tradePage.getSourceType();
        }
    }

    /**
     * 延迟检查是否需要弹出兑换弹窗
     */
    public void showRedeemDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (GTConfig.instance().pendingRedeemDialog) {
                    if (GTConfig.instance().loginStatus == 1) {
                        CouponDialog couponDialog = new CouponDialog(hostActivity);
                        couponDialog.setListener(new DialogClickListener() {
                            @Override
                            public void onButtonClick(int id) {
                                if (id == R.id.redeem_now) {
                                    // Reports event 69, then login status 2 goes through openUrl
                                    // and any other status opens the redeem page.
                                    apiService.reportDeviceInfo(69);
                                    if (GTConfig.instance().getLoginStatus() == 2) {
                                        openUrl(StringHelper.combine("", ""));
                                    } else {
                                        ActivityManager.openRedeemPage(hostActivity);
                                    }
                                }
                            }
                        });
                        couponDialog.show();
                        GTConfig.instance().pendingRedeemDialog = false;
                    } else {
                        new CommercialAppoint(hostActivity, view -> { }, 6);
                    }
                }
            }
        }, 200L);
    }


    /**
     * User info and the guest view refresh on every resume; the status, coupon and rating checks
     * run only while the fragment is not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.userInfoView != null)
            this.userInfoView.refreshData();
        this.refreshGuestView();

        if (!isHidden()) {
            this.refreshStatus();
            if (!this.couponChecked) {
                this.refreshCoupon();
            }

            showRatingDialog();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override public void onStateChanged(Boolean isLogin) {

    }

    /**
     * Registers four RxBus subscriptions through addSubscription, each observed on the main
     * thread. Card events refresh user info while visible, Boolean events update the title and
     * status, and the two sticky registrations refresh the notice and the coupon. Exceptions are
     * printed instead of ending the stream.
     */
    @Override public void onRetry() {
        addSubscription(RxBus.getInstance().register(StringHelper.combine("", ""), CampaignDistribute.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<CampaignDistribute>() {
                    @Override public void accept(CampaignDistribute accoun) {
                        try {
                            if (TradeHomeFragment.this.userInfoView != null && !isHidden()) {
                                userInfoView.refreshData();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }));

        addSubscription(RxBus.getInstance().register(StringHelper.combine("", ""), Boolean.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override public void accept(Boolean accoun) {
                        try {
                            // Only true updates the title and user info, but refreshStatus runs
                            // for either value whenever the page is visible.
                            if (accoun) {
                                updateTitle();
                                if (TradeHomeFragment.this.userInfoView != null)
                                    TradeHomeFragment.this.userInfoView.refreshData();
                            }
                            if (isPageVisible()) {
                                refreshStatus();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }));

        addSubscription(RxBus.getInstance().registerSticky(StringHelper.combine("", ""), CampaignDistribute.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<CampaignDistribute>() {
                    @Override public void accept(CampaignDistribute account) {
                        try {
                            refreshNotice();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }));

        addSubscription(RxBus.getInstance().registerSticky(StringHelper.combine("", ""), Boolean.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override public void accept(Boolean accoun) {
                        try {
                            refreshCoupon();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }));

    }

    public final void refreshStatus() {
    }

    /**
     * Set after any successful fetchAccountInfo response, parsed or not; onFailure leaves it
     * false, so the next resume or show tries again.
     */
    public boolean couponChecked = false;

    /**
     * 优惠券活动
     */
    public final void refreshCoupon() {
        if (GTConfig.instance().getLoginStatus() != 1) {
            if (couponLayout != null)
                couponLayout.setVisibility(View.GONE);
            return;
        }
        apiService = new ApiClient(hostActivity);
        apiService.initOrRefresh(new ChartListener() {
            @Override
            public void onValueSelected(int entryIndex, String rawTime) {

            }

            @Override
            public void onValueRemoved(int entryIndex) {
                //获取优惠券信息
                apiService.fetchAccountInfo(new ResultCallback() {
                    @Override public void onSuccess(Object data) {
                        // Data that JsonUtils does not see as wrapped JSON is skipped, but the
                        // round still counts as checked.
                        if (JsonUtils.isJsonWrapped(data.toString())) {
                            try {
                                CampaignDistribute coupon = new CampaignDistribute();
                                JSONObject couponJson = new JSONObject(data.toString());
                                String status = couponJson.optString(StringHelper.combine("", ""));
                                // The card is shown only when the status key matches and the
                                // nested object exists; it is copied flat into a
                                // CampaignDistribute by fillFromJsonFlat.
                                if (status.equals(StringHelper.combine("", "")) && couponJson.optJSONObject(StringHelper.combine("", "")) != null) {
                                    JSONObject couponObj = couponJson.optJSONObject(StringHelper.combine("", ""));
                                    JsonUtils.fillFromJsonFlat(coupon, couponObj);
                                    showCoupon(coupon);
                                } else { //无优惠券活动
                                    if (couponLayout != null) {  //隐藏优惠券
                                        couponLayout.setVisibility(View.GONE);
                                    }
                                }

                            } catch (Exception ex) {
                            }
                        }
                        // 本轮优惠券查询完成
                        TradeHomeFragment.this.couponChecked = true;
                    }

                    @Override public void onFailure(String code, String message) {

                    }
                });
            }
        });
    }

    /**
     * Forwards the empty-state callback only to the trade page.
     */
    @Override
    public void onEmpty() {
        if (tradePage != null)
            tradePage.onEmpty();
    }


    /**
     * Dispatches by view id. For the right title button, a guest is sent to the login screen with
     * codes 201 and 1. Otherwise the default account opens if its id is non-zero and its checked
     * field is non-zero; else the first available account from OrderManager opens, and with none a
     * message from the cached config is shown.
     */
    public void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.title_right_btn) {
            if (GTConfig.instance().getLoginStatus() == 0) {
                ActivityManager.openPrayChristianTimed(hostActivity, 201, 1);
                return;
            }
            //默认账户
            int id_ = GTConfig.instance().getDefaultAccountId();
            if (id_ != 0) {
                CampaignDistribute order = OrderManager.getInstance().getById(id_);
                if (order != null && order.getInt(StringHelper.combine("", "")) != 0) {
                    LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
                    ActivityManager.openConsumePreviousForResult(this.getActivity(), order, 1, 2);
                    return;
                }
            }
            //无默认账户 ,获取排序后紧接着的账户
            CampaignDistribute order = OrderManager.getInstance().findFirstAvailable();
            if (order != null) {
                LogBuffer.getInstance().append(StringHelper.combine("", ""), true, false);
                ActivityManager.openConsumePreviousForResult(this.getActivity(), order, 1, 2);
            } else {
                JSONObject jsonObject = ConfigUtil.instance().getCacheConfig();
                String msg = jsonObject.optString(StringHelper.combine("", ""));
                MessageDialog dialog = MessageDialog.create(getActivity(), "", msg);
                dialog.show();

            }
        } else if (id == R.id.title_right_btn2) {
            // Login status 2 starts a CampaignFlow; every other status goes to the balance check
            // with 0.0.
            if (GTConfig.instance().getLoginStatus() == 2) {
                CampaignFlow stockTradeSessionUtils = new CampaignFlow(hostActivity);
                stockTradeSessionUtils.startFlowNoView(1, StringHelper.combine("", ""));
                return;
            }
            ActivityManager.verifyAndHandleBalanceAmount(hostActivity, 0.0);
        } else if (id == R.id.tv_start_register) {
            // The register and trade panel paths report events 57 and 42 before navigating; login
            // reuses the guest path of the right button.
            new ApiClient(hostActivity).reportDeviceInfo(57);
            ActivityManager.openBasePerform(hostActivity, "");
        } else if (id == R.id.tv_start_login) {
            ActivityManager.openPrayChristianTimed(hostActivity, 201, 1);
        } else if (id == R.id.trade_active_layout) {
            new ApiClient(hostActivity).reportDeviceInfo(42);
            if (GTConfig.instance().getLoginStatus() == 2) {
                CampaignFlow stockTradeSessionUtils = new CampaignFlow(hostActivity);
                stockTradeSessionUtils.startFlowNoView(1, StringHelper.combine("", ""));
            } else {
                ActivityManager.verifyAndHandleBalanceAmount(hostActivity, 0.0);
            }
        }
    }

    @Override public void onClick(View view) {
        handleClick(view);
    }

    /**
     * Submits OrderManager's filtered ids to NativeBridge; setupPager and onHiddenChanged both
     * call it once the pages are ready.
     */
    @Override
    public void onPageReady() {
        NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().filterIds(StringHelper.combine("", "")));
    }
}
