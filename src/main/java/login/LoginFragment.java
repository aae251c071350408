/*
 * Runs a phone-number login screen. initViews binds the inputs, buttons and styled link texts, and
 * a sign-in tap runs validatePhone, validatePassword and the agreement check before submitLogin
 * posts the phone, password, code and invite code through ApiClient. Sending a code first goes
 * through CaptchaManager, then postWithSmsCode; on success a 60-second CodeCountDownTimer runs on
 * the send-code text. The loading flag, set by startLoading and cleared by resetLoading, makes
 * onClick and the sign-in button ignore taps while a login request is running. Login results leave
 * the fragment only through the LoginResultListener passed to setLoginListener.
 */
package login;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.captcha.CaptchaManager;
import app.callback4.LoginResultListener;
import app.callback4.ResultCallback;
import app.lifecycle.LifecycleDispatcher;
import app.search.BaseActivity;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;
import app.widgets.ClearButtonBinder;
import app.widgets.LoadingDialog;
import app.network.NetworkUtil;
import app.password.PasswordRules;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;

import expand.market.abuse.owner.QuiteRepresent;

import famous.how.personality.QuarterTip;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

import poor.cable.power.announce.ExistSon;

/**
 * 登录界面
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {
    // 登录按钮
    public LinearLayout signInButton;
    // 手机号
    public ExistSon loginNameInput;
    // 验证码
    public ExistSon loginCodeInput;
    // 密码
    public ExistSon passwordInput;
    // 邀请码
    public ExistSon inviteCodeInput;
    // 密码显示或隐藏按钮
    public QuarterTip passwordEyeToggle;
    // 手机号框的整个区域
    public View usernameLayout;
    // 验证码框的整个区域
    public View loginCodeLayout;
    // 密码框的整个区域
    public View passwordLayout;
    // 发送验证码按钮
    public TextView sendCodeText;
    //用户协议
    public View userInfoLayout;
    // 结果页布局
    public View userInfoResultLayout;
    // 用户协议checkbox
    public CheckBox agreeCheckBox;
    // 邀请码的整个区域
    public View inviteCodeLayout;
    // 直接登录
    public TextView toLoginText;
    // 联系客服
    public TextView customServiceText;
    // 提示文字
    public TextView tipsText;
    // 密码是否是隐藏状态
    public boolean passwordHidden = true;
    /**
     * Created in initData and used by both sendMessage and submitLogin, so it is null until
     * initData has run.
     */
    public ApiClient loginService;
    /**
     * Replaced by a new CaptchaManager on every sendMessage call, so onDestroy releases only the
     * most recent one.
     */
    public CaptchaManager codeSender;
    // 网络请求标记
    public boolean loading = false;
    // 登录成功后的回调
    public LoginResultListener loginListener;
    // 来源标记
    public String sourceTag = "";
    // 60秒倒数计时
    public CodeCountDownTimer codeTimer = null;

    /**
     * Every lookup reads from rootView, so the layout from getLayoutId must already be inflated
     * into rootView when this runs.
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void initViews() {
        signInButton = (LinearLayout) rootView.findViewById(R.id.sign_in_button);
        loginNameInput = rootView.findViewById(R.id.loginnameEditText);
        loginCodeInput = rootView.findViewById(R.id.login_code);
        passwordInput = rootView.findViewById(R.id.login_pass);
        passwordEyeToggle = rootView.findViewById(R.id.login_pass_eye);
        usernameLayout = rootView.findViewById(R.id.username_layout);
        loginCodeLayout = rootView.findViewById(R.id.login_code_layout);
        passwordLayout = rootView.findViewById(R.id.login_pass_layout);
        sendCodeText = (TextView) rootView.findViewById(R.id.tv_code_text);
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.checkbox);
        userInfoLayout = rootView.findViewById(R.id.userinfo_layout);
        inviteCodeInput = rootView.findViewById(R.id.invite_code);
        inviteCodeLayout = rootView.findViewById(R.id.invite_code_layout);
        toLoginText = (TextView) rootView.findViewById(R.id.tv_to_login);
        customServiceText = (TextView) rootView.findViewById(R.id.tv_to_custom_service);
        tipsText = (TextView) rootView.findViewById(R.id.tv_tips1);
        sendCodeText.setOnClickListener(this);
        passwordEyeToggle.setOnClickListener(this);
        customServiceText.setOnClickListener(this);
        // Each input's Handler reacts to three message codes from ClearButtonBinder. For the phone
        // field, 100302 re-evaluates both the sign-in button and the send-code clickability,
        // 100303 marks the row selected and checks the password, and 100304 clears the selection.
        ClearButtonBinder.bind(loginNameInput, R.id.username_content_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        refreshSignInButton();
                        updateSendCodeState();
                        break;
                    case 100303:
                        usernameLayout.setSelected(true);
                        validatePassword();
                        break;
                    case 100304:
                        usernameLayout.setSelected(false);
                        break;
                }
            }
        });
        // On 100303 the phone is checked before the password, and the first failure returns, so at
        // most one error message is shown per message.
        ClearButtonBinder.bind(loginCodeInput, R.id.login_code_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        refreshSignInButton();
                        break;
                    case 100303:
                        loginCodeLayout.setSelected(true);
                        if (!validatePhone()) {
                            return;
                        }
                        if (!validatePassword()) {
                            return;
                        }
                        break;
                    case 100304:
                        loginCodeLayout.setSelected(false);
                        break;
                }
            }
        });
        // Only the phone is validated here, because this field's own content is checked later by
        // validatePassword.
        ClearButtonBinder.bind(passwordInput, R.id.login_pass_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        refreshSignInButton();
                        break;
                    case 100303:
                        passwordLayout.setSelected(true);
                        if (!validatePhone()) {
                            return;
                        }
                        break;
                    case 100304:
                        passwordLayout.setSelected(false);
                        break;
                }
            }
        });
        // The invite code is never validated itself, and refreshSignInButton ignores it, so an
        // empty invite code never blocks sign-in.
        ClearButtonBinder.bind(inviteCodeInput, R.id.invite_code_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        refreshSignInButton();
                        break;
                    case 100303:
                        inviteCodeLayout.setSelected(true);
                        if (!validatePhone()) {
                            return;
                        }
                        if (!validatePassword()) {
                            return;
                        }
                        break;
                    case 100304:
                        inviteCodeLayout.setSelected(false);
                        break;
                }
            }
        });
        // refreshSignInButton does not read the checkbox, so toggling it only re-evaluates the
        // three text fields; the agreement itself is enforced in the sign-in click handler.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreeCheckBox.setChecked(isChecked);
                refreshSignInButton();
            }
        });
        String title = QuiteRepresent.getAppString(R.string.amountcase);
        SpannableString spannableString = new SpannableString(title);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(hostActivity.getResources().getColor(R.color.reporterrapidly));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                ActivityManager.showPrivacyActivity(hostActivity, "", QuiteRepresent.getAppString(R.string.willingnational), 2);
                return;
            }
        };
        // The clickable span covers the last six characters of the title; for a 20-character title
        // it spans indices 14 to 20. The title must have at least six characters or setSpan
        // throws.
        spannableString.setSpan(clickableSpan, title.length() - 6, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeCheckBox.setText(spannableString);
        agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        // Checks run in a fixed order: a pending request, then the phone, the password and the
        // agreement. Only when all of them pass is submitLogin called.
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loading) {
                    return;
                }
                if (!validatePhone()) {
                    return;
                }
                if (!validatePassword()) {
                    return;
                }
                // The agreement is required only while the checkbox is visible. It is hidden below
                // when isFeatureTwo is false, and sign-in then skips this check.
                if (agreeCheckBox.getVisibility() == View.VISIBLE && !agreeCheckBox.isChecked()) {
                    showLoading2(QuiteRepresent.getAppString(R.string.urbanpossibly));
                    return;
                }
                submitLogin();
            }
        });
        refreshSignInButton();
        // This runs after the first refreshSignInButton call; hiding the checkbox does not change
        // the button's enabled state.
        if (!ConfigUtil.instance().isFeatureTwo()) {
            agreeCheckBox.setVisibility(View.GONE);
        }
        String lookTheFinalResults = QuiteRepresent.getAppString(R.string.scandalparent);
        SpannableString spannableString6 = new SpannableString(lookTheFinalResults);
        ClickableSpan clickableSpan6 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The result depends on sourceTag: a match closes the host activity, anything else
                // opens the screen that ActivityManager.openPrayChristianTimed starts with
                // arguments 0 and 7.
                if (sourceTag.equals(StringHelper.decode("", ""))) {
                    hostActivity.finish();
                } else {
                    ActivityManager.openPrayChristianTimed(hostActivity, 0, 7);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(hostActivity.getResources().getColor(R.color.reporterrapidly));
                ds.setUnderlineText(true);
            }
        };
        // SPAN_INCLUSIVE_EXCLUSIVE from 6 to 8 makes characters 6 and 7 clickable. The string must
        // be at least eight characters long or setSpan throws.
        spannableString6.setSpan(clickableSpan6, 6, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        toLoginText.setText(spannableString6);
        toLoginText.setMovementMethod(LinkMovementMethod.getInstance());

        // 联系客服
        String toCustomService = QuiteRepresent.getAppString(R.string.governorpop);
        SpannableString spannableString7 = new SpannableString(toCustomService);
        ForegroundColorSpan foregroundSpannable = new ForegroundColorSpan(hostActivity.getResources().getColor(R.color.myselfhe));
        // Characters 8 to 11 are only coloured here. Taps on customServiceText are handled by the
        // view-wide listener set earlier, which reaches onClick.
        spannableString7.setSpan(foregroundSpannable, 8, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        customServiceText.setText(spannableString7);
        customServiceText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString tipsString = new SpannableString(QuiteRepresent.getAppString(R.string.tradething));
        // Colours characters 7 to 9; the tips string must hold at least ten characters.
        tipsString.setSpan(new ForegroundColorSpan(requireActivity().getResources().getColor(R.color.appreciatefire)), 7, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText.setText(tipsString);
        refreshSignInButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.smoothdistrict;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    /**
     * Creates the client that sendMessage and submitLogin depend on.
     */
    @Override
    public void initData() {
        loginService = new ApiClient();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * While a login request is running (loading is true), every tap routed here is ignored,
     * including the password toggle.
     */
    @Override
    public void onClick(View view) {
        if (loading)
            return;
        int id = view.getId();
        // The phone must pass validatePhone before a captcha is requested, so an empty or
        // malformed number only shows an error.
        if (id == R.id.tv_code_text) {
            if (!validatePhone())
                return;
            sendMessage();
            return;
        } else if (id == R.id.login_pass_eye) {
            if (!passwordHidden) {
                passwordHidden = true;
                passwordEyeToggle.setSelected(false);
                passwordEyeToggle.setImageResource(R.mipmap.fundamentalinitially);
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Moves the cursor back to the end of the text after the transformation is
                // swapped.
                passwordInput.setSelection(passwordInput.getText().length());
            } else {
                passwordHidden = false;
                passwordEyeToggle.setSelected(true);
                passwordEyeToggle.setImageResource(R.mipmap.temporarybomb);
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordInput.setSelection(passwordInput.getText().length());
            }
            return;
        } else {
            if (id == R.id.tv_to_custom_service)
                new SettingsDispatcher().enterApp(hostActivity);
        }
    }

    /**
     * Stops any running countdown so it no longer touches sendCodeText, and releases the latest
     * captcha helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.codeTimer != null) {
            this.codeTimer.cancel();
            this.codeTimer = null;
        }
        if (this.codeSender != null) {
            this.codeSender.release();
        }
    }

    // 发送验证码
    public final void sendMessage() {
        // The phone is read untrimmed and captured by the callbacks below, so later edits to the
        // field do not change the number that is posted.
        String phone = loginNameInput.getText().toString();
        if (!NetworkUtil.isAvailable()) {
            showLoading2(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }
        codeSender = new CaptchaManager(getActivity(), QuiteRepresent.getAppString(R.string.shellshelf), new CaptchaManager.CaptchaCallback() {
            @Override
            public void onResult(String captchaResult) {
                // An empty captcha result ends the flow silently: no dialog is shown and no
                // request is sent.
                if (TextUtils.isEmpty(captchaResult)) return;
                LoadingDialog.createSimple(getActivity());
                loginService.postWithSmsCode(getActivity(), phone, captchaResult, new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        LoadingDialog.dismissCurrent();
                        // The success branch also reports a message through showLoading2 before
                        // the fragment-detached check.
                        showLoading2(StringHelper.decode("", ""));
                        // The activity is null once the fragment is detached; returning here means
                        // no timer starts.
                        if (LoginFragment.this.getActivity() == null) {
                            return;
                        }
                        LoginFragment.this.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The timer is created once and reused. Calling start again on a
                                // CountDownTimer restarts it from the full 60000 ms.
                                if (codeTimer == null) {
                                    codeTimer = new CodeCountDownTimer(sendCodeText, 60000L, 1000L);
                                }
                                codeTimer.start();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String s, String msg) {
                        LoadingDialog.dismissCurrent();
                        showLoading2(msg);
                    }
                });
            }
        });
    }

    // 验证手机号格式是否合法
    public final boolean validatePhone() {
        // The phone is trimmed here but not when posted, so surrounding spaces pass validation yet
        // still reach the request.
        String phone = loginNameInput.getText().toString().trim();
        if (phone.length() == 0) {
            showLoading2(QuiteRepresent.getAppString(R.string.legcircle));
            return false;
        }
        // A number is accepted only if it has exactly 11 characters and starts with the decoded
        // prefix. For example, "12345" fails on length before the prefix is checked, and both
        // failures show the same message.
        if (phone.length() > 0 && (phone.length() != 11 || !phone.startsWith(StringHelper.decode("", "")))) {
            showLoading2(QuiteRepresent.getAppString(R.string.legcircle));
            return false;
        }
        return true;
    }

    // 验证输入的密码是否合法
    public final boolean validatePassword() {
        // An empty password passes, which lets the field handlers call this before anything is
        // typed. A non-empty one must be 6 to 16 characters long and satisfy
        // PasswordRules.isValid: 5 or 17 characters fail.
        String password = passwordInput.getText().toString().trim();
        // 密码有输入，但是不合法
        if (password.length() > 0 && (password.length() < 6 || password.length() > 16
                || !PasswordRules.isValid(password))) {
            showLoading2(QuiteRepresent.getAppString(R.string.pretendnet));
            return false;
        }
        return true;
    }

    // 提交登录
    public final void submitLogin() {
        // The device report is sent before the network check, so it runs even when the login
        // itself stops with the offline message.
        new app.api2.ReportClient(hostActivity).reportDeviceInfo(52);
        if (!NetworkUtil.isAvailable()) {
            showLoading2(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }
        // Sets loading before the request so further taps are dropped until resetLoading runs in
        // either callback.
        startLoading();
        // The values are sent as typed, without the trimming used during validation.
        final String phone = loginNameInput.getText().toString();
        String loginCode = loginCodeInput.getText().toString();
        final String password = passwordInput.getText().toString();
        String inviteCode = inviteCodeInput.getText().toString();

        loginService.postUserInfo(getActivity(), phone, password, loginCode, inviteCode, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    if (codeTimer != null) {
                        // CountDownTimer.cancel does not call onFinish, so the send-code text
                        // keeps its last countdown text and stays unclickable.
                        codeTimer.cancelTimer();
                    }
                    String ssoId = (String) obj;
                    // If the returned id matches either decoded marker, the in-page result layout
                    // is shown instead of reporting a login.
                    if (ssoId.equals(StringHelper.decode("", "")) || ssoId.equals(StringHelper.decode("", ""))) {
                        showUserInfoResult();
                    } else {
                        // Three entries go to the listener: the returned id, the phone and the
                        // password. LifecycleDispatcher is notified even when no listener is set.
                        CampaignDistribute result = new CampaignDistribute();
                        result.put(StringHelper.decode("", ""), ssoId);
                        result.put(StringHelper.decode("", ""), phone);
                        result.put(StringHelper.decode("", ""), password);
                        if (loginListener != null) {
                            loginListener.onResult(result);
                        }
                        LifecycleDispatcher.getInstance().notifyStart();
                    }
                } catch (Exception e) {
                }
                // Any exception inside the try is caught and dropped, for example a
                // ClassCastException when obj is not a String, so this call always runs after
                // onSuccess.
                resetLoading();
            }

            @Override
            public void onFailure(String s, String msg) {
                showLoading2(msg);
                resetLoading();
            }
        });
    }

    /**
     * Casts the host activity, so the fragment must sit in a BaseActivity; a detached fragment
     * would make getActivity null here.
     */
    public void resetLoading() {
        loading = false;
        ((BaseActivity) getActivity()).hideLoading();
    }

    /**
     * Enables sign-in only when the phone, code and password all hold non-blank text after
     * trimming; the invite code and the agreement checkbox play no part.
     */
    public final void refreshSignInButton() {
        String phone = loginNameInput.getText().toString().trim();
        String code = loginCodeInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)) {
            signInButton.setEnabled(true);
        } else {
            signInButton.setEnabled(false);
        }
    }

    /**
     * Only the trimmed length is checked: any 11 characters make the send-code text clickable, and
     * the full format check happens on tap.
     */
    public final void updateSendCodeState() {
        String phone = loginNameInput.getText().toString().trim();
        if (phone.length() == 11) {
            sendCodeText.setClickable(true);
        } else {
            sendCodeText.setClickable(false);
        }
    }

    public void startLoading() {
        loading = true;
        ((BaseActivity) getActivity()).showLoading();
    }

    /**
     * Views are looked up and listeners attached on every call, so a repeat call just replaces the
     * same listeners. The input area is hidden last so that only the result layout stays on
     * screen.
     */
    public final void showUserInfoResult() {
        userInfoResultLayout = rootView.findViewById(R.id.user_info_result_layout);
        userInfoResultLayout.setVisibility(View.VISIBLE);
        TextView backButton = (TextView) rootView.findViewById(R.id.back_button);
        TextView toCheckDetail = (TextView) rootView.findViewById(R.id.custom_click);
        toCheckDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button hands the listener a single-entry result instead of the login
                // data.
                CampaignDistribute authorizeInfo = new CampaignDistribute();
                authorizeInfo.put(StringHelper.decode("", ""), StringHelper.decode("", ""));
                if (loginListener != null) {
                    loginListener.onResult(authorizeInfo);
                }
            }
        });
        toCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SettingsDispatcher().enterApp(getActivity());
            }
        });
        userInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Inner, non-static class: it calls the fragment's getResources and getActivity. It holds the
     * TextView weakly, so a released view makes the timer cancel itself rather than keep it alive.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public WeakReference<TextView> viewRef;

        public CodeCountDownTimer(TextView target, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            viewRef = new WeakReference<>(target);
        }

        @Override
        public void onFinish() {
            // When the view is gone the timer only cancels. Otherwise the send-code text is
            // restored and made clickable again for a new request.
            if (viewRef.get() == null) {
                cancelTimer();
                return;
            }
            viewRef.get().setText(QuiteRepresent.getAppString(R.string.wellsubstance));
            viewRef.get().setClickable(true);
            viewRef.get().setTextColor(getResources().getColor(R.color.framenut));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A detached fragment or a released view stops the countdown at the next tick, before
            // getResources could be called without a host.
            if (getActivity() == null) {
                cancelTimer();
                return;
            }
            if (viewRef.get() == null) {
                cancelTimer();
                return;
            }
            viewRef.get().setClickable(false);
            // The remaining whole seconds come before the suffix text; 59500 ms left shows 59,
            // because integer division drops the fraction.
            viewRef.get().setText(millisUntilFinished / 1000L + QuiteRepresent.getAppString(R.string.smartfuel));
            viewRef.get().setTextColor(getResources().getColor(R.color.framenut));
        }

        /**
         * Only cancels, so onFinish's reset of the text is skipped.
         */
        public void cancelTimer() {
            cancel();
        }
    }

    // 设置登录后的回调
    public void setLoginListener(LoginResultListener listener) {
        // Without a listener, successful logins and back-button results are dropped, though
        // LifecycleDispatcher is still notified on a login.
        this.loginListener = listener;
    }

}
