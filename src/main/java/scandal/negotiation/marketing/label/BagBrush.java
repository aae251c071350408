/*
 * Verification-code sign-in panel. Construction inflates the layout, wires both buttons and a
 * clear-button helper, and creates an ApiClient; phone and region come later through setPhoneName.
 * Tapping the code button opens a captcha dialog, and a non-empty captcha triggers an SMS request
 * whose success starts a 60-second countdown that disables the button. Tapping sign-in sends the
 * phone, typed code and region; failure restores the button, while success cancels pending timers
 * and calls the listener. The loading flag shared by showLoading, hideLoading and onClick blocks
 * every tap while sign-in is in flight.
 */
package scandal.negotiation.marketing.label;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import app.api.ApiClient;

import app.captcha.CaptchaManager;

import app.callback4.LoginResultListener;
import app.callback4.ResultCallback;

import app.search.BaseActivity;

import app.text2.StringHelper;

import app.text3.StringUtils;

import app.widgets.DialogClickListener;
import app.widgets.LoadingDialog;

import input.ClearButtonBinder;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

import poor.cable.power.announce.ExistSon;

import network.NetworkUtil;

/**
 * 输入验证码的view
 *
 */
public class BagBrush extends LinearLayout implements View.OnClickListener {
    /**
     * Set by showLoading and cleared only by hideLoading, which runs only on sign-in failure.
     * After a successful sign-in the flag stays true and onClick keeps ignoring both buttons.
     */
    public boolean loading = false;
    //图标和标题栏区域
    public ChinesePublication titleBar = null;
    //verification code layout
    public View loginCodeLayout;
    //验证码输入框
    public ExistSon loginCode;
    //登录手机号 标题栏
    public TextView phoneTitle, signInButton, codeButton;
    //等待
    public ProgressBar signInProgress;
    public Activity activity;
    public LayoutInflater inflater;
    public View root;
    /**
     * Empty until setPhoneName runs; setPhoneName treats an empty value as "no previous number"
     * and skips the countdown reset.
     */
    public String phone = "";
    public String regionCode = "";
    public ApiClient loginService;
    //监听
    public LoginResultListener nextListener;
    /**
     * Created on the first successful SMS request and reused afterwards. cancelPendingTimers and a
     * phone change set it back to null, so the next request builds a fresh one.
     */
    public CodeCountDownTimer countDownTimer = null;
    /**
     * Replaced on every requestCode call that has a network, and released by cancelPendingTimers.
     */
    public CaptchaManager codeDialog;

    /**
     * 倒计时器
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public WeakReference<TextView> codeTextRef;//弱引用 页面切换之时就直接回收

        /**
         * Counts down millisInFuture in countDownInterval steps and updates the given TextView;
         * requestCode passes codeButton, 60 000 ms and 1 000 ms.
         */
        public CodeCountDownTimer(TextView v,
                                  long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            codeTextRef = new WeakReference<TextView>(v);
        }

        /**
         * Restores the button's label, clickability and colour when the countdown ends. If the
         * TextView was already collected, it only cancels.
         */
        @Override
        public void onFinish() {
            if (codeTextRef.get() == null) {
                cancelCountdown();
                return;
            }
            //如果登录 请求验证码 获得 倒计时 关闭之 则 验证码等内容变回原样
            codeTextRef.get().setText(QuiteRepresent.getAppString(R.string.wellsubstance));
            codeTextRef.get().setClickable(true);
            codeTextRef.get().setTextColor(getResources().getColor(R.color.deeprole));
        }

