/*
 * Runs the splash screen's start-up and then picks the next screen. requestPermission drives the
 * order: it subscribes to two RxBus events, runs initLayoutView, then initViewData, whose worker
 * thread requests config and either schedules a delayed forward or starts a config update plus
 * guest login. The update callback, the RxBus handlers, the delayed runnable r and the LaunchGate
 * listener can each call forward(), and forwardToActivity navigates only on its first call.
 * hasFailConfig and hasUpdateConfig are shared between the config callback and the RxBus handlers
 * to decide whether to retry or forward. onDestroy removes r and the gate listener.
 */
package com.base.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Keep;

import app.search.BaseActivity;

import bean.up.left.fuel.ClassroomViolent;

import bus.RxBus;

import app.channel.IdentifierHolder;

import cn.jpush.android.api.JPushInterface;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.PermissionUtil;

import functional.ThrowingConsumer;

import device.DeviceInfo;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import app.launch.LaunchGate;

import app.lifecycle.LifecycleDispatcher;

import chart.listener.ChartListener;

import app.log2.LogUtil;

import app.login.LoginPresenter;

import move.adjustment.picture.TotalSurprisedActivity;

import app.network2.ApiService;

import app.order.OrderManager;

import app.text2.StringHelper;

import thread.ThreadPool;

import app.webutil.WebUtils;

import app.widgets.LoadingDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Keep
public class ComWelcomeActivity extends BaseActivity {

    /**
     * Minimum splash time in milliseconds; onInitCompleted subtracts the elapsed time it is given,
     * and with t = 0 the wait is the full 500.
     */
    public static final int DELAY = 500;

    public String TAG = StringHelper.combine("", "");
    /**
     * Starts at 10 and is replaced in onCreate by DeviceInfo.getCompanyType().
     */
    public int companyType = 10;
    /**
     * Set only when LaunchGate has not completed at onInitCompleted time, and cleared again in
     * onDestroy.
     */
    public CompletionListener listener;

    /**
     * Navigation guard: the first forwardToActivity sets it, and later calls return before opening
     * any screen.
     */
    public boolean isIntoActivity = false;

    /**
     * Assigned in requestConfig on the pool thread.
     */
    public ApiService presenter;
    /**
     * Set by the first non-1 result of the config callback; after that, RxBus events and further
     * failures forward instead of waiting.
     */
    public boolean hasFailConfig = false;
    /**
     * Records that an RxBus event arrived before any failure, so the first failure retries
     * updateCofig once instead of forwarding.
     */
    public boolean hasUpdateConfig = false;

    /**
     * Delayed forward posted by onInitCompleted; CompletionListener and onDestroy remove it so it
     * cannot fire after an earlier forward or after destruction.
     */
    public Runnable r;

    /**
     * Launch time taken in onCreate; forwardToActivity logs the elapsed time against it.
     */
    public long mStart = 0;

    @Override
    public int getLayoutView() {
        return R.layout.prayercanadian;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.infoTag(TAG,
                StringHelper.combine("", ""));
        // Taken before super.onCreate so the measured time includes the base class setup.
        mStart = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        companyType = DeviceInfo.getCompanyType();
    }

