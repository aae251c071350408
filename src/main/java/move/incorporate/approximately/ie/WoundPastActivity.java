/*
 * Hosts the app's main screen. A bottom tab bar picks which page fragment is shown, a drawer holds
 * a side menu, and two banners float over the pages: a campaign banner with a live countdown and
 * an envelope banner. requestPermission runs setup in a fixed order: registerRxBus, then
 * initLayoutView, then initViewData. The RxBus subscriptions route app-wide events into the tab
 * fragments, the side menu and the banners. The fragment fields, mCurrentTag, the timer trio
 * (timer, timerTask, timeHandler) and the prompt gates (pendingCount, refreshReady, promptPending)
 * are shared by all these paths, so each show method and each event handler reads state the others
 * set.
 */
package move.incorporate.approximately.ie;

import accomplish.brain.flesh.poetry.MetalKilling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.callback4.AccountService;
import account.ResultCallback;

import app.api2.ApiClient;

import image.assets.AssetBitmaps;

import app.probe.ImageRequest;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import chart.listener.ChartListener;

import app.text2.StringHelper;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.PermissionUtil;

import config.AppConfig;

import app.ui.touch.DebugLog;

import density.DensityAdapter;

import device.DeviceInfo;

import dialog.DialogUtil;

import app.settings2.SettingsDispatcher;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.former.scheme.TradeHomeFragment;

import famous.coverage.secretary.instance.FrustrationScholarship;

import flow.CampaignFlow;

import app.ui.base.BaseFragment;

import functional.ThrowingConsumer;

import home.HomeFragment2;

import hyh.ph.bn.R;

import inbox.MessageFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.json.JsonUtils;

import app.lifecycle.LifecycleDispatcher;

import app.widgets.DialogClickListener;

import dialogs.loading.LoadingDialog;

import app.log2.LogUtil;

import login.LoginView;

import move.incorporate.ceiling.lab.PerhapsPeak;
import move.incorporate.substance.fewer.SmileOnly;

import network.NetworkUtil;

import ui.news.NewsFragment;

import no.ClickGuard;

import app.ui.messagedialog.MessageDialog;

import order.OrderFragment;

import app.order.OrderManager;

import org.json.JSONException;
import org.json.JSONObject;

import ixdano.remainder.FamilyStop;

import app.orders.PreferenceStore;

import app.login.LoginPresenter;

import productlist.ProductListFragment;

import app.ratelimit.RateLimiter;

import registry.ActivityRegistry;

import run.would.count.combine.CellShip;
import run.would.first.sense.LightGlad;
import run.would.situation.real.ChangeLoadService;

import schedulers.MainThreadScheduler;

import app.device2.DeviceHelper;

import app.network2.ApiService;

import session.IdleMonitor;

import settings.SettingsFragment;

import status.call.shine.daily.EnhanceSeek;

import tab.ItemClickListener;

import tabs.MainTabFragment;

import text.StringUtils;

import app.signin.SignInHelper;

import trade.TradeFragment;

import app.search.BaseActivity;
import app.webutil.WebUtils;

import app.update.UpdateManager;

import app.ui.upgrade.UpgradeFragmentBase;

import watch.StatusWatcher;

/**
 * The LoginPresenter created in initViewData is attached to this activity as its view and is
 * detached again in onItemData, onItemAction, finish and onDestroy.
 */
public class WoundPastActivity extends BaseActivity implements LoginView {

    /**
     * Drawer content view. Its autoRefresh flag is false only while the drawer is open, and
     * several RxBus handlers use that flag to decide whether to refresh it.
     */
    public CellShip leftMenu;
    public View statusView;
    /**
     * Created lazily by refreshFloatView the first time a countdown is needed. It keeps the
     * countdown text it was built with, because it is only rebuilt after releaseTimers sets it to
     * null.
     */
    public CountdownHandler timeHandler;
    /**
     * Current one-second tick task. refreshFloatView replaces it with a new task each time,
     * because a cancelled TimerTask cannot be scheduled again.
     */
    public TimerTask timerTask;
    /**
     * Set by the side-menu request callback. It holds the first returned item, or an empty
     * CampaignDistribute when there are no items or the request fails. Any non-null value puts
     * refreshFloatView into countdown mode when showNotice is set.
     */
    public CampaignDistribute pendingDistribute;
    public LightGlad bottomTab;
    public RelativeLayout envelopeLayout;
    public ImageView envelopeCancel;
    public ImageView floatView;
    public ImageView envelopeIcon;
    public RelativeLayout floatLayout;
    public ImageView floatCancel;
    public ImageView registerButton;
    public TextView taskTime;
    public TextView registerTips;
    /**
     * Page fragment fields stay null until the matching show method creates or finds the fragment.
     * hideFragments and showFragments set them back to null when they remove the fragment.
     */
    public BaseFragment mainFragment;
    public TradeHomeFragment schemeFragment;
    public OrderFragment orderFragment;
    public NewsFragment accountFragment;
    public BaseFragment serviceFragment;
    public BaseFragment homeFragment;
    public BaseFragment tradeFragment;
    public BaseFragment settingsFragment;
    public BaseFragment tabFragment;
    public LoginPresenter tradeController;
    public ApiClient serviceClient;
    public DrawerLayout drawerLayout;
    public String logTag = StringHelper.combine("", "");
    /**
     * Sub-position of the trade page, received through an RxBus event and fed to
     * bottomTab.setPositionIcon. It is reset to 0 whenever the trade fragment is removed.
     */
    public int selectedPosition = 0;
    /**
     * Set only by onNewIntent code 214. It is cleared when maybeShowPrompt shows the dialog or
     * when launchPendingActivity succeeds.
     */
    public boolean promptPending = false;
    public int cachedStatus = 0;
    public StatusWatcher statusWatcher = null;
    /**
     * Last account status received from the sticky Integer event. maybeShowPrompt needs it to be
     * above zero.
     */
    public int pendingCount = 0;
    /**
     * Becomes true once the sticky Bundle event that calls refreshAppState has arrived; it is
     * never reset here.
     */
    public boolean refreshReady = false;
    /**
     * Single Timer shared by every countdown task. releaseTimers cancels it and sets it to null,
     * after which refreshFloatView skips scheduling, since a cancelled Timer would throw on
     * schedule.
     */
    public Timer timer = new Timer();
    /**
     * updateDialog and noticeDialog are non-null while their dialog is shown, which keeps a second
     * copy from opening. Each is set back to null in its own button handler.
     */
    public DialogUtil updateDialog = null;
    public DialogUtil noticeDialog = null;
    /**
     * Blocks a second notice fetch while one is in flight. It is cleared in onFailure and in
     * showNoticeDialog after the dialog is shown.
     */
    public boolean noticeRequesting = false;
    public DialogUtil loadingDialog;
    /**
     * Counter value this instance is registered under in ActivityRegistry.
     */
    public int instanceId;

    /**
     * Runs before onCreate, so any earlier instance is told to finish before this one builds its
     * views.
     */
    public WoundPastActivity() {
        // 结束同名的上一个实例，并以新序号登记当前实例
        WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.get(this.getClass().getSimpleName() + FamilyStop.mainNum);
        if (activity != null) {
            activity.finish();
        }
        loadingDialog = null;
        ActivityRegistry.remove(this.getClass().getSimpleName() + FamilyStop.mainNum);
        // Example: with FamilyStop.mainNum at 3, the entry for "WoundPastActivity3" is finished
        // and removed, mainNum becomes 4, and this instance is stored under "WoundPastActivity4".
        // The pre-increment is what gives each instance a fresh key.
        instanceId = ++FamilyStop.mainNum;
        ActivityRegistry.put(this.getClass().getSimpleName() + instanceId, this);
        LifecycleDispatcher.getInstance().notifyCreate(this);
    }

    /**
     * Handler that redraws the countdown label on each timer tick. The Timer thread cannot touch
     * views, so its task only posts message 11 here. The handler runs on the looper of the thread
     * that constructed it. The references are weak, so queued messages do not keep the label view
     * alive.
     */
    public static class CountdownHandler extends Handler {
        public WeakReference<Activity> activityRef;
        public WeakReference<TextView> viewRef;
        public String countdownText;

        public CountdownHandler(Activity activity, TextView view, String text) {
            activityRef = new WeakReference<>(activity);
            viewRef = new WeakReference<>(view);
            countdownText = text;
        }