        /**
         * Stops the timer instead of touching views when activity is null or the button has been
         * collected.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (activity == null) {
                cancelCountdown();
                return;
            }
            if (codeTextRef.get() == null) {
                cancelCountdown();
                return;
            }
            codeTextRef.get().setClickable(false);
            // Whole seconds left, truncated by integer division: 45 800 ms shows 45 followed by
            // the smartfuel string.
            codeTextRef.get().setText((millisUntilFinished / 1000) + QuiteRepresent.getAppString(R.string.smartfuel));
            codeTextRef.get().setTextColor(getResources().getColor(R.color.gunevaluation));
        }

        public void cancelCountdown() {
            cancel();
        }
    }

    /**
     * @描述 取消倒计时并释放验证码弹窗
     */
    public void cancelPendingTimers() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (codeDialog != null) {
            codeDialog.release();
        }
    }

    /**
     * 初始化view
     */
    public final void initViews(Context context) {
        // Throws ClassCastException during construction when the context is not an Activity.
        activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        root = inflater.inflate(R.layout.flavorrate, this, true);
        titleBar = root.findViewById(R.id.common_title_bar);
        phoneTitle = root.findViewById(R.id.phone_title);
        signInButton = root.findViewById(R.id.sign_in_button);
        signInProgress = root.findViewById(R.id.sign_in_progress);
        loginCode = root.findViewById(R.id.login_code);
        codeButton = root.findViewById(R.id.tv_code_text);
        loginCodeLayout = root.findViewById(R.id.login_code_layout);
        signInButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        // 设置标题
        titleBar.setAppTitle(R.string.responsibilityload);
        // The left title button only hides this panel; it neither cancels the countdown nor
        // releases the captcha dialog.
        titleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int which) {
                if (which == R.id.title_left_btn) {
                    setVisibility(View.GONE);
                }
            }
        });
        // The handler acts on the message code. 100302 re-evaluates the sign-in button, while
        // 100303 and 100304 set and clear the code layout's selected state so its drawable
        // selector changes. Other codes are ignored.
        ClearButtonBinder.bind(loginCode,
                R.id.login_code_clean,//清除按钮
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 100302:
                                // input changed: refresh the sign-in button
                                updateSignInButton();
                                break;
                            case 100303:
                                loginCodeLayout.setSelected(true);// invoke drawable selector state
                                break;
                            case 100304:
                                loginCodeLayout.setSelected(false);// invoke drawable selector state
                                break;
                            default:
                                break;
                        }
                    }
                });
        updateSignInButton();
        // 初始化网络服务类
        loginService = new ApiClient();
    }

    /**
     * @描述 刷新登录按钮的颜色
     */
    public final void updateSignInButton() {
        // Clickability and background follow only whether the code field is empty; nothing checks
        // the code's length or format before signIn.
        if (!TextUtils.isEmpty(loginCode.getText().toString())) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.shallgiant);
        } else {//没填入验证码
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
        }
    }

    /**
     * The message argument is ignored; the listener always receives an empty string.
     */
    public final void onSignInComplete(String message) {
        cancelPendingTimers();
        if (null != nextListener) {
            nextListener.onNext("");
        }
    }

    /**
     * @描述 发送短信验证码
     */
    public final void requestCode() {
        // Without a network no captcha dialog is created, and the existing codeDialog stays as it
        // was.
        if (!NetworkUtil.isNetworkAvailable()) {
            showToast(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }
        codeDialog = new CaptchaManager(activity, QuiteRepresent.getAppString(R.string.shellshelf), new CaptchaManager.CaptchaCallback() {
            @Override
            public void onResult(String captchaCode) {
                // An empty captcha ends the flow without a loading dialog or request.
                if (TextUtils.isEmpty(captchaCode)) {
                    return;
                }
                LoadingDialog.createSimple(activity);
                // The loading dialog opened above is dismissed in both callbacks, except when
                // onSuccess finds activity null and returns first.
                loginService.startSmsCode(activity,
                        phone,
                        captchaCode,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                // 显示验证码倒计时
                                if (activity == null) {
                                    return;
                                }
                                LoadingDialog.dismissCurrent();
                                showToast(StringHelper.combine("", ""));
                                // Creates and starts the timer on the UI thread, where its ticks
                                // update codeButton.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (countDownTimer == null) {
                                            countDownTimer = new CodeCountDownTimer(codeButton, 60 * 1000, 1000);
                                        }
                                        countDownTimer.start();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String statusCode, String errorInfo) {
                                // Shows the server's error text even when empty, unlike signIn's
                                // failure path, which skips empty messages.
                                showToast(errorInfo);
                                LoadingDialog.dismissCurrent();
                            }
                        });

            }
        });
    }

    /**
     * @描述 展示不消失提示
     */
    public void showLoading() {
        // Clears the button label so only the progress bar shows, and raises the flag that makes
        // onClick ignore taps.
        signInProgress.setVisibility(View.VISIBLE);
        signInButton.setText("");
        loading = true;
    }

    /**
     * @描述 隐藏不消失提示
     */
    public void hideLoading() {
        signInProgress.setVisibility(View.INVISIBLE);
        signInButton.setText(QuiteRepresent.getAppString(R.string.manufacturerthus));
        loading = false;
    }

    public final void showToast(String msg) {
        // Toasts need a BaseActivity host; with any other Activity the message is dropped.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToastPopWindow(msg);
        }
    }

    /**
     * @描述 用户登录
     */
    public final void signIn() {
        showLoading();
        String code = loginCode.getText().toString();
        loginService.getAppInfo(activity, phone, code, regionCode, new ResultCallback() {

            @Override
            public void onFailure(String statusCode, String errorInfo) {
                if (!TextUtils.isEmpty(errorInfo)) {
                    showToast("" + errorInfo);
                }
                hideLoading();
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    onSignInComplete((String) result);
                } catch (Exception e) {
                }
            }
        });
    }

    public BagBrush(Context context) {
        super(context);
        initViews(context);
    }

    public BagBrush(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BagBrush(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }


    @Override
    public void onClick(View view) {
        if (loading) {
            return;
        }
        int resID = view.getId();
        if (resID == R.id.tv_code_text) {
            requestCode();
        } else if (resID == R.id.sign_in_button) {
            signIn();
        }
    }

    // 设置标题
    public void setPhoneName(String phoneNumber, String areaCode) {
        // Resets the countdown only when a non-empty phone is replaced by a different one. For
        // example, "" to "123" skips the reset, and "123" to "456" cancels the timer, nulls it and
        // restores the code button. "123" to "123" changes nothing.
        if (!TextUtils.isEmpty(this.phone) && !this.phone.equals(phoneNumber)) {
            // 切换电话号码了
            if (countDownTimer != null) {
                countDownTimer.cancelCountdown();
                countDownTimer = null;
            }
            codeButton.setText(QuiteRepresent.getAppString(R.string.competitorcope));
            codeButton.setClickable(true);
            codeButton.setTextColor(getResources().getColor(R.color.accompanymeaning));
        }
        this.phone = phoneNumber;
        this.regionCode = areaCode;

        // Only the displayed title is masked; phone keeps the full number used in the SMS and
        // sign-in requests.
        phoneTitle.setText(StringUtils.maskByLength(phoneNumber));
    }


    /**
     * The listener is called from onSignInComplete after a successful sign-in; if it is null,
     * success has no follow-up.
     */
    public void setOnClickNextListener(LoginResultListener listener) {
        this.nextListener = listener;
    }

}
