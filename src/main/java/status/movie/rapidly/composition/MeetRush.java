/*
 * A fragment for logging in with a phone number and an SMS code. initViews binds the views and
 * clear-button handlers, and their text and focus messages keep the submit and code buttons in
 * step with the input. A code request passes a rapid-click guard, a network check and an optional
 * server pre-check. It then opens a captcha dialog whose signature triggers the SMS and a
 * 60-second countdown on the code button. Login sends the phone and code through presenter and
 * passes a combined string to the listener. initData must run before any click, because
 * sendMessage and performLogin use presenter.
 */
package status.movie.rapidly.composition;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.ApiClient;

import app.callback4.LoginResultListener;
import app.callback4.ResultCallback;

import app.captcha.CaptchaManager;

import com.base.common.ConfigUtil;

import dialog.DialogUtil;

import edit.ClearButtonBinder;

import expand.market.abuse.owner.QuiteRepresent;

import app.ui.base.BaseFragment;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

import net.NetworkUtil;

import poor.cable.power.announce.ExistSon;

import app.text2.StringHelper;

import app.trade.page.TradeUtil;

import app.widgets.LoadingDialog;

/**
 * 手机号验证码登录
 */
public class MeetRush extends BaseFragment implements View.OnClickListener {

    public TextView codeText, signInButton;
    public ExistSon codeEdit, usernameEdit;
    public LoginResultListener callback;//回调
    /**
     * Replaced by each sendMessage call and released in onDestroy.
     */
    public CaptchaManager verifyDialog;
    /**
     * Created lazily on the first successful SMS send and reused for later sends.
     */
    public CodeCountdownTimer codeTimer = null;//倒计时提示

    public View usernameLayout, codeLayout;
    public ApiClient presenter;

    /**
     * While true, onClick ignores every click.
     */
    public boolean busy = false;

    public ProgressBar signInProgress;

