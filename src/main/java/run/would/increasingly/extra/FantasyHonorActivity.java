/*
 * Screen that takes two password entries, validates them and submits both through
 * ApiClient.checkRecord. A submit tap must pass five checks before the request starts: a
 * fast-click guard, a non-empty first field, a 6 to 16 character rule check on the second field,
 * network connectivity, and an exact match of the first field against the password stored in
 * GTConfig. The loading flag is set by showLoading and cleared by hideLoading in both callbacks,
 * and it blocks every click while the request is pending. On success a dialog clears the stored
 * token and password, then either opens another screen or posts a bus event and finishes.
 */
package run.would.increasingly.extra;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import app.api2.ApiClient;
import callback.ResultCallback;
import app.search.BaseActivity;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import validation.PasswordRules;

import input.ClearButtonBinder;

import expand.market.abuse.owner.QuiteRepresent;

import bus.RxBus;

import famous.how.personality.QuarterTip;

import hyh.ph.bn.R;

import click.ClickGuard;

import poor.cable.power.announce.ExistSon;

import network.NetworkUtil;

public class FantasyHonorActivity extends BaseActivity {

    public static final String configKey = StringHelper.combine("", "");

    /**
     * True only between showLoading and hideLoading. onClick returns at once while it is set, so
     * the eye toggles are blocked as well as the submit button.
     */
    public boolean loading = false;


    public TextView submitButton;

    public ExistSon passwordInput;
    public ExistSon confirmPasswordInput;

    public ProgressBar progressBar;
    public QuarterTip passwordEyeButton;
    public QuarterTip confirmEyeButton;

    public View passwordLayout;
    public View confirmLayout;

    public ApiClient presenter;

    public CommonDialog2 dialog;


    /**
     * Both fields start masked, so the first eye tap on either one switches it to plain text.
     */
    public boolean passwordHidden = true;
    public boolean confirmPasswordHidden = true;
    public String pendingInput = "";

    @Override
    public int getLayoutView() {
        return R.layout.easilystand;
    }

    @Override
    public void initViewData() {
        presenter = new ApiClient(this);
    }