        @Override
        public void handleMessage(Message msg) {
            TextView textView = viewRef.get();
            if (textView != null && msg.what == 11 && !TextUtils.isEmpty(countdownText) && countdownText.contains(StringHelper.combine("", ""))) {
                textView.setText(StringHelper.combine("", "") + SignInHelper.getRemainingTime(countdownText).replace(StringHelper.combine("", ""), StringHelper.combine("", "")).replace(StringHelper.combine("", ""), ""));
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public int getLayoutView() {
        // Content layout the base activity inflates for this screen.
        return R.layout.sophisticatedah;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogUtil.infoTag(logTag, StringHelper.combine("", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.log(logTag, StringHelper.combine("", "") + requestCode + StringHelper.combine("", "") + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // Reloads configuration in this order (defaults, then cache, then refresh) before
            // flushing the native bridge, so the bridge sees the refreshed values.
            AppConfig.getInstance().loadDefaults();
            AppConfig.getInstance().loadCache();
            AppConfig.getInstance().refresh();
            NativeBridge.getInstance().flush();
        } else if (requestCode == 107 && resultCode == 106) {
            if (homeFragment != null && homeFragment instanceof HomeFragment2) {
                ((HomeFragment2) homeFragment).refreshIfLogged();
            }
        } else if (requestCode == 201 && resultCode == 200) {
            showSchemePage("");
            if (NetworkUtil.isNetworkAvailable()) {
                IdleMonitor.getInstance().checkProfile();
            }
            // Moves the bar highlight to position 2 to match the scheme page shown just above.
            bottomTab.setSelectPositon(2);
        } else if (requestCode == 100) {
            if (accountFragment != null) {
                accountFragment.reload();
            }
        } else if (resultCode == 205) {
            if (tradeFragment != null) {
                ((TradeFragment) tradeFragment).hideQuickEntry();
            }
        } else if (resultCode == 207) {
            bottomTab.setSelectPositon(1);
        } else if (requestCode != 317 && requestCode != 313 && requestCode != 310 && requestCode != 312) {
            if (requestCode != 108 && requestCode == 0 && resultCode == 11) {
                bottomTab.setSelectPositon(4);
                showMarketPage();
            }
        } else {
            Fragment fragment = tabFragment;
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void registerRxBus() {
        // Every subscription below is passed to bindSubscription, delivers on the main thread
        // through MainThreadScheduler, and catches all exceptions inside accept, so a failing
        // refresh only prints a stack trace. The sticky subscriptions use observeSticky, named for
        // events that may have been posted before this activity registered.
        super.registerRxBus();
        // Forwards the flag to the message and scheme fragments through onFragmentRefresh.
        bindSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Boolean.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        try {
                            onFragmentRefresh(success);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        bindSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Boolean.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean info) {
                        try {
                            refreshTabs();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Stores the community flag on the tab bar, then refreshes it so the change is drawn.
        bindSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Boolean.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) {
                        try {
                            bottomTab.setCommunityFlag(b);
                            bottomTab.refresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Tells the visible fragment its page is ready, but only while the activity is resumed. It
        // then runs refreshAppState and sets refreshReady, one of the three gates of
        // maybeShowPrompt, before trying the prompt.
        bindSubscription(RxBus.getInstance().observeSticky(StringHelper.combine("", ""), Bundle.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (mCurrentFragment != null && isResumed) {
                                mCurrentFragment.onPageReady();
                            }
                            refreshAppState();
                            refreshReady = true;
                            callMaybeShowPrompt(WoundPastActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        bindSubscription(RxBus.getInstance().observeSticky(StringHelper.combine("", ""), Bundle.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (mCurrentFragment != null && isResumed) {
                                mCurrentFragment.onPageReady();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        bindSubscription(RxBus.getInstance().observeSticky(StringHelper.combine("", ""), Bundle.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (mCurrentFragment != null && isResumed) {
                                mCurrentFragment.onPageReady();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Refreshes side-menu assets only when autoRefresh is false, which initLeftMenu sets while
        // the drawer is open. The refresh therefore happens only while the menu can be seen.
        bindSubscription(RxBus.getInstance().observeSticky(StringHelper.combine("", ""), CampaignDistribute.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute bean) {
                        try {
                            if (leftMenu != null && !leftMenu.autoRefresh) {
                                leftMenu.refreshAssetStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // On a true value, reloads the side menu's limited-time task, redraws the tab bar and
        // reloads the account page if it exists. A false value is only logged.
        bindSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Boolean.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        try {
                            LogUtil.infoTag(logTag, StringHelper.combine("", "") + GTConfig.instance().getMode());
                            if (success) {
                                if (leftMenu != null) {
                                    leftMenu.getLimitedTimeTask();
                                }
                                if (bottomTab != null) {
                                    bottomTab.refresh();
                                }
                                if (accountFragment != null) {
                                    accountFragment.reload();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        bindSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Boolean.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        try {
                            if (success) {
                                if (bottomTab != null) {
                                    bottomTab.refresh();
                                }
                                if (leftMenu != null) {
                                    leftMenu.refreshLayout();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Restarts the home fragment's timer on a true value. The cast assumes homeFragment is a
        // HomeFragment2.
        bindSubscription(RxBus.getInstance().observeSticky(StringHelper.combine("", ""), Boolean.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) {
                        try {
                            if (success) {
                                if (homeFragment != null) {
                                    ((HomeFragment2) homeFragment).refreshTimer();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Pushes the KYC state to the home fragment and the side menu. The Integer payload itself
        // is not read.
        bindSubscription(RxBus.getInstance().observeSticky(StringHelper.combine("", ""), Integer.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Integer>() {
                    @Override
                    public void accept(Integer bonus) {
                        try {
                            if (homeFragment != null) {
                                ((HomeFragment2) homeFragment).updateKycStatus();
                            }
                            if (leftMenu != null) {
                                leftMenu.setKYCStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        bindSubscription(RxBus.getInstance().observeSticky(StringHelper.combine("", ""), Boolean.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean status) {
                        try {
                            if (homeFragment != null) {
                                ((HomeFragment2) homeFragment).setPolePicked(status);
                            }
                            if (tradeFragment != null) {
                                ((TradeFragment) tradeFragment).hideQuickEntry();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Keeps the received index in selectedPosition so switchTab and the tab click handler can
        // restore the same icon position later. It is stored only when the tab bar exists.
        bindSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Integer.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Integer>() {
                    @Override
                    public void accept(Integer tabIndex) {
                        try {
                            if (bottomTab != null) {
                                bottomTab.setPositionIcon(0, tabIndex);
                                selectedPosition = tabIndex;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Refreshes the trade fragment and sends onHiddenChanged(true) to the visible home
        // fragment. When the mode is not 0, it also clears the API session and re-initialises a
        // new ApiClient, whose listener only logs.
        bindSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Bundle.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (tradeFragment != null && tradeFragment instanceof TradeFragment) {
                                ((TradeFragment) tradeFragment).refreshAll();
                            }
                            if (mCurrentFragment != null && mCurrentFragment instanceof HomeFragment2) {
                                mCurrentFragment.onHiddenChanged(true);
                            }
                            if (GTConfig.instance().getMode() != 0) {
                                ApiClient.clearSession();
                                new ApiClient(mContext).initOrRefresh(new ChartListener() {
                                    @Override
                                    public void onValueSelected(int code, String s) {
                                        LogUtil.infoTag(logTag, StringHelper.combine("", ""));
                                    }

                                    @Override
                                    public void onValueRemoved(int code) {
                                        LogUtil.infoTag(logTag, StringHelper.combine("", ""));
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Account status fan-out. Status 2 also starts checkRatingPrompt. Every status is pushed
        // to the tab bar, side menu, trade and home fragments and to the wallet loader, then
        // stored in pendingCount for the prompt gate. Example: status 0 sets pendingCount to 0, so
        // maybeShowPrompt does nothing until a positive status arrives.
        bindSubscription(RxBus.getInstance().observeSticky(StringHelper.combine("", ""), Integer.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Integer>() {
                    @Override
                    public void accept(Integer status) {
                        try {
                            Log.i(StringHelper.combine("", ""), StringHelper.combine("", "") + status);
                            if (status.intValue() == 2) {
                                callCheckRatingPrompt(WoundPastActivity.this);
                            }
                            if (bottomTab != null) {
                                bottomTab.refresh();
                            }
                            if (leftMenu != null) {
                                leftMenu.updateAccountStatus(status);
                            }
                            if (tradeFragment instanceof TradeFragment) {
                                ((TradeFragment) tradeFragment).onAccountStatusChanged(status);
                            }
                            if (homeFragment instanceof HomeFragment2) {
                                ((HomeFragment2) homeFragment).onAccountStatus(status);
                            }
                            callLoadWalletInfo(WoundPastActivity.this);
                            pendingCount = status;
                            callMaybeShowPrompt(WoundPastActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Redraws the float banner first, then restarts the home countdown and hides the trade
        // page's quick entry.
        bindSubscription(RxBus.getInstance().observeSticky(StringHelper.combine("", ""), Boolean.class)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        try {
                            refreshFloatView();
                            if (homeFragment != null) {
                                ((HomeFragment2) homeFragment).refreshCountdown();
                            }
                            if (tradeFragment != null) {
                                ((TradeFragment) tradeFragment).hideQuickEntry();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void initLayoutView() {
        if (savedInstanceState != null) {
            mCurrentTag = savedInstanceState.getString(StringHelper.combine("", ""));
            LogUtil.infoTag(logTag, StringHelper.combine("", "") + mCurrentTag);
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            mCurrentTag = getIntent().getStringExtra(StringHelper.combine("", ""));
        } else {
            mCurrentTag = "";
        }
        bottomTab = findViewById(R.id.bottom_tab);
        envelopeLayout = findViewById(R.id.rlEnvelope);
        envelopeIcon = findViewById(R.id.iv_envelope);
        envelopeIcon.setBackground(AssetBitmaps.loadDrawable(QuiteRepresent.getApp(), PerhapsPeak.ic_home_float));
        envelopeCancel = findViewById(R.id.ivCancel);
        floatLayout = findViewById(R.id.activity_float_layout);
        floatCancel = findViewById(R.id.activity_float_cancel);
        taskTime = findViewById(R.id.task_time);
        floatView = findViewById(R.id.activity_float_view);
        registerButton = findViewById(R.id.iv_btn_register);
        registerTips = findViewById(R.id.iv_btn_register_tips);

        // Banner tap. ClickGuard drops repeated taps. In mode 2 a campaign flow starts without a
        // view, and unbound guests first report device event 68. In other modes: bound high-level
        // guests open a page with a value, other bound guests open it for a result, unbound guests
        // report 68 and then run the balance check, and everyone else goes to the wage page.
        floatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isBusy()) {
                    return;
                }
                if (GTConfig.instance().getMode() == 2) {
                    CampaignFlow campaignFlow = new CampaignFlow(WoundPastActivity.this);
                    if (GTConfig.instance().isGuest && GTConfig.instance().isBound) {
                        campaignFlow.startFlowNoView(1, StringHelper.combine("", ""));
                    } else if (GTConfig.instance().isGuest && !GTConfig.instance().isBound) {
                        new ApiClient(mContext).reportDeviceInfo(68);
                        campaignFlow.startFlowNoView(1, StringHelper.combine("", ""));
                    } else {
                        campaignFlow.startFlowNoView(1, StringHelper.combine("", ""));
                    }
                } else {
                    if (GTConfig.instance().isGuest && GTConfig.instance().isBound) {
                        if (GTConfig.instance().isHighLevel) {
                            ActivityManager.openTruthServeWithValue(WoundPastActivity.this, StringHelper.combine("", ""));
                        } else {
                            ActivityManager.openTruthServeForResult(WoundPastActivity.this);
                        }
                    } else if (GTConfig.instance().isGuest && !GTConfig.instance().isBound) {
                        new ApiClient(mContext).reportDeviceInfo(68);
                        ActivityManager.verifyAndHandleBalanceAmount(mContext, 0.0);
                    } else {
                        ActivityManager.verifyAndOpenWageBreakfast(mContext);
                    }
                }
            }
        });
        // Closing the banner sets the static GTConfig.closedBanner, so updateEnvelopeVisibility no
        // longer redraws it. The running tick task is cancelled so the hidden label stops
        // updating.
        floatCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickGuard.isBusy()){
                    return;
                }
                floatLayout.setVisibility(View.GONE);
                GTConfig.closedBanner = true;
                cancelTimer();
            }
        });
        statusView = findViewById(R.id.statu_view_height);

        // Marks the app as in the foreground; onResume sets this again on each return.
        GTConfig.instance().inForeground = true;
        initLeftMenu();
        initBottomTab();

        // Requests authorisation only when feature two is off and a stored boolean is still false.
        if (!ConfigUtil.instance().isFeatureTwo()) {
            if (!GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
                AccountService.getInstance().requestAuth(this, StringHelper.combine("", ""));
            }
        }
        GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
        if (getIntent().getIntExtra(StringHelper.combine("", ""), 0) == 19 && mCurrentTag.equals(StringHelper.combine("", ""))) {
            switchTab(mCurrentTag, "");
        } else {
            switchTab(mCurrentTag, "");
        }
        // Device status saved at layout time.
        cachedStatus = DeviceInfo.getStatus();
        // Must run after statusView is found just above.
        adjustStatusBarHeight();
    }

    /**
     * Left empty; each show method styles the status bar itself through ImageRequest.
     */
    @Override
    public void initImmersionBar() {
    }

    @Override
    public void initViewData() {
        // The intent handling is posted to bottomTab so it runs on the UI thread after the current
        // setup pass. This lets it switch tabs on views that are already bound. serviceClient is
        // created first because loadWalletInfo later uses it.
        serviceClient = new ApiClient(this);
        bottomTab.post(new Runnable() {
            @Override
            public void run() {
                if (getIntent() != null && getIntent().getExtras() != null) {
                    // loginFlow stays false for intents with extras unless the key is 0, 15, 19 or
                    // 20, in which case it is set true once auto-login has been started.
                    GTConfig.instance().loginFlow = false;
                    int key = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
                    if (key == 16) {
                        // Key 16 opens a page for a result with two resource strings and skips the
                        // login presenter.
                        ActivityManager.openEmissionEconomyForResult(WoundPastActivity.this, StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.courthard), QuiteRepresent.getAppString(R.string.boyfriendevaluate));
                    } else if (key == 0 || key == 19 || key == 15 || key == 20) {
                        tradeController = new LoginPresenter(WoundPastActivity.this);
                        tradeController.attachView(WoundPastActivity.this);

                        // When there is no connection, the native bridge is moved to the
                        // background before auto-login starts.
                        if (!NetworkUtil.isNetworkConnected()) {
                            NativeBridge.getInstance().runInBackground(0, false);
                        }
                        tradeController.autoLogin(WoundPastActivity.this);
                        GTConfig.instance().loginFlow = true;
                        // Key 15 either enters the app through SettingsDispatcher after recording
                        // a value, or parses the extra as JSON into a CampaignDistribute and opens
                        // it.
                        if (key == 15) {
                            if (getIntent().getStringExtra(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                                GTConfig.instance().setRecord(StringHelper.combine("", ""), 0);
                                new SettingsDispatcher().enterApp(WoundPastActivity.this);
                            } else {
                                CampaignDistribute bean = new CampaignDistribute();
                                String json = getIntent().getStringExtra(StringHelper.combine("", ""));
                                try {
                                    // Copies the JSON fields onto the bean. It then copies one
                                    // string field to another key and adds a resource string
                                    // before opening the page. If the JSON is malformed, the
                                    // exception is swallowed and nothing opens.
                                    JsonUtils.fillFromJsonFlat(bean, new JSONObject(json));
                                    String url = bean.getString(StringHelper.combine("", ""));

                                    bean.putString(StringHelper.combine("", ""), url);
                                    bean.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.unknowncool));

                                    ActivityManager.openCognitiveSlideDefault(WoundPastActivity.this, bean);
                                } catch (JSONException e) {

                                }
                            }
                        } else if (key == 20) {
                            // Key 20 switches to the tab again, this time passing a non-empty data
                            // string.
                            switchTab(mCurrentTag, StringHelper.combine("", ""));
                        }
                        refreshTabs();
                    }
                }

                // Posted for every launch, with or without extras, along with the watcher setup
                // and the optional config presenter below.
                RxBus.getInstance().post(StringHelper.combine("", ""), Boolean.TRUE);
                callRegisterNetworkListener(WoundPastActivity.this);
                DebugLog.log(logTag, StringHelper.combine("", ""));
                if (!WebUtils.isEnabled()) {
                    QuiteRepresent.getApp().setConfigPresenter(mContext, true, null);
                }
            }
        });
    }

    /**
     * Returns early unless mCurrentTag equals one tag constant, so the watcher exists only when
     * the activity starts on that page. Optional and mandatory statuses set hasPendingUpdate and
     * show the matching UpdateManager dialog. Any other status clears the flag.
     */
    public final void registerNetworkListener() {
        if (!mCurrentTag.equals(StringHelper.combine("", ""))) {
            return;
        }
        statusWatcher = new StatusWatcher();
        final UpdateManager updateManager = new UpdateManager();
        statusWatcher.setListener(new StatusWatcher.StatusListener() {
            @Override
            public void onStatus(StatusWatcher.StatusKind statu, String title, String message) {
                if (statu == StatusWatcher.StatusKind.OPTIONAL) {
                    GTConfig.instance().hasPendingUpdate = true;
                    updateManager.showOptional(title, message);
                } else if (statu == StatusWatcher.StatusKind.MANDATORY) {
                    GTConfig.instance().hasPendingUpdate = true;
                    updateManager.showMandatory(title, message);
                } else {
                    GTConfig.instance().hasPendingUpdate = false;
                }
            }
        });
    }

    @Override
    public void tradeServerNotice(Boolean success) {
        super.tradeServerNotice(success);
        LogUtil.error(StringHelper.combine("", "") + success);
        if (mainFragment != null) {
            mainFragment.onNetworkChanged(success);
        }
    }

    @Override
    public void quoteServerNotice(Boolean success) {
        LogUtil.error(StringHelper.combine("", "") + success);
        if (mainFragment != null) {
            mainFragment.onRefreshed(success);
        }
        if (schemeFragment != null) {
            schemeFragment.onRefreshed(success);
        }
    }

    @Override
    public void onItemData(Object info) {
        LogUtil.infoTag(logTag, StringHelper.combine("", "") + GTConfig.instance().getMode());
        if (tradeController != null) {
            tradeController.cancelPendingRequest();
            tradeController.attachView(null);
            tradeController.release();
        }
    }

    @Override
    public void onItemAction(int tag, String message) {
        // Same release as onItemData, preceded by clearing a stored boolean.
        GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), false);
        if (tradeController != null) {
            tradeController.cancelPendingRequest();
            tradeController.attachView(null);
            tradeController.release();
        }
    }

    // 标签: 定时器
    public void cancelTimer() {
        // Cancels only the task and keeps the Timer, so refreshFloatView can schedule a fresh task
        // on it later.
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Final teardown used by onDestroy. Timer.cancel ends the timer thread, and the null fields
     * keep refreshFloatView from scheduling again. Handler entries queued with token 1 are removed
     * before the handler is dropped.
     */
    public void releaseTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(1);
            timeHandler = null;
        }
    }

    /**
     * The empty click listener makes the menu consume taps that would otherwise fall through to
     * the page under the drawer. Any button in the menu closes the drawer.
     */
    public final void initLeftMenu() {
        drawerLayout = findViewById(R.id.main_tab_container);
        leftMenu = findViewById(R.id.left_menu2);
        leftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        leftMenu.setBtnClick(new DialogClickListener() {
            @Override
            public void onButtonClick(int id) {
                if (drawerLayout != null) {
                    if (leftMenu != null) {
                        drawerLayout.closeDrawer(leftMenu);
                    }
                }
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            // While the drawer is open, automatic refresh is turned off and assets and KYC are
            // refreshed once right away. Closing the drawer turns automatic refresh back on. RxBus
            // handlers check this flag.
            @Override
            public void onDrawerOpened(View drawerView) {
                if (leftMenu != null) {
                    leftMenu.setKYCStatus();
                    leftMenu.setAutoRefresh(false);
                    leftMenu.refreshAssetStatus();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (leftMenu != null) {
                    leftMenu.setAutoRefresh(true);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // Only a FrustrationScholarship success changes pendingDistribute; other result types are
        // ignored. Both success and failure then redraw the float banner, so its mode follows the
        // latest outcome.
        leftMenu.setReqCallBack(new ResultCallback() {
            @Override
            public void onSuccess(Object info) {
                if (info instanceof FrustrationScholarship) {
                    FrustrationScholarship scholarship = (FrustrationScholarship) info;
                    if (scholarship.getItemCount() > 0) {
                        pendingDistribute = scholarship.getItem(0);
                    } else {
                        pendingDistribute = new CampaignDistribute();
                    }
                    refreshFloatView();
                }
            }

            @Override
            public void onFailure(String errorCode, String error) {
                pendingDistribute = new CampaignDistribute();
                refreshFloatView();
            }
        });
    }

    /**
     * Chooses one of two dialogs based on ClickGuard.isInCooldown at the current time. The
     * cooldown dialog picks its background, text and action by mode 1 and always dismisses. The
     * other dialog launches the pending activity and stays open if the launch fails, so the user
     * can retry.
     */
    public void showPromptDialog() {
        if (ClickGuard.isInCooldown(System.currentTimeMillis())) {
            CommonDialog dialog = new CommonDialog.Builder().setLayoutType(1).setIconResId(R.mipmap.manageexplosion).setBackgroundResId(GTConfig.instance().mode == 1 ? R.mipmap.detecthelpful : R.mipmap.bikedepending).setCloseVisible(false).setButtonText(QuiteRepresent.getAppString(GTConfig.instance().mode == 1 ? R.string.strugglecitizen : R.string.dusttear)).create(WoundPastActivity.this);
            dialog.setListener(new DialogClickListener() {
                @Override
                public void onButtonClick(int position) {
                    if (GTConfig.instance().mode == 1) {
                        ActivityManager.verifyAndOpenWageBreakfast(mContext);
                    } else {
                        ActivityManager.verifyAndHandleBalanceAmount(WoundPastActivity.this, 0.0);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            CommonDialog dialog = new CommonDialog.Builder().setLayoutType(1).setIconResId(R.mipmap.manageexplosion).setBackgroundResId(GTConfig.instance().mode == 1 ? R.mipmap.armygift : R.mipmap.brotherachieve).setCloseVisible(false).setButtonText(QuiteRepresent.getAppString(R.string.kindslide)).create(WoundPastActivity.this);
            dialog.setListener(new DialogClickListener() {
                @Override
                public void onButtonClick(int position) {
                    if (launchPendingActivity()) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * The item id depends only on DeviceInfo.isWideScreen. The launch needs the item in
     * OrderManager with a non-zero integer field. On success it sets resumeFlag, opens the item in
     * a new task, clears promptPending and returns true. Otherwise it shows a toast and returns
     * false.
     */
    public boolean launchPendingActivity() {
        int itemID = DeviceInfo.isWideScreen() ? 3289657 : 3552566;
        CampaignDistribute item = OrderManager.getInstance().getById(itemID);
        if (item != null && item.getInt(StringHelper.combine("", "")) != 0) {
            GTConfig.instance().resumeFlag = true;
            ActivityManager.openComedyUnderstandingNewTask(mContext, itemID, item.getInt(StringHelper.combine("", "")), 0, null);
            promptPending = false;
            return true;
        }
        ((BaseActivity) mContext).showToastPopWindow(QuiteRepresent.getAppString(R.string.famousbrush));
        return false;
    }

    public final void initBottomTab() {
        // Tapping the current tab does nothing, except on one tab where, if the trade fragment is
        // at sub-position 1, its app bar offset is reset. Otherwise the first icon is reset or
        // restored from selectedPosition, and the tapped item's tag string picks the page. Every
        // page branch first highlights the tapped position.
        bottomTab.setRecyclerClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute bean) {
                if (mCurrentTag.equals(bean.getString(StringHelper.combine("", "")))) {
                    if (mCurrentTag.equals(StringHelper.combine("", ""))) {
                        if (tradeFragment != null && selectedPosition == 1 && tradeFragment instanceof TradeFragment) {
                            ((TradeFragment) tradeFragment).resetAppBarOffset();
                        }
                    }
                    return;
                }
                if (mCurrentTag.equals(StringHelper.combine("", ""))){
                    if(bottomTab!=null){
                        bottomTab.setPositionIcon(0,0);
                    }
                }else{
                    if (bean.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))){
                        if (bottomTab != null) {
                            bottomTab.setPositionIcon(0, selectedPosition);
                        }
                    }
                }
                NetworkUtil.isNetworkAvailable();
                if (bean.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showMessagePage("");
                    // The profile check runs only when the network is available. The page is shown
                    // whether or not it is.
                    if (NetworkUtil.isNetworkAvailable()) {
                        IdleMonitor.getInstance().checkProfile();
                    }
                } else if (bean.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showSchemePage("");
                    if (NetworkUtil.isNetworkAvailable()) {
                        IdleMonitor.getInstance().checkProfile();
                    }
                } else if (bean.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    bottomTab.setSelectPositon(position);
                    if (NetworkUtil.isNetworkAvailable()) {
                        IdleMonitor.getInstance().checkProfile();
                    }
                    showTradePage("");
                } else if (bean.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showTabFragment(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    // Both tab-fragment branches clear pendingRefresh before redrawing the bar, so
                    // the redraw reflects the cleared state.
                    GTConfig.instance().pendingRefresh = false;
                    bottomTab.refresh();
                } else if (bean.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showAccountPage();
                } else if (bean.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showMarketPage();
                } else if (bean.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showServicePage();
                } else if (bean.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showSettingsPage();
                } else if (bean.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    bottomTab.setSelectPositon(position);
                    showTabFragment(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    GTConfig.instance().pendingRefresh = false;
                    bottomTab.refresh();
                }
                // Runs after the show method has changed mCurrentTag, so banner visibility is
                // judged for the new page.
                callUpdateEnvelopeVisibility(WoundPastActivity.this);
            }

        });
    }

    /**
     * Shows the prompt only when all three gates hold: a positive account status, the ready event
     * has arrived, and intent 214 asked for it. Both event handlers call this, so whichever
     * arrives last shows the dialog. onNewIntent does not call it, so a code 214 arriving after
     * both events waits for the next event.
     */
    public final void maybeShowPrompt() {
        if (pendingCount > 0 && refreshReady && promptPending) {
            showPromptDialog();
            promptPending = false;
        }
    }

    /**
     * Static forwarders that the anonymous callbacks and posted runnables use to reach instance
     * methods.
     */
    public static void callRegisterNetworkListener(WoundPastActivity activity) {
        activity.registerNetworkListener();
    }

    public static void callMaybeShowPrompt(WoundPastActivity activity) {
        activity.maybeShowPrompt();
    }

    public static void callCheckRatingPrompt(WoundPastActivity activity) {
        activity.checkRatingPrompt();
    }

    public static void callLoadWalletInfo(WoundPastActivity activity) {
        activity.loadWalletInfo();
    }

    public static void callUpdateEnvelopeVisibility(WoundPastActivity activity) {
        activity.updateEnvelopeVisibility();
    }

    /**
     * Runs only in mode 1, and not when RateLimiter has seen an event for the user-derived key in
     * the last 7 days. The profile amount must parse above 10, so "10" (10.0) stops here while
     * "10.5" goes on. Only one fetch may be in flight, and the first returned item is shown in the
     * notice dialog.
     */
    public final void checkRatingPrompt() {
        if (GTConfig.instance().getMode() != 1) {
            return;
        }
        if (RateLimiter.hasRecentEvent(TimeUnit.DAYS, 7L, GTConfig.instance().userKey + StringHelper.combine("", ""))) {
            return;
        }
        String amount = OrderManager.getInstance().profile.getString(StringHelper.combine("", ""));
        float value = StringUtils.toFloat(amount);
        if (value <= 10.0F) {
            return;
        }
        if (noticeRequesting) {
            return;
        }
        try {
            noticeRequesting = true;
            new ApiService().fetchRush(this, SmileOnly.variantValueP, new ResultCallback() {
                @Override
                public void onSuccess(Object info) {
                    try {
                        FrustrationScholarship bean = (FrustrationScholarship) info;
                        // Any exception here, including a failed cast, is swallowed, and no dialog
                        // appears.
                        if (bean != null && bean.getItem(0) != null) {
                            CampaignDistribute itemBean = bean.getItem(0);
                            showNoticeDialog(itemBean);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(String errorCode, String error) {
                    noticeRequesting = false;
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Shows the notice only when no notice is open and mCurrentTag is one of two tag constants.
     * The content is decoded by Html.fromHtml twice. The first pass turns escaped entities into
     * markup, the second strips the markup. For example, "&lt;b&gt;Hi&lt;/b&gt;" becomes
     * "<b>Hi</b>" and then "Hi".
     */
    public void showNoticeDialog(CampaignDistribute itemBean) {
        LogUtil.infoTag(logTag, StringHelper.combine("", "") + mCurrentTag);
        String title = itemBean.getString(StringHelper.combine("", ""));
        String content = Html.fromHtml(Html.fromHtml(itemBean.getString(StringHelper.combine("", "")).replaceAll(StringHelper.combine("", ""), "").replaceAll(StringHelper.combine("", ""), "")).toString()).toString();

        LogUtil.error(StringHelper.combine("", "") + content);
        StringHelper.combine("", "");
        String ticketNumber = GTConfig.instance().pendingExtra;
        if (noticeDialog == null && (mCurrentTag.equals(StringHelper.combine("", "")) || mCurrentTag.equals(StringHelper.combine("", "")))) {
            noticeDialog = DialogUtil.showDialog(WoundPastActivity.this, title, content, QuiteRepresent.getAppString(R.string.naturallyyou), QuiteRepresent.getAppString(R.string.kindobject), new DialogClickListener() {
                @Override
                public void onButtonClick(int position) {
                    noticeDialog.dismiss();
                    if (noticeDialog != null) {
                        noticeDialog = null;
                    }
                    // Only the positive button opens a page. Its URL is built from
                    // SmileOnly.variantValueP, together with fixed fields and a resource title.
                    if (position == R.id.action_btn_pos) {
                        CampaignDistribute item = new CampaignDistribute();
                        String url = StringHelper.combine("", "") + SmileOnly.variantValueP;

                        item.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
                        item.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.unknowncool));
                        item.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
                        item.putString(StringHelper.combine("", ""), "");
                        item.putString(StringHelper.combine("", ""), url);
                        item.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
                        ActivityManager.openCognitiveSlideDefault(WoundPastActivity.this, item);
                    }
                }
            });
            noticeDialog.show();
            // Once the dialog is shown, RateLimiter.forget is called on a user-derived key and the
            // in-flight guard is cleared.
            RateLimiter.forget(GTConfig.instance().userKey + StringHelper.combine("", ""));
            noticeRequesting = false;
        }
    }

    /**
     * Does nothing unless feature three is on. On one tag constant both banners are hidden. In
     * mode 0 the envelope is shown (until its close button sets the static envelopeClosed) and the
     * float banner is hidden. In any other case the envelope is hidden and the float banner is
     * redrawn, unless the user closed it.
     */
    public final void updateEnvelopeVisibility() {
        if (!ConfigUtil.instance().isFeatureThree()) {
            return;
        }
        if (mCurrentTag.equals(StringHelper.combine("", ""))) {
            floatLayout.setVisibility(View.GONE);
            envelopeLayout.setVisibility(View.GONE);
            return;
        }
        if (GTConfig.instance().getMode() == 0 && !GTConfig.envelopeClosed) {
            envelopeLayout.setVisibility(View.VISIBLE);
            cancelTimer();
            floatLayout.setVisibility(View.GONE);
            // The envelope tap reports device event 67, then opens a page.
            envelopeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ApiClient(mContext).reportDeviceInfo(67);
                    ActivityManager.openBasePerform(mContext, "");
                }
            });
            envelopeCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The envelope is hidden before refreshFloatView runs, so that call does not
                    // stop early on a visible envelope. In mode 0, refreshFloatView then does
                    // nothing more, so the float banner stays hidden.
                    envelopeLayout.setVisibility(View.GONE);
                    refreshFloatView();
                    GTConfig.envelopeClosed = true;
                }
            });
        } else {
            envelopeLayout.setVisibility(View.GONE);
            if(!GTConfig.closedBanner){
                refreshFloatView();
            }
        }
    }

    public void onFragmentRefresh(Boolean success) {
        // Sends the state change to the message and scheme fragments, when they exist.
        if (mainFragment != null) {
            mainFragment.onStateChanged(success);
        }
        if (schemeFragment != null) {
            schemeFragment.onStateChanged(success);
        }
    }

    /**
     * Runs only while walletCache is empty, a token exists, and the mode is not 2. Each pay map is
     * copied with its amount raised to at least the fixed or default amount. Example: with amount
     * 50, maps of 20 and 80 become 50 and 80. Only the first map's pay type and channel are used
     * for loadCachedResult. The inner callbacks ignore their results.
     */
    public final void loadWalletInfo() {
        if (!GTConfig.instance().walletCache.isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(ApiClient.getToken()) && GTConfig.instance().getMode() != 2) {
            serviceClient.fetchWalletInfo(EnhanceSeek.WalletType.NORMAL, new ResultCallback() {
                @Override
                public void onSuccess(Object info) {
                    try {
                        MetalKilling walletData = gson.fromJson(info.toString(), MetalKilling.class);
                        List<MetalKilling.Data.PayMap> maps = new ArrayList<MetalKilling.Data.PayMap>();
                        MetalKilling.Data data = walletData.getData();
                        MetalKilling.Data.PayMap payMap = null;
                        // A missing or empty pay map list ends the work here, and no cached result
                        // is loaded.
                        if (data.getPayMaps() == null || data.getPayMaps().size() == 0) {
                            return;
                        }

                        int amount = data.isFixed() ? data.getFixedAmount() : data.getDefaultAmount();
                        for (MetalKilling.Data.PayMap payM : data.getPayMaps()) {
                            MetalKilling.Data.PayMap tempMap = new MetalKilling.Data.PayMap(payM);

                            if (tempMap.getAmount() < amount) {
                                tempMap.setAmount(amount);
                            }
                            maps.add(tempMap);
                        }
                        if (maps.size() > 0) {
                            payMap = maps.get(0);
                        }
                        if (payMap != null) {
                            int payType = payMap.getPayType();
                            int channal = payMap.getChannel();
                            serviceClient.loadCachedResult(WoundPastActivity.this, payType, channal, new ResultCallback() {
                                @Override
                                public void onSuccess(Object info) {

                                }

                                @Override
                                public void onFailure(String errorCode, String error) {

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorCode, String error) {

                }
            });
            // Settings are loaded alongside the wallet request with count 1000; the result is not
            // used here.
            serviceClient.loadSettings(1, StringHelper.combine("", ""), StringHelper.combine("", ""), 1000, new ResultCallback() {
                @Override
                public void onSuccess(Object info) {
                }

                @Override
                public void onFailure(String errorCode, String error) {

                }
            });
        }
    }

    /**
     * A visible envelope stops the tick and wins. Mode 0 does nothing more. Otherwise, a pending
     * distribute with showNotice set gives countdown mode. Any other case shows a static image
     * chosen by the guest, bound and high-level flags, and cancels the tick. In both modes the
     * banner is made visible.
     */
    public void refreshFloatView() {
        if (envelopeLayout.getVisibility() == View.VISIBLE) {
            cancelTimer();
            return;
        }
        if (GTConfig.instance().getMode() != 0) {
            if (pendingDistribute != null && GTConfig.instance().showNotice) {
                if (timeHandler == null) {
                    // The handler keeps the text from its first creation. Later values of
                    // pendingDistribute change only the immediate label set below.
                    timeHandler = new CountdownHandler(WoundPastActivity.this, taskTime, pendingDistribute.getString(StringHelper.combine("", "")));
                }
                DeviceHelper.getInstance().getDensity(QuiteRepresent.getApp());
                floatView.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ic_home_activity_float2));
                taskTime.setText("");
                taskTime.setVisibility(View.VISIBLE);
                String prefix = StringHelper.combine("", "");
                String remaining = SignInHelper.getRemainingTime(pendingDistribute.getString(StringHelper.combine("", "")));
                if (taskTime != null) {
                    // Fills the label at once, so the first second is not blank before the first
                    // tick arrives.
                    taskTime.setText(prefix + remaining.replace(StringHelper.combine("", ""), StringHelper.combine("", "")).replace(StringHelper.combine("", ""), ""));
                }
                // The old task is cancelled before the new one is scheduled, so only one task
                // ticks at a time. The new task first fires after 1000 ms, then every 1000 ms, and
                // each run posts message 11 to timeHandler.
                if (timerTask != null) {
                    timerTask.cancel();
                }
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        timeHandler.sendEmptyMessage(11);
                    }
                };
                if (timer != null) {
                    timer.schedule(timerTask, 1000L, 1000L);
                }
            } else {
                if (GTConfig.instance().isGuest && GTConfig.instance().isBound) {
                    if (GTConfig.instance().isHighLevel) {
                        floatView.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ic_home_activity_float4));
                        taskTime.setVisibility(View.GONE);
                    } else {
                        floatView.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ic_home_activity_float3));
                        taskTime.setText(QuiteRepresent.getAppString(R.string.justicenowhere));
                        taskTime.setVisibility(View.VISIBLE);
                    }
                } else if (GTConfig.instance().isGuest && !GTConfig.instance().isBound) {
                    floatView.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ic_home_activity_float));
                    taskTime.setText("");
                    taskTime.setVisibility(View.GONE);
                } else {
                    floatView.setImageBitmap(AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), PerhapsPeak.ic_home_float2));
                    taskTime.setText("");
                    taskTime.setVisibility(View.GONE);
                }
                if (timerTask != null) {
                    timerTask.cancel();
                }
            }
            floatLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes in one transaction every existing page fragment whose tag constant does not match
     * keepTag. The fields are set to null so the show methods create fresh fragments. Message and
     * scheme fragments get onEmpty before removal, and removing the trade fragment resets
     * selectedPosition. The side menu then reloads its limited-time task.
     */
    public void hideFragments(String keepTag) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (tradeFragment != null && (!keepTag.equals(StringHelper.combine("", "")))) {
            mFragmentTransaction.remove(tradeFragment);
            tradeFragment = null;
            selectedPosition = 0;
        }

        if (mainFragment != null && (!keepTag.equals(StringHelper.combine("", "")))) {
            mainFragment.onEmpty();
            mFragmentTransaction.remove(mainFragment);
            mainFragment = null;
        }

        if (orderFragment != null && (!keepTag.equals(StringHelper.combine("", "")))) {
            mFragmentTransaction.remove(orderFragment);
            orderFragment = null;
        }

        if (schemeFragment != null && (!keepTag.equals(StringHelper.combine("", "")))) {
            schemeFragment.onEmpty();
            mFragmentTransaction.remove(schemeFragment);
            schemeFragment = null;
        }

        if (settingsFragment != null && (!keepTag.equals(StringHelper.combine("", "")))) {
            mFragmentTransaction.remove(settingsFragment);
            settingsFragment = null;
        }

        if (serviceFragment != null && (!keepTag.equals(StringHelper.combine("", "")))) {
            mFragmentTransaction.remove(serviceFragment);
            serviceFragment = null;
        }

        if (tabFragment != null && (!keepTag.equals(StringHelper.combine("", "")))) {
            mFragmentTransaction.remove(tabFragment);
            tabFragment = null;
        }

        if (homeFragment != null && (!keepTag.equals(StringHelper.combine("", "")))) {
            mFragmentTransaction.remove(homeFragment);
            homeFragment = null;
        }

        mFragmentTransaction.commit();
        if (leftMenu != null) {
            leftMenu.getLimitedTimeTask();
        }
    }

    /**
     * Counterpart of hideFragments. It removes a fragment only when removeTag equals the constant
     * tested on its line, with the same onEmpty calls, null fields and menu reload.
     */
    public void showFragments(String removeTag) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (tradeFragment != null && removeTag.equals(StringHelper.combine("", ""))) {
            mFragmentTransaction.remove(tradeFragment);
            tradeFragment = null;
            selectedPosition = 0;
        }

        if (mainFragment != null && (removeTag.equals(StringHelper.combine("", "")))) {
            mainFragment.onEmpty();
            mFragmentTransaction.remove(mainFragment);
            mainFragment = null;
        }

        if (orderFragment != null && (removeTag.equals(StringHelper.combine("", "")))) {
            mFragmentTransaction.remove(orderFragment);
            orderFragment = null;
        }

        if (schemeFragment != null && (removeTag.equals(StringHelper.combine("", "")))) {
            schemeFragment.onEmpty();
            mFragmentTransaction.remove(schemeFragment);
            schemeFragment = null;
        }

        if (settingsFragment != null && (removeTag.equals(StringHelper.combine("", "")))) {
            mFragmentTransaction.remove(settingsFragment);
            settingsFragment = null;
        }

        if (serviceFragment != null && (removeTag.equals(StringHelper.combine("", "")))) {
            mFragmentTransaction.remove(serviceFragment);
            serviceFragment = null;
        }

        if (tabFragment != null && (removeTag.equals(StringHelper.combine("", "")))) {
            mFragmentTransaction.remove(tabFragment);
            tabFragment = null;
        }

        if (homeFragment != null && (removeTag.equals(StringHelper.combine("", "")))) {
            mFragmentTransaction.remove(homeFragment);
            homeFragment = null;
        }
        mFragmentTransaction.commit();
        if (leftMenu != null) {
            leftMenu.getLimitedTimeTask();
        }
    }

    /**
     * setLayoutParams is called again so the spacer view takes on the status bar height.
     */
    public final void adjustStatusBarHeight() {
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = DeviceHelper.getInstance().getStatusBarHeight(statusView);
        statusView.setLayoutParams(params);
    }

    /**
     * A null or empty tag becomes a default tag. Each show method then sets mCurrentTag to its own
     * constant, so the value after this call may differ from the argument. After the page is
     * shown, the first icon is restored from selectedPosition on one tag and reset to 0 on others,
     * and the banners are re-evaluated.
     */
    public void switchTab(String tag, String data) {
        if (tag == null || tag.equals("")) {
            tag = StringHelper.combine("", "");
        }
        mCurrentTag = tag;

        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        bottomTab.selectTab(mCurrentTag);
        if (mCurrentTag.equals(StringHelper.combine("", ""))) {
            showMessagePage(data);
        } else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
            showSchemePage(data);
        } else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
            showTradePage(data);
        } else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
            // The order tab reads data as an integer id, for example "42" gives showOrderPage(42,
            // 0, 0). Empty data gives id 0, and a non-numeric string throws NumberFormatException.
            if (data.length() > 0) {
                int dataid = Integer.valueOf(data);
                showOrderPage(dataid, 0, 0);
            } else {
                showOrderPage(0, 0, 0);
            }
        } else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
            showMarketPage();
        } else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
            showAccountPage();
        } else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
            showServicePage();
        } else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
            showSettingsPage();
        } else if (mCurrentTag.equals(StringHelper.combine("", ""))) {
            showTabFragment(tag, data);
        }

        if (mCurrentTag.equals(StringHelper.combine("", ""))) {
            if (bottomTab != null)
                bottomTab.setPositionIcon(0, selectedPosition);
        } else {
            if(bottomTab!=null)
                bottomTab.setPositionIcon(0,0);
        }
        updateEnvelopeVisibility();
    }

    /**
     * Each show method below follows the same pattern: lock the drawer closed, style the status
     * bar, set mCurrentTag, reuse the fragment found by that tag or create one, then hand it to
     * showFragment.
     */
    public void showSettingsPage() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ImageRequest.with(mContext).statusBarDarkFont(true).withDefaults().init();
        mCurrentTag = StringHelper.combine("", "");
        settingsFragment = (BaseFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (settingsFragment == null) {
            settingsFragment = SettingsFragment.newInstance(true);
        }
        showFragment(settingsFragment);
    }

    /**
     * Always highlights position 3. A reused fragment is told to select tabTag unless currentTag
     * equals one constant.
     */
    public void showTabFragment(String currentTag, String tabTag) {
        bottomTab.setSelectPositon(3);
        ImageRequest.with(mContext).statusBarDarkFont(true).withDefaults().init();
        mCurrentTag = StringHelper.combine("", "");
        tabFragment = (BaseFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (tabFragment == null) {
            tabFragment = MainTabFragment.newInstance(currentTag, tabTag);
        } else {
            if (!currentTag.equals(StringHelper.combine("", ""))) {
                ((MainTabFragment) tabFragment).selectTab(tabTag);
            }
        }
        showFragment(tabFragment);
    }

    // 显示退出提示
    public void showExitDialog() {
        // Creates the dialog once and reuses it, and shows it only when it is not already showing.
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.create(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * A fragment found under the tag is reused only if it is a ProductListFragment. Otherwise a
     * new one is built from a resource URL.
     */
    public void showServicePage() {
        hasOrderDialog = false;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ImageRequest.with(mContext).statusBarDarkFont(true).withDefaults().init();
        mCurrentTag = StringHelper.combine("", "");
        BaseFragment fragment = (BaseFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (fragment instanceof ProductListFragment) {
            serviceFragment = fragment;
        } else {
            serviceFragment = null;
        }
        if (serviceFragment == null) {
            String url = QuiteRepresent.getAppString(R.string.significantlyrelate);
            serviceFragment = ProductListFragment.newInstance(url, true);
        }
        showFragment(serviceFragment);
    }

    /**
     * Acts only when a stored preference is true. If the service is already connected it posts an
     * event, otherwise it starts the service.
     */
    public void refreshAppState() {
        if (PreferenceStore.getInstance().getBoolean(StringHelper.combine("", ""), false)) {
            if (ChangeLoadService.connected) {
                RxBus.getInstance().post(StringHelper.combine("", ""), Boolean.TRUE);
            } else {
                ChangeLoadService.start(QuiteRepresent.getApp());
            }
        }
    }

    /**
     * Alias kept for callers of refreshHomeFragment.
     */
    public void refreshHomeFragment() {
        refreshHomePage();
    }

    /**
     * Does nothing unless the home fragment is a HomeFragment2.
     */
    public void refreshHomePage() {
        if (homeFragment != null && homeFragment instanceof HomeFragment2) {
            ((HomeFragment2) homeFragment).refreshPage();
        }
    }

    /**
     * The only show method that sets hasOrderDialog to true. A new fragment receives dataJson as
     * an argument, while a reused one selects it as a tab. In both cases the redeem dialog is
     * requested after showing.
     */
    public void showSchemePage(String dataJson) {
        hasOrderDialog = true;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ImageRequest.with(mContext).statusBarColor(R.color.resolutiondaily).statusBarDarkFont(true).withDefaults().init();
        mCurrentTag = StringHelper.combine("", "");
        schemeFragment = (TradeHomeFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (schemeFragment == null) {
            schemeFragment = TradeHomeFragment.newInstance();
            if (dataJson != null && !dataJson.equals("")) {
                Bundle bundle = new Bundle();
                bundle.putString(StringHelper.combine("", ""), dataJson);
                schemeFragment.setArguments(bundle);
            }
        } else {
            if (dataJson != null && !dataJson.equals("")) {
                schemeFragment.selectTab(dataJson);
            }
        }
        showFragment(schemeFragment);
        schemeFragment.showRedeemDialog();
    }

    public void showTradePage(String dataJson) {
        hasOrderDialog = false;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ImageRequest.with(mContext).statusBarDarkFont(true).withDefaults().init();
        mCurrentTag = StringHelper.combine("", "");
        // When the switch value is not 1, no fragment is shown, although mCurrentTag has already
        // changed. Campaign ids are submitted before showing.
        if (ConfigUtil.instance().getSwitchValue() == 1) {
            tradeFragment = (TradeFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
            if (tradeFragment == null) {
                tradeFragment = TradeFragment.newInstance(dataJson);
            }
            NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().collectIdsWith(0));
            showFragment(tradeFragment);
        }
    }

    public void showMarketPage() {
        hasOrderDialog = false;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ImageRequest.with(mContext).statusBarColor(R.color.resolutiondaily).statusBarDarkFont(true).withDefaults().init();
        mCurrentTag = StringHelper.combine("", "");
        homeFragment = (BaseFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (homeFragment == null) {
            // Built by UpgradeFragmentBase.newInstance; other code casts homeFragment to
            // HomeFragment2, some of it after an instanceof check.
            homeFragment = UpgradeFragmentBase.newInstance(this);
        }
        showFragment(homeFragment);
    }

    public void showOrderPage(int orderId, int openType, int tabIndex) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ImageRequest.with(mContext).statusBarDarkFont(true).withDefaults().init();
        mCurrentTag = StringHelper.combine("", "");
        orderFragment = (OrderFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (orderFragment == null) {
            orderFragment = OrderFragment.newInstance();
            // Writes into the bundle returned by getArguments, so it depends on newInstance having
            // set arguments.
            Bundle orderFragmentBundle = orderFragment.getArguments();
            orderFragmentBundle.putInt(StringHelper.combine("", ""), orderId);
            orderFragmentBundle.putInt(StringHelper.combine("", ""), openType);
            orderFragmentBundle.putInt(StringHelper.combine("", ""), tabIndex);
        } else {
            // For a reused fragment: open type 1 applies a non-zero id, open type 2 with id 0
            // shows tabIndex, and any other type applies the id. The switchTab call (42, 0, 0)
            // therefore runs applyMode(42).
            if (openType == 1) {
                if (orderId != 0) {
                    orderFragment.applyMode(orderId);
                }
            } else if (openType == 2) {
                if (orderId == 0) {
                    orderFragment.showTab(tabIndex, 2);
                }
            } else {
                orderFragment.applyMode(orderId);
            }
        }
        showFragment(orderFragment);
    }

    public void showAccountPage() {
        hasOrderDialog = false;
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ImageRequest.with(mContext).statusBarDarkFont(true).withDefaults().init();
        mCurrentTag = StringHelper.combine("", "");
        accountFragment = (NewsFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (accountFragment == null) {
            accountFragment = new NewsFragment();
        }
        showFragment(accountFragment);
        // Reloads on every visit, including when the fragment is reused.
        accountFragment.reload();
    }

    /**
     * A new fragment receives dataJson, even when it is empty, as an argument. A reused one
     * selects it as a tab only when it is non-empty.
     */
    public void showMessagePage(String dataJson) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        hasOrderDialog = false;
        ImageRequest.with(mContext).statusBarDarkFont(true).withDefaults().init();
        mCurrentTag = StringHelper.combine("", "");
        mainFragment = (MessageFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (mainFragment == null) {
            mainFragment = MessageFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString(StringHelper.combine("", ""), dataJson);
            mainFragment.setArguments(bundle);
        } else {
            if (!dataJson.equals("")) {
                ((MessageFragment) mainFragment).selectTab(dataJson);
            }
        }
        showFragment(mainFragment);
    }

    /**
     * Redraws the bar and the red counts, then shows the update dialog if GTConfig holds a pending
     * title.
     */
    public void refreshTabs() {
        LogUtil.infoTag(logTag, StringHelper.combine("", ""));
        bottomTab.refresh();
        if (homeFragment != null) {
            if (homeFragment instanceof HomeFragment2) {
                ((HomeFragment2) homeFragment).loadTaskLists();
                ((HomeFragment2) homeFragment).updateRedCount();
            }
        }
        if (tradeFragment != null) {
            if (tradeFragment instanceof TradeFragment) {
                ((TradeFragment) tradeFragment).updateRedCount();
            }
        }
        if (!GTConfig.instance().pendingTitle.equals("")) {
            showUpdateDialog();
        }
    }

    /**
     * The pending values are copied into locals before the GTConfig fields are cleared, so the
     * button handler still has them. The dialog appears only when none is open and mCurrentTag is
     * one of two constants. Otherwise the fields are left set, and a later refreshTabs on the
     * right tab shows it. A stat is sent when the dialog is shown and again on a positive click.
     */
    public void showUpdateDialog() {
        LogUtil.infoTag(logTag, StringHelper.combine("", "") + mCurrentTag);
        String newvTitle = GTConfig.instance().pendingTitle;
        String content = GTConfig.instance().pendingContent;
        String gotoUrl = StringHelper.combine("", "") + GTConfig.instance().pendingExtra;
        String pendingId = GTConfig.instance().pendingCode;
        ApiService api = new ApiService();
        if (updateDialog == null && (mCurrentTag.equals(StringHelper.combine("", "")) || mCurrentTag.equals(StringHelper.combine("", "")))) {
            updateDialog = DialogUtil.showDialog(WoundPastActivity.this,
                    newvTitle,
                    content,
                    QuiteRepresent.getAppString(R.string.naturallyyou),
                    QuiteRepresent.getAppString(R.string.kindobject),
                    new DialogClickListener() {
                        @Override
                        public void onButtonClick(int position) {

                            updateDialog.dismiss();
                            if (updateDialog != null) {
                                updateDialog = null;
                            }
                            if (position == R.id.action_btn_pos) {
                                CampaignDistribute item = new CampaignDistribute();
                                item.putString(StringHelper.combine("", ""), gotoUrl);
                                item.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.unknowncool));
                                item.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
                                ActivityManager.openCognitiveSlideDefault(WoundPastActivity.this, item);

                                api.sendStatString(mContext, pendingId, StringHelper.combine("", ""), 1);

                            }
                        }
                    });
            GTConfig.instance().pendingCode = "";
            GTConfig.instance().pendingTitle = "";
            GTConfig.instance().pendingContent = "";
            GTConfig.instance().pendingExtra = "";
            updateDialog.show();
            api.sendStatString(mContext, pendingId, StringHelper.combine("", ""), 1);
        }
    }

    @Override
    public void onDestroy() {
        // Background shutdown runs before the base teardown. After the base, the global loading
        // dialog is dismissed, the presenter released, the watcher dropped, the timers ended and
        // the menu adapter released.
        QuiteRepresent.getApp().shotDownBackground(this);
        super.onDestroy();
        if (LoadingDialog.current() != null) {
            LoadingDialog.current().dismiss();
        }
        if (tradeController != null) {
            tradeController.cancelPendingRequest();
            tradeController.attachView(null);
            tradeController.release();
        }
        if (statusWatcher != null) {
            statusWatcher = null;
        }
        releaseTimers();
        if (leftMenu != null) {
            leftMenu.releaseTaskAdapter();
        }
    }

    @Override
    public void finish() {
        // Detaches the presenter as soon as finishing starts, so later presenter callbacks do not
        // reach this activity.
        super.finish();
        if (tradeController != null) {
            tradeController.attachView(null);
            tradeController.release();
        }
    }

    /**
     * Opens the drawer only when the menu view exists.
     */
    public void openLeftMenu() {
        if (leftMenu != null) {
            drawerLayout.openDrawer(leftMenu);
        }
    }

    @Override
    public void onSendQuote() {
    }

    @Override
    public void setActivityParam() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. The order page on one tag may handle it first; otherwise the
        // exit dialog is shown, so the base back handling is not reached.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((StringHelper.combine("", "").equals(mCurrentTag)) && (orderFragment != null)
                    && (orderFragment.handleBack())) {
                return true;
            }
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Acts only when the intent carries the tag extra. A missing value becomes null, which
        // switchTab maps to its default. The key then adds one effect: 208 sets guest mode, 209,
        // 210 and 212 open pages, and 214 arms the prompt gate.
        super.onNewIntent(intent);
        int keys = intent.getIntExtra(StringHelper.combine("", ""), 0);
        LogUtil.infoTag(logTag, StringHelper.combine("", "") + keys);
        if (intent.hasExtra(StringHelper.combine("", ""))) {
            mCurrentTag = intent.getStringExtra(StringHelper.combine("", ""));
            switchTab(mCurrentTag, "");
            switch (keys) {
                case 208:
                    GTConfig.instance().isGuest = true;
                    break;
                case 209:
                    ActivityManager.openTruthServeForResult(mContext);
                    break;
                case 210:
                    ActivityManager.verifyAndHandleBalanceAmount(mContext, 0.0);
                    break;
                case 212:
                    ActivityManager.openSongHerForResult(mContext, 1, 10);
                    break;
                case 214:
                    promptPending = true;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Density is reapplied on every resume.
        DensityAdapter.adjustDensity(getApplication(), this);
        GTConfig.instance().inForeground = true;
        // Shows a confirm dialog with FamilyStop's content when the message alert flag is set.
        if (GTConfig.instance().showMessageAlert) {
            MessageDialog.showConfirm(this, FamilyStop.instance().mContent);
        }

        if (mCurrentFragment != null && isResumed) {
            mCurrentFragment.onPageReady();
        }
        // Errors from banner evaluation are swallowed so that resume goes on.
        try {
            updateEnvelopeVisibility();
        } catch (Exception e) {
        }

        LifecycleDispatcher.getInstance().notifyActivityReady(this);
        // The permission is requested once, when feature two is off, one stored boolean is set and
        // another is clear. That flag is set right after the request, not in onGranted, so a
        // refusal does not cause a new request.
        if (!ConfigUtil.instance().isFeatureTwo()) {
            if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
                if (!GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
                    mAccessStoragePermission = new PermissionUtil();
                    mAccessStoragePermission.requestPermission(this, StringHelper.combine("", ""), 1, new PermissionUtil.OnRequestPermissionResult() {
                        @Override
                        public void onGranted() {
                        }

                        @Override
                        public void onRefused() {
                        }
                    });
                    GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (outState != null) {
            outState.putString(StringHelper.combine("", ""), mCurrentTag);
            LogUtil.info(StringHelper.combine("", "") + mCurrentTag);
        }
    }

    @Override
    public void onStop() {
        // Stops the tick while the screen is not visible; refreshFloatView schedules a new task
        // when it runs again.
        super.onStop();
        cancelTimer();
    }

    @Override
    public void requestPermission(PermissionUtil.OnRequestPermissionResult onRequestPermissionResult) {
        registerRxBus();
        initLayoutView();
        initViewData();
    }
}
