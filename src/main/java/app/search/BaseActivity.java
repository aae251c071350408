/*
 * Shared base for the app's screens, covering layout setup, lifecycle logging, event subscriptions
 * and common dialogs. onCreate may first finish or restart the app, then sets theme, density and
 * layout, pushes the activity onto the AppActivities stack and calls requestPermission, which
 * subscribes to two RxBus boolean events and then runs the subclass hooks initLayoutView and
 * initViewData. Subscriptions collect in mCompositeDisposable, which finish and onDestroy clear.
 * The class also owns the loading dialog, toast and notification popups and order dialogs.
 * showOrderTips builds its text through getOrderTips and plays a sound and vibration through
 * playSound, SoundLoadListener and SoundPlayTask.
 */
package app.search;

import accomplish.increasingly.insist.LimitedWeightActivity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui2.AdDialog;

import app.api2.ApiClient;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import callback.ResultCallback;

import app.dialog.CampaignDialog;
import app.dialog.DialogListener;

import com.base.act.ComWelcomeActivity;
import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.base.common.GTConfig;
import com.google.gson.Gson;
import com.libs.base.AppActivities;
import com.libs.base.PermissionUtil;
import com.umeng.analytics.MobclickAgent;

import density.DensityAdapter;

import dialog.BaseDialog;

import disposable.DisposableContainer;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import famous.coverage.secretary.instance.FrustrationScholarship;

import format.SignFormatter;

import app.ui.base.BaseFragment;

import functional.ThrowingConsumer;

import guard.ClickGuard;

import hyh.ph.bn.R;

import app.json.JsonUtils;

import app.lifecycle.LifecycleDispatcher;

import chart.listener.ChartListener;

import app.log2.LogUtil;

import move.incorporate.approximately.ie.WoundPastActivity;

import notice.NotificationPopup;

import number.NumberUtils;

import app.order.OrderManager;

import org.json.JSONArray;
import org.json.JSONObject;

import parse.StringUtils;

import ixdano.remainder.FamilyStop;

import popup.PopupHelper;

import popwindow.PopWindow;

import app.probe.ImageRequest;

import app.ui.prompt.PromptDialog;

import registry.ActivityRegistry;

import app.signin.SignInHelper;

import app.text2.StringHelper;

import toast.ErrorNotifier;