    /**
     * Trims before checking, so a field holding only spaces counts as empty, shows the toast and
     * stops the submit.
     */
    public final boolean checkPasswordFilled() {
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showToastPopWindow(QuiteRepresent.getAppString(R.string.frenchjuice));
            return false;
        }
        return true;
    }

    /**
     * An empty second field passes. Otherwise its trimmed text must be 6 to 16 characters and pass
     * PasswordRules, so "abc12" (5 characters) shows the toast and returns false.
     */
    public final boolean checkConfirmPasswordValid() {
        String confirm = confirmPasswordInput.getText().toString().trim();
        if (confirm.length() > 0) {
            if (confirm.length() < 6 || confirm.length() > 16 || !PasswordRules.isValid(confirm)) {
                showToastPopWindow(QuiteRepresent.getAppString(R.string.pretendnet));
                return false;
            }
        }
        return true;
    }

    /**
     * Uses untrimmed text, unlike the validators, so a field holding only spaces still enables the
     * button and is left to the click-time checks. Runs at the end of initLayoutView and whenever
     * a clear-button handler gets message 100302.
     */
    public final void updateSubmitState() {
        String input1 = passwordInput.getText().toString();
        String input2 = confirmPasswordInput.getText().toString();
        if (TextUtils.isEmpty(input1) || TextUtils.isEmpty(input2)) {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.reservationsevere);
        } else {
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R.drawable.shallgiant);
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initLayoutView() {
        submitButton = (TextView) findViewById(R.id.sign_in_button);
        passwordInput = (ExistSon) findViewById(R.id.login_pass);
        confirmPasswordInput = (ExistSon) findViewById(R.id.login_pass2);
        progressBar = (ProgressBar) findViewById(R.id.sign_in_progress);
        passwordEyeButton = (QuarterTip) findViewById(R.id.login_pass_eye);
        confirmEyeButton = (QuarterTip) findViewById(R.id.login_pass2_eye);
        passwordLayout = findViewById(R.id.login_pass_layout);
        confirmLayout = findViewById(R.id.login_pass2_layout);

        submitButton.setOnClickListener(this);
        passwordEyeButton.setOnClickListener(this);
        confirmEyeButton.setOnClickListener(this);

        // Only the left title button acts: it hides the soft keyboard for the title bar's window,
        // then finishes. Other ids are ignored.
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int id) {
                if (id == R.id.title_left_btn) {
                    if (mTitleBar != null) {
                        hideKeyboard(mTitleBar.getWindowToken());
                    }
                    finish();
                }
            }
        });

        // 绑定清理按钮
        ClearButtonBinder.bind(passwordInput, R.id.login_pass_clean, new Handler() {
            // A Handler built with the no-argument constructor is bound to the Looper of the
            // creating thread, here the UI thread, so these view updates run there.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes sent by ClearButtonBinder: 100303 and 100304 set and clear the layout's
                // selected state, and 100302 re-runs updateSubmitState. Any other code is ignored.
                switch (msg.what) {
                    case 100303:
                        passwordLayout.setSelected(true);
                        break;
                    case 100304:
                        passwordLayout.setSelected(false);
                        break;
                    case 100302:
                        refreshSubmitState(FantasyHonorActivity.this);
                        break;
                }
            }
        });
        // 绑定清理按钮
        ClearButtonBinder.bind(confirmPasswordInput, R.id.login_pass2_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Same protocol as the first handler, applied to the second field's layout. Both
                // handlers refresh the one shared submit button.
                switch (msg.what) {
                    case 100303:
                        confirmLayout.setSelected(true);
                        break;
                    case 100304:
                        confirmLayout.setSelected(false);
                        break;
                    case 100302:
                        refreshSubmitState(FantasyHonorActivity.this);
                        break;
                }
            }
        });
        // Sets the starting button state, which is disabled while either field is empty.
        updateSubmitState();
    }

    @Override
    public void onClick(View view) {
        if (loading) {
            return;
        }
        int id = view.getId();
        if (id == R.id.sign_in_button) {

            // Checked before the validators, so rapid taps neither stack toasts nor send duplicate
            // requests.
            if (ClickGuard.isFastClick()) {
                return;
            }

            if (!checkPasswordFilled()) {
                return;
            }

            if (!checkConfirmPasswordValid()) {
                return;
            }
            // 提交密码数据
            submitForm();
        } else if (id == R.id.login_pass_eye) {  // 密码明密文切换
            // Flips between masked and plain text. Moving the selection to the end keeps the
            // cursor after the last character once the transformation method changes.
            if (!passwordHidden) {
                passwordHidden = true;
                passwordEyeButton.setImageResource(R.mipmap.fundamentalinitially);
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordInput.setSelection(passwordInput.getText().length());
            } else {
                passwordHidden = false;
                passwordEyeButton.setImageResource(R.mipmap.temporarybomb);
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordInput.setSelection(passwordInput.getText().length());
            }
        } else if (id == R.id.login_pass2_eye) {  // 重输密码明密文切换
            // Same toggle for the second field, with its own flag and icon.
            if (!confirmPasswordHidden) {
                confirmPasswordHidden = true;
                confirmEyeButton.setImageResource(R.mipmap.fundamentalinitially);
                confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
            } else {
                confirmPasswordHidden = false;
                confirmEyeButton.setImageResource(R.mipmap.temporarybomb);
                confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
            }
        }
    }

    /**
     * The connectivity check and the stored-password match run before showLoading, so an early
     * return leaves loading untouched. The first field is compared untrimmed, so " secret" does
     * not match a stored "secret" even though it passed the trimmed check.
     */
    public void submitForm() {
        String strPwd = passwordInput.getText().toString();
        String strPwd2 = confirmPasswordInput.getText().toString();
        if (!NetworkUtil.isConnected()) {
            showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }
        if (!strPwd.equals(GTConfig.instance().password)) {
            showToastPopWindow(ConfigUtil.instance().getCacheConfig()
                    .optString(StringHelper.combine("", "")));
            return;
        }

        showLoading();
        // Both callbacks call hideLoading first, which clears loading and restores the button
        // label before any dialog shows.
        presenter.checkRecord(this, strPwd, strPwd2, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideLoading();
                // 修改成功后弹框
                CommonDialog2.Builder builder = new CommonDialog2.Builder();
                // The dialog has no close icon and is not cancelable, so tapping its single button
                // is the only way out and runs the cleanup below.
                builder.setIconRes(R.mipmap.capsix);
                builder.setCloseVisible(false);
                builder.setTitle(QuiteRepresent.getAppString(R.string.heywonderful));
                builder.setContent(QuiteRepresent.getAppString(R.string.notfinish));
                builder.setButton1Text(QuiteRepresent.getAppString(R.string.forcepotentially));
                dialog = builder.build(FantasyHonorActivity.this);
                dialog.setOnButtonClickListener(new DialogClickListener() {
                    @Override
                    public void onButtonClick(int id) {
                        if (id == R.id.tv_dialog_btn1) {
                            // After dismissing, the cleanup empties the token and stored password,
                            // marks the session logged out and records an empty string for the
                            // current account through addRecentItem.
                            dialog.dismiss();
                            // 清理账户登录相关信息
                            GTConfig.instance().token = "";
                            GTConfig.instance().password = "";
                            GTConfig.instance().loggedOut = true;
                            GTConfig.instance().addRecentItem(GTConfig.instance().getCurrentAccount(), "");
                            // isFeatureThree picks the exit: either open another screen through
                            // ActivityManager, or post an RxBus event with an empty payload and
                            // close this one.
                            if (ConfigUtil.instance().isFeatureThree()) {
                                ActivityManager.openPrayChristianDelayed(FantasyHonorActivity.this, true, 9);
                            } else {
                                RxBus.getInstance().post(StringHelper.combine("", ""), "");
                                finish();
                            }
                        }
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void onFailure(String code, String error) {
                hideLoading();
                // 失败提示
                CommonDialog2.Builder builder = new CommonDialog2.Builder();
                // The failure code and message are not shown. The dialog has a fixed title and
                // only dismisses itself, leaving both fields as entered.
                builder.setIconRes(R.mipmap.portraydefense);
                builder.setTitle(QuiteRepresent.getAppString(R.string.awfulassess));
                builder.setButton1Text(QuiteRepresent.getAppString(R.string.believeliterally));
                dialog = builder.build(FantasyHonorActivity.this);
                dialog.setOnButtonClickListener(new DialogClickListener() {
                    @Override
                    public void onButtonClick(int id) {
                        if (id == R.id.tv_dialog_btn1) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The label is blanked while the progress bar shows, and hideLoading restores it from a
        // string resource.
        submitButton.setText("");
        loading = true;
    }

    /**
     * Static bridge the two clear-button handlers use to reach updateSubmitState on this activity.
     */
    public static void refreshSubmitState(FantasyHonorActivity activity) {
        activity.updateSubmitState();
    }

    @Override
    public void hideLoading() {
        // INVISIBLE keeps the progress bar's space in the layout.
        progressBar.setVisibility(View.INVISIBLE);
        submitButton.setText(QuiteRepresent.getAppString(R.string.manufacturerthus));
        loading = false;
    }
}