    // Close a launch that was only brought to front; otherwise go fullscreen
    @Override
    public void setActivityParam() {
        // An intent carrying the brought-to-front flag reuses an existing task, so this instance
        // finishes and the return skips the fullscreen flag.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void registerRxBus() {
        // Handled on the main thread, and only when the web feature is on and feature three is
        // off: after a failure it starts another config update, otherwise it only marks
        // hasUpdateConfig for the first failure to act on.
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class)
                .q(AndroidSchedulers.mainThread()).u(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            LogUtil.infoTag(TAG, StringHelper.combine("", ""));

                            if (WebUtils.isEnabled() && !ConfigUtil.instance().isFeatureThree()) {
                                if (hasFailConfig) {
                                    updateCofig();
                                } else {
                                    hasUpdateConfig = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        // Same condition as the first subscription, but after a failure it forwards at once
        // instead of retrying.
        bindSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class).q(AndroidSchedulers.mainThread()).u(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle o) {
                try {
                    LogUtil.infoTag(TAG,
                            StringHelper.combine("", "") + o.getInt(StringHelper.combine("", "")) + StringHelper.combine("", "") + o.getInt(StringHelper.combine("", "")));

                    if (WebUtils.isEnabled() && !ConfigUtil.instance().isFeatureThree()) {
                        if (hasFailConfig) {
                            forward();
                            // Drops the presenter's callback and the shared reference so the
                            // config presenter no longer calls back into this activity.
                            if (QuiteRepresent.getApp().mcPresenter != null) {
                                QuiteRepresent.getApp().mcPresenter.setCallback(null);
                                QuiteRepresent.getApp().mcPresenter = null;
                            }
                        } else {
                            hasUpdateConfig = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void initViewData() {
        // These three calls run synchronously on the calling thread; the rest of start-up runs on
        // the pool worker below.
        IdentifierHolder.init(getApplication());
        QuiteRepresent.getApp().initAppTerminal();
        OrderManager.getInstance().loadLabels();
        ThreadPool.getInstance().execute(new Runnable() {
            public void run() {
                // Runs first, so the config request is already posted before either branch is
                // chosen.
                requestConfig();
                //用config的配置
                if (QuiteRepresent.getApp().isUseLocalConfig()) {
                    // Local config skips the remote update; t = 0 gives the full DELAY wait unless
                    // LaunchGate has already completed.
                    onInitCompleted(0);
                } else {
                    LogUtil.infoTag(TAG, StringHelper.combine("", "") + (WebUtils.isEnabled() && !ConfigUtil.instance().isFeatureThree()));
                    if (WebUtils.isEnabled() && !ConfigUtil.instance().isFeatureThree()) {
                        // On this path forwarding comes from the config update callback or the
                        // RxBus handlers, not from onInitCompleted.
                        updateCofig();
                        guestLogin();
                    } else {
                        onInitCompleted(0);
                    }

                }
                // Runs after whichever branch was taken, still on the same worker thread.
                QuiteRepresent.getApp().copyFormular();
                //初始化一些字体
                initTypeface();
                GTConfig.instance().setRetryCount(0);
            }
        });
    }

    private void guestLogin() {
        // A new presenter is created on each call, and only resetLogin is used.
        LoginPresenter loginPresenter = new LoginPresenter(ComWelcomeActivity.this);
        loginPresenter.resetLogin();
    }

    public void forward() {
        forwardToActivity();
    }

    @Override
    public void initLayoutView() {
        // One-time step: the stored flag is false only until the first run sets it, so
        // notifyResume fires once per install of that stored value.
        if (!GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
            LifecycleDispatcher.getInstance().notifyResume();
            GTConfig.instance().setBooleanValue(StringHelper.combine("", ""), true);
        }
    }

    @Override
    public void requestPermission(PermissionUtil.OnRequestPermissionResult listener) {
        LifecycleDispatcher.getInstance().notifyActivityStop(this);
        registerRxBus();
        initLayoutView();
        initViewData();

    }

    private void initTypeface() {
        // Fills shared typeface fields in GTConfig and static drawables in LoadingDialog and
        // ClassroomViolent for other classes to read later.
        GTConfig.instance().primaryTypeface = Typeface.createFromAsset(getAssets(), StringHelper.combine("", ""));
        GTConfig.instance().secondaryTypeface = Typeface.createFromAsset(getAssets(), StringHelper.combine("", ""));

        LoadingDialog.indeterminateDrawable = getDrawable(R.drawable.minorworker);
        ClassroomViolent.sharedDrawable = getDrawable(R.drawable.drawdozen);
    }

    private void requestConfig() {
        // Keeps the ApiService in the presenter field, and postPaint passes this activity as
        // context.
        presenter = new ApiService();
        System.currentTimeMillis();
        presenter.postPaint(ComWelcomeActivity.this, StringHelper.combine("", "") , null);
        System.currentTimeMillis();
    }

    //更新config
    private void updateCofig() {
        LogUtil.infoTag(TAG,
                StringHelper.combine("", ""));

        // Config callback: action 1 forwards at once. Any other action first sets hasFailConfig;
        // if an RxBus event was already seen it retries once, otherwise it forwards. For example,
        // a failure with hasUpdateConfig true retries, and a second failure finds hasFailConfig
        // already true and forwards.
        QuiteRepresent.getApp().setConfigPresenter(ComWelcomeActivity.this, false, true,new ChartListener() {
            @Override
            public void onValueSelected(int action, String e) {
                LogUtil.infoTag(TAG,
                        StringHelper.combine("", "") + action);
                if (action == 1) {
                    forward();
                    if (QuiteRepresent.getApp().mcPresenter != null) {
                        QuiteRepresent.getApp().mcPresenter.setCallback(null);
                        QuiteRepresent.getApp().mcPresenter = null;
                    }
                } else {
                    if (!hasFailConfig) {
                        hasFailConfig = true;
                        if (hasUpdateConfig) {
                            updateCofig();
                        } else {
                            forward();
                            if (QuiteRepresent.getApp().mcPresenter != null) {
                                QuiteRepresent.getApp().mcPresenter.setCallback(null);
                                QuiteRepresent.getApp().mcPresenter = null;
                            }
                        }
                    } else {
                        forward();
                        if (QuiteRepresent.getApp().mcPresenter != null) {
                            QuiteRepresent.getApp().mcPresenter.setCallback(null);
                            QuiteRepresent.getApp().mcPresenter = null;
                        }
                    }
                }
            }

            @Override
            public void onValueRemoved(int action) {
                // Forwards only for action 1, but the presenter callback is dropped for every
                // action.
                if (action == 1) {
                    LogUtil.infoTag(TAG,
                            StringHelper.combine("", ""));
                    forward();
                }
                if (QuiteRepresent.getApp().mcPresenter != null) {
                    QuiteRepresent.getApp().mcPresenter.setCallback(null);
                    QuiteRepresent.getApp().mcPresenter = null;
                }
            }
        });

    }

    public void forwardToActivity() {
        // These two run on every call, ahead of the isIntoActivity guard, so repeated forward()
        // calls repeat them while navigation happens only once.
        QuiteRepresent.getApp().initParam();
        requestAppStart();
        LogUtil.infoTag(TAG,
                StringHelper.combine("", ""));

        if (isIntoActivity) {
            return;
        } else {
             isIntoActivity = true;
        }

        // When the stored flag is true or pay is disabled, the ad check and target routing run;
        // otherwise openVentureConstantly opens the other screen.
        if (GTConfig.instance().getBooleanValue(StringHelper.combine("", "")) || !ConfigUtil.instance().isPayEnabled()) {
            LogUtil.infoTag(StringHelper.combine("", ""),
                    StringHelper.combine("", ""));

            {
                // showAdvertisePage has already started its screen and finished, so returning
                // skips the finish below.
                if (showAdvertisePage()) {
                    return;
                }

                // An int extra equal to 15 passes the launch extras through to the opened screen.
                if (null != getIntent().getExtras() && getIntent().getIntExtra(StringHelper.combine("", ""), 0) == 15) {
                    ActivityManager.openWoundPastWithBundle(this, StringHelper.combine("", ""), this.getIntent().getExtras());
                }
                else {
                    Intent intent = getIntent();
                    String action = intent.getAction();
                    Uri uri = intent.getData();
                    if (uri != null) {
                        LogUtil.infoTag(TAG,
                                StringHelper.combine("", "") + action +
                                        StringHelper.combine("", "") + uri.getPath());
                    }
                    if (uri != null) {
                        String phone = uri.getQueryParameter(StringHelper.combine("", ""));
                        String course_id = uri.getQueryParameter(StringHelper.combine("", ""));
                        LogUtil.infoTag(TAG,
                                StringHelper.combine("", "") + phone + StringHelper.combine("", "") + course_id);
                        // A deep link whose query parameter matches opens with mode 20; any other
                        // link, or no link at all, uses 0.
                        if (phone != null && phone.equals(StringHelper.combine("", ""))) {
                            ActivityManager.openWoundPastClearTop(this, StringHelper.combine("", ""), 20);
                        } else {
                            ActivityManager.openWoundPastClearTop(this, StringHelper.combine("", ""), 0);
                        }
                    } else {
                        ActivityManager.openWoundPastClearTop(this, StringHelper.combine("", ""), 0);
                    }

                }
            }
        } else {
            ActivityManager.openVentureConstantly(this, true, "", "");
        }

        // Finishes after every branch except the ad page, then logs the total time since mStart.
        this.finish();
        LogUtil.infoTag(TAG,
                isMainThread() + StringHelper.combine("", "") + (System.currentTimeMillis() - mStart));
    }


    public void requestAppStart() {
        try {
            ApiService presenter = new ApiService();
            // Device info is reported only while the stored flag is false; autoLogin runs every
            // time, and any exception is dropped so navigation continues.
            if (!GTConfig.instance().getBooleanValue(StringHelper.combine("", ""))) {
                presenter.reportDeviceInfo(this);
            }
            LoginPresenter loginPresenter = new LoginPresenter(this);
            loginPresenter.autoLogin(this);

        } catch (Exception e) {
        }
    }

    //广告位是否展示
    private boolean showAdvertisePage() {
        // When LaunchGate has completed, it opens TotalSurprisedActivity with the launch extras,
        // finishes with a fade and returns true; otherwise it returns false and normal routing
        // continues.
        boolean adCompleted = LaunchGate.getInstance().isCompleted();
        LogUtil.infoTag(StringHelper.combine("", ""),
                StringHelper.combine("", "") + adCompleted);
        if (adCompleted) {
            Intent intent = new Intent();
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.setClass(this, TotalSurprisedActivity.class);
            this.startActivity(intent);
            this.finish();

            this.overridePendingTransition(R.anim.fade_enter, R.anim.fade_out);
            return true;
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only logs the new link; getIntent() is not replaced, so forwardToActivity still routes
        // on the launch intent.
        super.onNewIntent(intent);
        String action = intent.getAction();

        Uri uri = intent.getData();

        if (uri != null) {
            LogUtil.infoTag(TAG,
                    StringHelper.combine("", "") + action +
                            StringHelper.combine("", "") + uri.getScheme());
        }

        if (uri != null) {
            String data = uri.getQueryParameter(StringHelper.combine("", ""));
            String course_id = uri.getQueryParameter(StringHelper.combine("", ""));
            LogUtil.infoTag(TAG,
                    StringHelper.combine("", "") + data + StringHelper.combine("", "") + course_id);
        }
    }

    /**
     * When the gate completes, it cancels the pending delayed forward and forwards at once;
     * isIntoActivity stops a second navigation if r already ran.
     */
    public class CompletionListener implements LaunchGate.CompletionListener {
        @Override
        public void onCompleted() {
            LogUtil.infoTag(StringHelper.combine("", ""),
                    StringHelper.combine("", ""));
            if (r != null) {
                QuiteRepresent.getApp().getHandler().removeCallbacks(r);
            }
            forward();
        }
    }

    //做一个500ms的限制
    private void onInitCompleted(long t) {
        // For example, t = 200 gives a wait of 300, and t = 700 gives -200, which is clamped to 0.
        long wait = DELAY - t;
        if (wait <= 0) {
            wait = 0;
        }
        //延迟启动
        if (!LaunchGate.getInstance().isCompleted()) {
            // If the gate is not done, the listener can forward before the delay ends; if it is
            // done, the wait drops to 0.
            listener = new CompletionListener();
            LaunchGate.getInstance().setListener(listener);
        } else {
            wait = 0;
        }
        final long curT = System.currentTimeMillis();
        LogUtil.infoTag(TAG,
                StringHelper.combine("", "") + curT);

        r = new Runnable() {
            @Override
            public void run() {
                LogUtil.infoTag(TAG,
                        StringHelper.combine("", "") + (System.currentTimeMillis() - curT));

                forward();
            }
        };

        LogUtil.infoTag(TAG,
                StringHelper.combine("", "") + wait);
        // Posted on the application's handler rather than run on the calling thread, which may be
        // the pool worker.
        QuiteRepresent.getApp().getHandler().postDelayed(r, wait);
    }

    @Override
    public void onPause() {
        super.onPause();
        // JPush pause and resume are reported only when feature three is on.
        if (ConfigUtil.instance().isFeatureThree()) {
            JPushInterface.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ConfigUtil.instance().isFeatureThree()) {
            JPushInterface.onResume(this);
        }
    }


    @Override
    public void onDestroy() {
        // Removes the pending forward before destruction and clears the gate listener afterwards,
        // so neither can forward into a destroyed activity.
        if (r != null) {
            QuiteRepresent.getApp().getHandler().removeCallbacks(r);
            r = null;
        }
        super.onDestroy();
        if (listener != null) {
            LaunchGate.getInstance().setListener(null);
            listener = null;
        }
    }
}