import app.widgets.DialogClickListener;
import app.widgets.LoadingDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public String TAG = StringHelper.combine("", "");

    /**
     * Tag used by showFragment both to look up and to add fragments; showFragment never changes
     * it, so callers set it before each call.
     */
    public String mCurrentTag = "";
    /**
     * Built lazily by showOrderFailDialog and set back to null by its dismiss listener, so each
     * later failure builds a new dialog.
     */
    public CampaignDialog mBottomCommonResultFailDialog;
    /**
     * When non-null, it receives every permission result forwarded from
     * onRequestPermissionsResult.
     */
    public PermissionUtil mAccessStoragePermission;
    /**
     * The current loading dialog, or null when none is held; hideLoading resets it to null.
     */
    public LoadingDialog mProgress;

    /**
     * Set to this in onCreate only after the welcome and restart checks pass, so it stays null in
     * an instance that finishes or restarts there.
     */
    public FragmentActivity mContext;

    /**
     * Looked up by id after setContentView; it is null when the subclass layout has no view with
     * that id.
     */
    public ChinesePublication mTitleBar = null;
    /**
     * True from onResume until onStop, so it stays true while the screen is paused but still
     * visible; quoteServerNotice acts only while it is true.
     */
    public boolean isResumed = false;

    public FragmentManager mFragmentManager = null;
    public FragmentTransaction mFragmentTransaction = null;
    /**
     * The fragment shown last; the next showFragment call hides it before showing the new one.
     */
    public BaseFragment mCurrentFragment = null;

    /**
     * The order-tips dialog; while it is showing, showOrderTips does nothing, and its close
     * listener sets it back to null.
     */
    public CommonDialog2 dialogNew;
    public PopWindow popWindow;
    public NotificationPopup pointPopWindow;
    /**
     * Reused by showToastPopWindow until its cancelled flag is set, then replaced.
     */
    public ErrorNotifier toast = null;

    /**
     * showOrderTips and showOrderFailDialog both return early while this is false.
     */
    public boolean hasOrderDialog = false;
    public Gson gson = new Gson();

    /**
     * Built on the first sound in playSound, and released in onDestroy.
     */
    public SoundPool mSoundPool;

    /**
     * Turns the tap-outside keyboard hiding in dispatchTouchEvent on or off.
     */
    public void setDealTouchEvent(boolean dealTouchEvent) {
        isDealTouchEvent = dealTouchEvent;
    }

    public boolean isDealTouchEvent = true;

    public Bundle savedInstanceState;
    /**
     * Created on the first bindSubscription call.
     */
    public DisposableContainer mCompositeDisposable;

    /**
     * Creates the container on demand, so subscriptions can be bound at any point in the
     * lifecycle, even before onCreate finishes.
     */
    public void bindSubscription(m9.b_2 disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new DisposableContainer();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * True only when the calling thread's looper is the main looper; a thread without a looper has
     * a null looper and gets false.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Forces a font scale of 1.0 on every lookup, so text keeps its designed size whatever the
     * system font setting is; for example, a scale of 1.3 is reset to 1.0 and written back through
     * updateConfiguration before the Resources object is returned.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // 如果字体比例不是1，就设置为1
        if (res != null && res.getConfiguration().fontScale != 1.0f) {
            Configuration config = res.getConfiguration();
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    // 创建布局View
    public abstract void initLayoutView();

    // 获取数据
    public abstract void initViewData();

    /**
     * onCreate calls this as its last step. It registers the bus subscriptions first, so they
     * exist before the subclass builds its views and loads data; an override that skips super also
     * skips registration and both hooks.
     */
    public void requestPermission(PermissionUtil.OnRequestPermissionResult onRequestPermissionResult) {
        registerRxBus();
        initLayoutView();
        initViewData();
    }

    /**
     * Skipped for the welcome screen; every other screen gets the framenut status bar colour, dark
     * status text and fitsWindows.
     */
    public void initImmersionBar() {
        if (!(this instanceof ComWelcomeActivity)) {
            Log.i(TAG, StringHelper.combine("", "") + this);
            ImageRequest.with(this).barColor(R.color.framenut).darkFont(true).fitsWindows(true).apply();
        }
    }

    /**
     * Hook run in onCreate before density adjustment and setContentView.
     */
    public void setActivityParam() {

    }

    /**
     * The welcome screen finishes at once when its intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT,
     * logging the action and scheme, and returns before any setup runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.infoTag(TAG, StringHelper.combine("", ""));
        if (this instanceof ComWelcomeActivity) {
            int flags = getIntent().getFlags();
            if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                LogUtil.error(StringHelper.combine("", ""));

                Intent intent = getIntent();
                String action = intent.getAction();
                Uri data = intent.getData();
                if (data != null) {
                    String scheme = data.getScheme();
                    LogUtil.infoTag(TAG, StringHelper.combine("", "") + action + StringHelper.combine("", "") + scheme);
                }
                finish();
                return;
            }
        }

        // startFlag is cleared below by the first screen that gets past this check. While it is
        // still true, a non-welcome screen relaunches the package's launcher activity in a new
        // task and ends the process, and the welcome screen goes on as normal.
        if (QuiteRepresent.getApp().startFlag) {

            if (this instanceof ComWelcomeActivity) {
                // 欢迎页时不处理先运行
            } else {
                LogUtil.infoTag(TAG, StringHelper.combine("", "") + getClass().getSimpleName());
                Intent intent = getPackageManager()
                        .getLaunchIntentForPackage(getPackageName());
                ComponentName componentName = intent.getComponent();

                Intent mainIntent = Intent.makeRestartActivityTask(componentName);

                startActivity(mainIntent);
                Process.killProcess(Process.myPid());//结束进程之前可以把你程序的注销或者退出代码放在这行之前
                System.exit(0);
                return;
            }

        }
        mContext = this;

        // Cleared here, so later screens in this process skip the restart branch above.
        QuiteRepresent.getApp().startFlag = false;
        this.savedInstanceState = savedInstanceState;
        // Order matters: theme, orientation, configuration attach, the parameter hook and density
        // all run before setContentView, so the layout from getLayoutView inflates with these
        // settings in place.
        QuiteRepresent.getApp().setThemeMode(this);

        setScreenOrien();
        GTConfig.instance().attach(this);

        setActivityParam();
        DensityAdapter.adjustDensity(getApplication(), this);
        setContentView(getLayoutView());
        // Fields the subclass hooks rely on (mTitleBar, mFragmentManager) are set before
        // requestPermission runs.
        mTitleBar = findViewById(R.id.common_title_bar);

        initImmersionBar();

        LogUtil.errorTag(TAG, StringHelper.combine("", "") + getClass().getSimpleName());
        mFragmentManager = getSupportFragmentManager();
        // Both finish and onDestroy remove the activity from this stack again.
        AppActivities.getSingleton().pushActivity(this);

        requestPermission(null);

    }

    public void setScreenOrien() {
    }

    // 获取布局View
    public abstract int getLayoutView();

    /**
     * Every teardown step runs inside one try block; an exception from a step is caught, and the
     * steps after it are skipped.
     */
    @Override
    public void onDestroy() {
        try {
            ImageRequest.with(this).release();
            super.onDestroy();
            LogUtil.errorTag(TAG, StringHelper.combine("", "") + getClass().getSimpleName());
            if (mCompositeDisposable != null) {
                mCompositeDisposable.clear();
            }

            // The manager is released here; showFragment fetches it again if it is called later.
            if (mFragmentManager != null) {
                mFragmentManager = null;
            }
            if (mFragmentTransaction != null) {
                mFragmentTransaction = null;
            }
            if (dialogNew != null) {
                dialogNew.dismiss();
                dialogNew = null;
            }
            if (dialogWarn != null) {
                dialogWarn.dismiss();
                dialogWarn = null;
            }
            if (mBottomCommonResultFailDialog != null) {
                mBottomCommonResultFailDialog.dismiss();
                mBottomCommonResultFailDialog = null;
            }
            if (mSoundPool != null) {
                mSoundPool.release();
            }
            // The shared LoadingDialog, BaseDialog and PopupHelper instances are process-wide.
            // Each one is dismissed only when it has an owner activity that is not finishing,
            // whichever screen that owner is.
            if (LoadingDialog.getInstance() != null && LoadingDialog.getInstance().getOwnerActivity() != null) {

                if (!LoadingDialog.getInstance().getOwnerActivity().isFinishing()) {
                    LoadingDialog.getInstance().dismiss();
                }
            }
            if (BaseDialog.current() != null && BaseDialog.current().getOwnerActivity() != null) {

                if (!BaseDialog.current().getOwnerActivity().isFinishing()) {
                    BaseDialog.current().dismiss();
                }

            }

            if (PopupHelper.getInstance() != null && PopupHelper.getInstance().activity != null) {
                if (!PopupHelper.getInstance().activity.isFinishing()) {
                    PopupHelper.getInstance().dismissPopup();
                }
            }

            AppActivities.getSingleton().popActivity(this);
            // Popups, the toast and the loading dialog are closed before the window goes away.
            hiddenNotificationWindow();

            if (toast != null) {
                toast.dismiss();
                toast = null;
            }
            hideLoading();

        } catch (Exception e) {
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogUtil.errorTag(TAG, StringHelper.combine("", "") + getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.errorTag(TAG, StringHelper.combine("", "") + getClass().getSimpleName());
    }

    /**
     * Logs, then reapplies keep-screen-on, resume tracking and listener notices on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.errorTag(TAG, StringHelper.combine("", "") + getClass().getSimpleName());
        // Re-read on every resume, so a change to this stored setting takes effect when the user
        // returns to any screen.
        if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            // 提交移除设置为屏幕常亮的标志位
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        isResumed = true;
        // Page and session tracking start here and are ended in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);

        // Lets registered listeners know this screen came to the front; onPause sends the matching
        // pause notice.
        LifecycleDispatcher.getInstance().notifyActivityResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.errorTag(TAG, StringHelper.combine("", "") + getClass().getSimpleName());
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        LifecycleDispatcher.getInstance().notifyActivityPause(this);
    }

    /**
     * Forwards the result to the helper, which matches the request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mAccessStoragePermission != null) {
            mAccessStoragePermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.errorTag(TAG, StringHelper.combine("", "") + getClass().getSimpleName());
        // Cleared in onStop, not onPause, so bus events still reach a paused screen that is partly
        // visible.
        isResumed = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.errorTag(TAG, StringHelper.combine("", "") + getClass().getSimpleName());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.errorTag(TAG, StringHelper.combine("", "") + getClass().getSimpleName());
    }

    /********
     * 点击事件执行方法
     *======*/
    @Override
    public void onClick(View v) {

    }

    /**
     * Takes a View so a layout can name it as a click handler.
     */
    public void FinishActivity(View v) {
        finish();
    }

    /**
     * Adds curFragment to the contentFragment container only when no fragment has the mCurrentTag
     * tag yet and curFragment isn't added; an IllegalStateException from the add is ignored.
     * Callers give each fragment its own tag, because a tag already in use skips the add.
     * commitAllowingStateLoss commits even after state has been saved, without throwing.
     */
    public void showFragment(BaseFragment curFragment) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        // A new transaction is needed for each call because a committed transaction cannot be
        // reused.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (mFragmentManager.findFragmentByTag(mCurrentTag) == null) {
            // 当前Fragment没有在Activity中
            if (!curFragment.isAdded()) {
                try {
                    mFragmentTransaction.add(R.id.contentFragment, curFragment, mCurrentTag);
                } catch (IllegalStateException e) {

                }
            }
        }
        // 1.先隐藏上一个"显示"的fragment
        if (this.mCurrentFragment != null) {
            mFragmentTransaction.hide(mCurrentFragment);
        }
        // 2.在显示当前需要显示的fragment
        mFragmentTransaction.show(curFragment);
        // 3.提交事物
        mFragmentTransaction.commitAllowingStateLoss();

        this.mCurrentFragment = curFragment;
    }

    /**
     * Clears the four unread strings and two stored counters on the shared config, then posts two
     * bus events, one carrying true and one carrying false.
     */
    public void resetMessageCount() {

        GTConfig.instance().unreadNotice = "";
        GTConfig.instance().unreadTrade = "";
        GTConfig.instance().unreadQuote = "";
        GTConfig.instance().unreadSystem = "";
        GTConfig.instance().putInt(StringHelper.combine("", ""), 0);
        GTConfig.instance().putInt(StringHelper.combine("", ""), 0);
        RxBus.getDefault().post(StringHelper.combine("", ""), true);
        RxBus.getDefault().post(StringHelper.combine("", ""), false);
    }

    /**
     * Logs the command and a value from noticeInfo, which must not be null. One second later it
     * refreshes the given screen's fragment when that screen is a LimitedWeightActivity. new
     * Handler() binds to the calling thread's looper, so the call must come from a thread that has
     * one.
     */
    public void getNoticWran(BaseActivity curActivity, Bundle noticeInfo, int command) {
        LogUtil.infoTag(TAG, command + StringHelper.combine("", "") + noticeInfo.getString(StringHelper.combine("", "")));

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (curActivity instanceof LimitedWeightActivity) {
                    ((LimitedWeightActivity) curActivity).refreshFragment();
                }
            }
        }, 1000);
    }

    /**
     * Ignored in mode 0. Otherwise quotes are sent only when the event is true, the screen is
     * resumed and OrderManager reports the flag set; for example, a true event on a stopped screen
     * does nothing. A null event throws on unboxing, and the subscriber in registerRxBus catches
     * that.
     */
    public void quoteServerNotice(Boolean isTrue) {
        if (GTConfig.instance().getMode() == 0) {
            return;
        }
        LogUtil.error(this.getClass().getSimpleName() + StringHelper.combine("", "") + isTrue);
        if (isTrue && isResumed) {
            boolean isTranding = OrderManager.getInstance().isFlagged(StringHelper.combine("", ""));
            if (isTranding) {
                LogUtil.error(this.getClass().getSimpleName() + StringHelper.combine("", "") + isTrue);
                onSendQuote();
            }
        }
    }

    /**
     * Collects ids from OrderManager with argument 0 and passes them to the native bridge in one
     * call.
     */
    public void onSendQuote() {
        NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().collectIdsWith(0));
    }

    public void tradeServerNotice(Boolean isTrue) {
        int model = GTConfig.instance().getMode();
    }

    /**
     * Each subscription is delivered on the main thread and catches any exception its handler
     * throws, so one bad event is only printed. Both are bound to mCompositeDisposable, and each
     * call adds another pair, so calling it twice delivers every event twice.
     */
    public void registerRxBus() {

        m9.b_2 rxBusMessageC = RxBus.getDefault().toObservable(StringHelper.combine("", ""), Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean event) {
                        try {
                            quoteServerNotice(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        bindSubscription(rxBusMessageC);

        m9.b_2 rxBusMessageBC = RxBus.getDefault().toObservable(StringHelper.combine("", ""), Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean event) {
                        try {
                            tradeServerNotice(event);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        bindSubscription(rxBusMessageBC);
    }

    // 点击页面关闭键盘或者左右滑动切换的处理方法
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * Does nothing for a null token; HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it
     * explicitly.
     */
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(StringHelper.combine("", ""));
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Checks only ACTION_DOWN, so each gesture hides the keyboard at most once. The event always
     * goes on to super, so the touched view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isDealTouchEvent) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View view = getCurrentFocus();
                if (isShouldHideKeyboard(view, ev)) {
                    hideKeyboard(view.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * While a dialog is showing it is kept. Otherwise mProgress is replaced with a new dialog that
     * cannot be cancelled with back.
     */
    public void showLoading() {
        if (null != mProgress && mProgress.isShowing()) {
            // 已在显示
        } else {
            mProgress = LoadingDialog.createWithMessage(this, "", "");
            mProgress.setCancelable(false);
        }
    }

    /**
     * Same as showLoading(), with the given message text.
     */
    public void showLoading(String message) {
        if (null != mProgress && mProgress.isShowing()) {
            // 已在显示
        } else {
            mProgress = LoadingDialog.createWithMessage(this, "", message);
            mProgress.setCancelable(false);
        }
    }

    /**
     * Setting mProgress to null makes the next showLoading build a fresh dialog.
     */
    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    /**
     * Returns early when ClickGuard does not allow this text. A live toast gets its text updated
     * instead of stacking a second one, and a new one is built on the application object.
     */
    public void showToastPopWindow(String hintInfo) {

        if (!ClickGuard.allow(hintInfo)) {
            return;
        }
        if (toast != null && !toast.cancelled) {
            toast.updateText(hintInfo);
        } else {
            toast = new ErrorNotifier(QuiteRepresent.getApp(), hintInfo);
        }
        toast.show();
    }

    /**
     * The popup is created and shown once; later calls only rebind its content until
     * hiddenNotificationWindow sets it back to null.
     */
    public void showNotification(String className, String withContent, String title) {
        if (pointPopWindow == null) {
            pointPopWindow = new NotificationPopup();
            pointPopWindow.show(this, null);
        }

        pointPopWindow.bind(this, className, withContent, title);
    }

    public void hiddenNotificationWindow() {
        if (pointPopWindow != null) {
            pointPopWindow.dismiss();
            pointPopWindow = null;
        }
    }

    /**
     * Removes the activity from the stack and clears subscriptions as soon as finish is called, so
     * bus events stop reaching a closing screen before onDestroy runs.
     */
    @Override
    public void finish() {
        super.finish();
        LogUtil.errorTag(TAG, StringHelper.combine("", "") + getClass().getSimpleName());
        AppActivities.getSingleton().popActivity(this);
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * Runs only while needBackTip is set. A profile value below 10, for example "9.5", fetches
     * settings when trading is connected and shows the ad popup if the response yields items; with
     * trading disconnected it does nothing. A value of 10 or more, for example "25", shows the
     * note dialog once, unless the sign-in flag is already recorded.
     */
    public void backToTrade() {
        if (!GTConfig.instance().needBackTip) {
            return;
        }
        float equity = StringUtils.toFloat(OrderManager.getInstance().profile.getString(StringHelper.combine("", "")));
        if (equity < 10) {
            if (GTConfig.instance().tradeConnected) {
                ApiClient apiClient = new ApiClient(this);
                // onValueRemoved acts as the ready signal for the settings request;
                // onValueSelected is ignored.
                apiClient.initOrRefresh(new ChartListener() {
                    @Override
                    public void onValueSelected(int i, String s) {
                    }

                    @Override
                    public void onValueRemoved(int i) {
                        apiClient.fetchSettings(new ResultCallback() {
                            @Override
                            public void onSuccess(Object obj) {
                                String data = (String) obj;
                                // Only a response that looks like wrapped JSON is parsed; a failed
                                // request or any parse exception leaves the screen unchanged.
                                if (JsonUtils.isJsonWrapped(data)) {
                                    try {
                                        FrustrationScholarship item = new FrustrationScholarship();
                                        JSONObject srceDataObj = new JSONObject(data);
                                        String code = srceDataObj.optString(StringHelper.combine("", ""));
                                        if (code.equals(StringHelper.combine("", ""))) {
                                            JSONArray dataObj = srceDataObj.optJSONArray(StringHelper.combine("", ""));
                                            if (dataObj != null) {
                                                JsonUtils.addScholarshipStrings(item, srceDataObj.optJSONArray(StringHelper.combine("", "")));
                                                // An empty item list shows nothing, and needBackTip
                                                // stays set.
                                                if (item.size() > 0) {
                                                    showAd2CouponPop(item);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }

                            @Override
                            public void onFailure(String s, String s1) {

                            }
                        });
                    }
                });
            }

        } else {
            if (!SignInHelper.isRecordedFlag(StringHelper.combine("", ""))) {
                showNoteDialog1();
            }

        }
    }

    /**
     * Sound and vibration each depend on their own stored switch, and both default to on. The pool
     * is built once with room for two streams on the music stream type. Each call loads the sample
     * again, and playback starts from the load listener.
     */
    private void playSound(Context context)  {
        if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true)) {
            if (mSoundPool == null) {
                SoundPool.Builder builder = new SoundPool.Builder();
                builder.setMaxStreams(2);
                AudioAttributes.Builder mContentType = new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC);
                builder.setAudioAttributes(mContentType.build());
                mSoundPool = builder.build();
            }

            AudioManager am = (AudioManager) context.getSystemService(StringHelper.combine("", ""));
            // 获取系统最大音量
            int audioMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // 获取当前音量
            int audioCurrentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Plays at the current music volume relative to its maximum; for example, 6 of 15
            // gives 0.4.
            float volume = (float) audioCurrentVolume / audioMaxVolume;

            int sound = mSoundPool.load(context, R.raw.dingdong1, 1);
            // SoundPool loads asynchronously, so the listener set right after load is in place
            // when loading completes; each call replaces the pool's previous listener.
            mSoundPool.setOnLoadCompleteListener(new SoundLoadListener(this, sound, volume));
        }

        if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true)) {
            Vibrator vibrator = (Vibrator) context.getSystemService(StringHelper.combine("", ""));
            if (vibrator.hasVibrator()) {
                // Delay and on times alternate, so this waits 100 ms, buzzes 400 ms, waits 100 ms
                // and buzzes 400 ms, about one second in total.
                long[] pattern = {100, 400, 100, 400}; // 停止 开启 停止 开启
                vibrator.vibrate(pattern, -1); // -1 表示不重复
            }
        }
    }

    /**
     * Built once by showNoteDialog1 and reused afterwards.
     */
    public PromptDialog mCommonFixDialog;

    /**
     * Dismissed and set to null in onDestroy.
     */
    public CommonDialog2 dialogWarn = null;
    /**
     * Reused by showAd2CouponPop; only its data is replaced on later calls.
     */
    public AdDialog popTradeWindow = null;

    /**
     * Clearing needBackTip makes backToTrade return early from now on. The dialog is built against
     * the current top activity. If there is none, nothing is shown and the sign-in flag is not
     * saved.
     */
    private void showNoteDialog1() {
        // 保证提示只发一次
        GTConfig.instance().needBackTip = false;
        if (mCommonFixDialog == null) {

            String content = QuiteRepresent.getAppString(R.string.convertagent);
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(QuiteRepresent.getAppString(R.string.oldhomeless));
            builder.setContent(content);
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.capablebus));
            BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
            if (activity != null) {
                mCommonFixDialog = builder.build(activity);
            }

        }

        if (mCommonFixDialog != null) {
            mCommonFixDialog.show();
            SignInHelper.saveRecordedFlag(StringHelper.combine("", ""));
        }
    }

    /**
     * Clears needBackTip, then shows the coupon popup on the top activity only if that activity
     * exists and is not finishing. A popup already on screen just gets the new data.
     */
    private void showAd2CouponPop(FrustrationScholarship dates) {
        // 保证提示只发一次
        GTConfig.instance().needBackTip = false;
        Activity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
        if (activity != null && !activity.isFinishing()) {
            if (popTradeWindow == null) {
                popTradeWindow = new AdDialog(activity);
                popTradeWindow.setCancelable(false);
                popTradeWindow.setCanceledOnTouchOutside(true);
            }
            popTradeWindow.setScholarship(dates);
            if (!popTradeWindow.isShowing()) {
                popTradeWindow.show();
            }
        }
    }


    /**
     * 提交订单后 弹框提示
     */
    public void showOrderTips(BaseActivity activity, CampaignDistribute distribute) {
        if (dialogNew != null && dialogNew.isShowing()) {
        } else {
            if (!hasOrderDialog) {
                return;
            }
            CommonDialog2.Builder builder = new CommonDialog2.Builder();

            builder.setIconRes(R.mipmap.capsix);
            boolean needAdvance = false;
            builder.setGravity(Gravity.CENTER);
            // getOrderTips may throw NumberFormatException for a non-numeric bonus or fee; it
            // leaves this method before any dialog is built.
            needAdvance = getOrderTips(distribute, builder);

            dialogNew = builder.build(this);
            dialogNew.setCloseListener(new DialogListener() {
                @Override
                public void onDialogAction(dialogs.loading.LoadingDialog dialog) {
                    if (dialogNew != null) {
                        dialogNew = null;
                    }
                }
            });

            // The anonymous listener needs an effectively final copy, because needAdvance is
            // assigned twice.
            boolean finalNeedAdvance = needAdvance;
            dialogNew.setOnViewClickListener(new DialogClickListener() {
                @Override
                public void onViewClick(int viewId) {
                    if (viewId == R.id.tv_dialog_btn1) {
                        dialogNew.dismiss(); // 关闭对话框
                        // Finds the home screen by its registry key, the class simple name plus
                        // FamilyStop.mainNum; if none is registered, the tab switch is skipped.
                        WoundPastActivity demoActivity2 = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                        if (finalNeedAdvance) {
                            if (null != demoActivity2) {
                                demoActivity2.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                            }
                        } else {
                            if (null != demoActivity2) {
                                demoActivity2.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                            }
                        }

                        AppActivities.getSingleton().popAllActivityExceptOne(WoundPastActivity.class.getName());
                    } else if (viewId == R.id.tv_dialog_btn2) {
                        dialogNew.dismiss(); // 关闭对话框
                        WoundPastActivity demoActivity2 = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                        if (!finalNeedAdvance) {
                            if (null != demoActivity2) {
                                demoActivity2.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                            }
                        }

                        AppActivities.getSingleton().popAllActivityExceptOne(WoundPastActivity.class.getName());
                    }
                }
            });
            dialogNew.show();

            playSound(activity);
        }
    }

    /**
     * Returns early while the fail dialog is showing or order dialogs are off. Status is 0 in mode
     * 0, 1 when the server is disconnected, 2 when only trading is disconnected and 3 when both
     * are connected. The server is checked before trading, so both down gives 1.
     */
    public void showOrderFailDialog() {
        if (null != mBottomCommonResultFailDialog && mBottomCommonResultFailDialog.isShowing()) {
            return;
        }
        if (!hasOrderDialog) {
            return;
        }
        CampaignDistribute dis = new CampaignDistribute();

        int orderServerStatus = 0;
        if (GTConfig.instance().getMode() == 0) {
            orderServerStatus = 0;
        } else if (!GTConfig.instance().serverConnected) {
            orderServerStatus = 1;
        } else if (!GTConfig.instance().tradeConnected) {
            orderServerStatus = 2;
        } else {
            orderServerStatus = 3;
        }
        dis.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
        dis.putInt(StringHelper.combine("", ""), orderServerStatus);
        dis.putInt(StringHelper.combine("", ""), 39);
        // The click listener captures the status at build time. Because the dismiss listener sets
        // the field back to null, each later call builds a new dialog with the current status.
        if (mBottomCommonResultFailDialog == null) {
            int finalOrderServerStatus = orderServerStatus;
            mBottomCommonResultFailDialog = new CampaignDialog(this, dis,
                    new DialogClickListener() {
                        @Override
                        public void onViewClick(int viewId) {
                            if (viewId == R.id.icon_view_close) {
                            } else if (viewId == R.id.tv_dialog_btn1) {
                            } else if (viewId == R.id.tv_dialog_btn2) {
                                // When dis reports 39, statuses 1 and 2 open the server screen,
                                // and the other statuses switch the home tab and set result code
                                // 120. Either way the screen finishes unless it is the home screen
                                // itself.
                                if (dis.getInt(StringHelper.combine("", "")) == 39) {
                                    if (finalOrderServerStatus == 1 || finalOrderServerStatus == 2) {
                                        ActivityManager.openTruthServeForResult(mContext);
                                        if (!(BaseActivity.this instanceof WoundPastActivity)) {
                                            finish();
                                        }
                                    } else {
                                        WoundPastActivity demoActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                                        if (demoActivity != null) {
                                            demoActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                                        }
                                        // 在首页时不销毁
                                        if (!(BaseActivity.this instanceof WoundPastActivity)) {
                                            BaseActivity.this.setResult(120);
                                            finish();
                                        }
                                    }
                                }
                            }
                        }
                    });
        }

        mBottomCommonResultFailDialog.show();
        mBottomCommonResultFailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != mBottomCommonResultFailDialog) {
                    mBottomCommonResultFailDialog = null;
                }
            }
        });
    }

    // 获取各自的提示语
    private boolean getOrderTips(CampaignDistribute dis, CommonDialog2.Builder builder) {
        boolean needAdvance;
        StringBuilder sb = new StringBuilder();
        String acc = OrderManager.getInstance().getName(dis);
        if (dis.getInt(StringHelper.combine("", "")) == 2 || dis.getInt(StringHelper.combine("", "")) == 4) {
            needAdvance = true;
            sb.append(acc);
            if (dis.getInt(StringHelper.combine("", "")) == 2) {
                sb.append(QuiteRepresent.getAppString(R.string.speciestechnical));
            } else if (dis.getInt(StringHelper.combine("", "")) == 4) {
                sb.append(QuiteRepresent.getAppString(R.string.veterandevelop));
            }


            builder.setButton1Text(QuiteRepresent.getAppString(R.string.locksoil));
        } else if (dis.getInt(StringHelper.combine("", "")) == 16) {
            needAdvance = false;
            builder.setTitle(QuiteRepresent.getAppString(R.string.guaranteebranch));
            sb.append(acc);
            sb.append(QuiteRepresent.getAppString(R.string.scientistgreen));
            builder.setButton1Text(QuiteRepresent.getAppString(R.string.connectcarry));
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.shadowforce));
        } else if (dis.getInt(StringHelper.combine("", "")) == 32) {
            needAdvance = false;
            builder.setTitle(QuiteRepresent.getAppString(R.string.guaranteebranch));
            sb.append(acc);
            sb.append(QuiteRepresent.getAppString(R.string.routebattle));
            builder.setButton1Text(QuiteRepresent.getAppString(R.string.connectcarry));
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.shadowforce));
        } else if (dis.getInt(StringHelper.combine("", "")) == 64
                || dis.getInt(StringHelper.combine("", "")) == 160) {
            needAdvance = false;
            builder.setTitle(QuiteRepresent.getAppString(R.string.dozenopponent));
            sb.append(acc);
            sb.append(QuiteRepresent.getAppString(R.string.factluck));
            builder.setButton1Text(QuiteRepresent.getAppString(R.string.connectcarry));
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.shadowforce));
        } else {
            needAdvance = true;
        }

        sb.append(QuiteRepresent.getAppString(R.string.aheadcontribution, dis.getString(StringHelper.combine("", ""))));
        sb.append(StringHelper.combine("", "") + dis.getString(StringHelper.combine("", "")));
        dis.prepare();
        builder.setContent(sb);

        // 处理额外佣金比
        if (!needAdvance) {
            String bonus = dis.getString(StringHelper.combine("", ""));
            String fee = dis.getString(StringHelper.combine("", ""));
            if (!TextUtils.isEmpty(bonus) || !TextUtils.isEmpty(fee)) {
                double bonusFee = NumberUtils.calculate(TextUtils.isEmpty(bonus) ? 0 : Double.valueOf(bonus), TextUtils.isEmpty(fee) ? 0 : Double.valueOf(fee));
                int boundDi = NumberUtils.sign(bonusFee);
                String appString = NumberUtils.format(bonusFee, 2);
                builder.setProfitText(SignFormatter.prefixIf(appString, boundDi));
            }
        }
        return needAdvance;
    }

}