    @Override
    @SuppressLint("HandlerLeak")
    public void initViews() {

        signInButton = (TextView) rootView.findViewById(R.id.sign_in_button);
        signInProgress = (ProgressBar) rootView.findViewById(R.id.sign_in_progress);
        usernameEdit = (ExistSon) rootView.findViewById(R.id.loginnameEditText);
        codeEdit = (ExistSon) rootView.findViewById(R.id.login_code);
        codeText = (TextView) rootView.findViewById(R.id.tv_code_text);
        usernameLayout = (View) rootView.findViewById(R.id.username_layout);
        codeLayout = (View) rootView.findViewById(R.id.login_code_layout);

        //顯示EditText的左部代碼(當聚焦)設置新的背景 與 顯示編輯框的清除按鈕
        signInButton.setOnClickListener(this);
        codeText.setOnClickListener(this);
        // 100302：文字变化；100303：获得焦点；100304：失去焦点
        ClearButtonBinder.bind(usernameEdit, R.id.username_content_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        refreshSubmitButton();
                        updateCodeButton();
                        break;
                    case 100303:
                        usernameLayout.setSelected(true);
                        break;
                    case 100304:
                        usernameLayout.setSelected(false);
                        break;
                }
            }
        });

        ClearButtonBinder.bind(codeEdit, R.id.login_code_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        refreshSubmitButton();
                        break;
                    case 100303:
                        codeLayout.setSelected(true);
                        // Returning here ends handling the same way break does, so this check
                        // matters only for the prompt isPhoneValid shows when the phone is
                        // malformed.
                        if (!isPhoneValid())
                            return;
                        break;
                    case 100304:
                        codeLayout.setSelected(false);

                        break;
                }
            }
        });

        // Sets the submit button's clickable state and background once before any text message
        // arrives, so empty fields start with it disabled.
        refreshSubmitButton();
    }

    /**
     * Enabled only when both fields are non-empty; there is no trimming, so a single space counts
     * as input.
     */
    public final void refreshSubmitButton() {

        String phone = usernameEdit.getText().toString();
        String code = codeEdit.getText().toString();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
        } else {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.shallgiant);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.approvalignore;
    }

    @Override
    public void initData() {
        presenter = new ApiClient();
    }

    @Override
    public void onClick(View v) {
        if (busy) return;
        switch (v.getId()) {
            case R.id.tv_code_text:
                // Both actions validate the phone first, and an invalid number stops here after
                // isPhoneValid has shown any prompt.
                if (!isPhoneValid())
                    return;
                requestVerificationCode();
                break;
            case R.id.sign_in_button:
                if (!isPhoneValid())
                    return;
                performLogin();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching views after destruction, and the null makes
        // a later send build a fresh timer.
        if (null != codeTimer) {
            codeTimer.cancel();
            codeTimer = null;
        }
        if (null != verifyDialog) {
            verifyDialog.release();
        }
    }

    /**
     * Holds the code button weakly so that a running countdown does not keep the view alive. Each
     * tick disables the button and shows the remaining seconds, and finishing restores the text,
     * clickability and colour.
     */
    public class CodeCountdownTimer extends CountDownTimer {

        public WeakReference<TextView> viewRef;

        public CodeCountdownTimer(TextView view, long startTime, long interval) {
            super(startTime, interval);
            viewRef = new WeakReference<TextView>(view);
        }

        @Override
        public void onFinish() {
            if (viewRef.get() == null) {
                cancelTimer();
                return;
            }
            // getResources needs the fragment to be attached, so the reset is skipped once it is
            // detached.
            if (MeetRush.this.isAdded()) {
                viewRef.get().setText(QuiteRepresent.getAppString(R.string.wellsubstance));
                viewRef.get().setClickable(true);
                viewRef.get().setTextColor(getResources().getColor(R.color.deeprole));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stops the countdown once the fragment has no activity, because the resource lookups
            // below would fail.
            if (MeetRush.this.getActivity() == null) {
                cancelTimer();
                return;
            }
            if (viewRef.get() == null) {
                cancelTimer();
                return;
            }
            viewRef.get().setClickable(false);
            // Integer division truncates, so 59 400 ms remaining shows as 59 followed by the
            // suffix string.
            viewRef.get().setText(millisUntilFinished / 1000 + QuiteRepresent.getAppString(R.string.smartfuel));
            viewRef.get().setTextColor(getResources().getColor(R.color.gunevaluation));
        }

        public void cancelTimer() {
            cancel();
        }
    }

    /**
     * The phone is read once, when the dialog is built. An empty captcha signature does nothing.
     * Otherwise a loading dialog covers the SMS request, and success starts the countdown while
     * failure shows the server message.
     */
    public final void sendMessage() {
        final String phone = usernameEdit.getText().toString();
        verifyDialog = new CaptchaManager(getActivity(), QuiteRepresent.getAppString(R.string.shellshelf), new CaptchaManager.CaptchaCallback() {
            @Override
            public void onResult(String sig) {
                if (TextUtils.isEmpty(sig)) {
                    return;
                }
                LoadingDialog.createSimple(getActivity());
                // 去服务端验证图形验证码并获取短信验证码
                presenter.postWithSmsCode(getActivity(), phone, sig, new ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        if (getActivity() != null) {
                            LoadingDialog.dismissCurrent();
                            showLoading2(StringHelper.combine("", ""));
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (codeTimer == null) {
                                        // 60 000 ms with a 1 000 ms interval counts down from
                                        // about 60, one per second; calling start on an existing
                                        // timer restarts the full 60 seconds.
                                        codeTimer = new CodeCountdownTimer(codeText, 60000, 1000);
                                    }
                                    codeTimer.start();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        showLoading2(msg);
                        LoadingDialog.dismissCurrent();
                    }
                });
            }
        });
    }

    /**
     * 获取验证码
     */
    public final void requestVerificationCode() {

        String phoneNumber = usernameEdit.getText().toString();
        // Repeated taps in quick succession are dropped silently.
        if (TradeUtil.isRapidClick()) {
            return;
        }

        if (!NetworkUtil.isConnected()) {
            showLoading2(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }


        // With the flag off, the pre-check is skipped and the captcha opens directly.
        if (!ConfigUtil.instance().isAdsEnabled()) {
            sendMessage();
            return;
        }

        LoadingDialog.createSimple(getActivity());

        // The pre-check uses its own api.ApiClient instance and hostActivity rather than
        // presenter.
        new api.ApiClient().postWithConfig(hostActivity, phoneNumber, StringHelper.combine("", ""), new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                LoadingDialog.dismissCurrent();
                sendMessage();
            }

            @Override
            public void onFailure(String code, String msg) {
                LoadingDialog.dismissCurrent();
                // A failure code that matches neither compared value still goes on to the captcha;
                // only a matching code stops the flow and shows the message in a dialog.
                if (!code.equals(StringHelper.combine("", "")) &&
                        !code.equals(StringHelper.combine("", ""))) {
                    sendMessage();
                } else {
                    DialogUtil.showDialog(hostActivity, msg);
                }
            }
        });
    }

    /**
     * 更新验证码按钮
     */
    public final void updateCodeButton() {

        String phone = usernameEdit.getText().toString();

        // Only the ends are trimmed, so an eleven-character number with surrounding spaces enables
        // the button, while a space inside the number makes it too long.
        if (phone.trim().length() == 11) {
            codeText.setClickable(true);
            codeText.setTextColor(getResources().getColor(R.color.accompanymeaning));
        } else {
            codeText.setTextColor(getResources().getColor(R.color.collectdaily));
            codeText.setClickable(false);
        }
    }

    /**
     * 确认账号（手机号）
     */
    public final boolean isPhoneValid() {

        String phoneString = usernameEdit.getText().toString().trim();
        if (phoneString.length() == 0) {
            return false;
        }

        // Empty input returns false without a prompt; otherwise the trimmed text must be exactly
        // 11 characters and start with the required prefix. performLogin still sends the untrimmed
        // text.
        if (0 < phoneString.length() && (11 != phoneString.length() || !phoneString.startsWith(StringHelper.combine("", "")))) {
            showLoading2(QuiteRepresent.getAppString(R.string.legcircle));
            return false;
        }
        return true;
    }

    /**
     * 提交登录操作
     */
    public final void performLogin() {
        String phone = usernameEdit.getText().toString();
        String code = codeEdit.getText().toString();

        // A successful result is cast to String; if the cast or the handling throws, the exception
        // is swallowed and the listener is not called.
        presenter.registerUser(getActivity(), phone, code, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                try {
                    onCodeReceived((String) object);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                showLoading2(msg);
            }
        });
    }


    /**
     * 登录成功，拼接账号与返回结果后回调
     */
    public final void onCodeReceived(String encode) {

        String acc = usernameEdit.getText().toString();
        // Stops the countdown on success but keeps the timer object, so a later send restarts that
        // same instance.
        if (null != codeTimer) {
            codeTimer.cancelTimer();
        }

        String ec = StringHelper.combine("", "");
        // The result is the account, then a separator, then the server's encoded value, and it
        // reaches the listener only if setCallback was called.
        String sendCode = acc + ec + encode;

        if (null != callback) {
            callback.onResult(sendCode);
        }

    }


    public void setCallback(LoginResultListener callback) {
        this.callback = callback;
    }
}
