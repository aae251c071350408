/*
 * Fragment where the user enters a new password twice and submits it. initViews wires the eye
 * toggles and the submit button, and connects clear-button handlers that re-run updateSubmitState
 * and cross-check the other field on focus. A submit click checks each field's length and
 * PasswordRules, then the network, then that both fields match, and then calls ApiClient with
 * accountName, regionCode and the password. showLoading and hideLoading bracket the request
 * through the submitting flag. On success a non-cancelable dialog clears the stored login state,
 * then either opens another screen or posts a bus event and finishes the activity.
 */
package scandal.note.process.mostly;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.ApiClient;

import app.callback4.ResultCallback;

import app.text2.StringHelper;

import app.ui.base.BaseFragment;

import app.widgets.DialogClickListener;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import input.ClearButtonBinder;

import expand.market.abuse.owner.QuiteRepresent;

import bus.RxBus;

import famous.how.personality.QuarterTip;

import hyh.ph.bn.R;

import poor.cable.power.announce.ExistSon;

import network.NetworkUtil;

import validation.PasswordRules;

public class HeavilyPartner extends BaseFragment implements View.OnClickListener {

    public TextView signInButton;
    public ProgressBar signInProgress;
    public QuarterTip loginPassEye;
    public QuarterTip loginPass2Eye;

    public ExistSon loginPass;
    public ExistSon loginPass2;
    public View loginPassLayout;
    public View loginPass2Layout;

    /**
     * Created in initData; submitNewPassword uses it, so initData must run before the first
     * submit.
     */
    public ApiClient accountApi;

    /**
     * Sent with the reset request and used to store credentials after success. Nothing in this
     * class assigns them beyond their initial values.
     */
    public String accountName = "";
    public String regionCode = "";

    /**
     * Tracks whether each field is masked. Each eye click flips the value and switches the icon
     * and transformation to match.
     */
    public boolean passwordHidden = true;
    public boolean password2Hidden = true;

    /**
     * Set by showLoading and cleared by hideLoading. While it is true, onClick ignores every
     * click, so a second submit cannot start mid-request.
     */
    public boolean submitting = false;

    public CommonDialog2 tipDialog;
    public String pendingPassword = "";

    @Override
    public int getLayoutId() {
        return R.layout.rockpeace;
    }

    /**
     * HandlerLeak is suppressed because the anonymous Handler subclasses below hold a reference to
     * this fragment.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void initViews() {
        signInButton = rootView.findViewById(R.id.sign_in_button);
        loginPass = rootView.findViewById(R.id.login_pass);
        loginPass2 = rootView.findViewById(R.id.login_pass2);
        signInProgress = rootView.findViewById(R.id.sign_in_progress);
        loginPassEye = rootView.findViewById(R.id.login_pass_eye);
        loginPass2Eye = rootView.findViewById(R.id.login_pass2_eye);
        loginPassLayout = rootView.findViewById(R.id.login_pass_layout);
        loginPass2Layout = rootView.findViewById(R.id.login_pass2_layout);

        signInButton.setOnClickListener(this);
        loginPassEye.setOnClickListener(this);
        loginPass2Eye.setOnClickListener(this);

        // 100302: text changed, 100303: focus gained, 100304: focus lost
        ClearButtonBinder.bind(loginPass, R.id.login_pass_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Text changes re-evaluate the button. Focusing this field validates the other
                // one, so a bad second password is reported as soon as the user moves back here.
                switch (msg.what) {
                    case 100302:
                        updateSubmitState();
                        break;
                    case 100303:
                        loginPassLayout.setSelected(true);
                        isSecondPasswordValid();
                        break;
                    case 100304:
                        loginPassLayout.setSelected(false);
                        break;
                }
            }
        });
        ClearButtonBinder.bind(loginPass2, R.id.login_pass2_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Mirror of the first handler: focusing the second field validates the first.
                switch (msg.what) {
                    case 100302:
                        updateSubmitState();
                        break;
                    case 100303:
                        loginPass2Layout.setSelected(true);
                        isFirstPasswordValid();
                        break;
                    case 100304:
                        loginPass2Layout.setSelected(false);
                        break;
                }
            }
        });
        // Sets the button state once before any text event arrives, so it starts disabled when
        // either field is empty.
        updateSubmitState();
    }

    @Override
    public void initData() {
        accountApi = new ApiClient();
    }

    @Override
    public void onClick(View v) {
        // Stops all clicks, eye toggles included, until hideLoading runs.
        if (submitting) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.sign_in_button) {
            // The first field is checked before the second; only the first failure's message is
            // shown, and the request is not sent.
            if (!isFirstPasswordValid()) {
                return;
            }
            if (!isSecondPasswordValid()) {
                return;
            }
            submitNewPassword();
        } else if (viewId == R.id.login_pass_eye) {
            // PasswordTransformationMethod masks the text and HideReturnsTransformationMethod
            // shows it plainly. Each branch moves the cursor to the end after the transformation
            // is swapped.
            if (!passwordHidden) {
                passwordHidden = true;
                loginPassEye.setImageResource(R.mipmap.fundamentalinitially);
                loginPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                loginPass.setSelection(loginPass.getText().length());
            } else {
                passwordHidden = false;
                loginPassEye.setImageResource(R.mipmap.temporarybomb);
                loginPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                loginPass.setSelection(loginPass.getText().length());
            }
        } else if (viewId == R.id.login_pass2_eye) {
            // Same toggle for the second field, with its own flag and icon.
            if (!password2Hidden) {
                password2Hidden = true;
                loginPass2Eye.setImageResource(R.mipmap.fundamentalinitially);
                loginPass2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                loginPass2.setSelection(loginPass2.getText().length());
            } else {
                password2Hidden = false;
                loginPass2Eye.setImageResource(R.mipmap.temporarybomb);
                loginPass2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                loginPass2.setSelection(loginPass2.getText().length());
            }
        }
    }

    /**
     * An empty trimmed value counts as valid, so focus checks do not complain about untouched
     * fields. Otherwise the trimmed length must be 6 to 16 and pass PasswordRules: "abc" fails
     * with the message, and a 17-character value fails too.
     */
    public final boolean isFirstPasswordValid() {
        String pass = loginPass.getText().toString().trim();
        if (pass.length() > 0) {
            if (pass.length() < 6 || pass.length() > 16 || !PasswordRules.isValid(pass)) {
                showLoading2(QuiteRepresent.getAppString(R.string.pretendnet));
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule as isFirstPasswordValid, applied to the confirmation field.
     */
    public final boolean isSecondPasswordValid() {
        String pass2 = loginPass2.getText().toString().trim();
        if (pass2.length() > 0) {
            if (pass2.length() < 6 || pass2.length() > 16 || !PasswordRules.isValid(pass2)) {
                showLoading2(QuiteRepresent.getAppString(R.string.pretendnet));
                return false;
            }
        }
        return true;
    }

    /**
     * Both values are trimmed before sending, so surrounding spaces are dropped. The network is
     * checked before the match; a mismatch shows a message read from the cached config, and the
     * request is not sent.
     */
    public final void submitNewPassword() {
        String password = loginPass.getText().toString().trim();
        String confirmPassword = loginPass2.getText().toString().trim();
        if (!NetworkUtil.isNetworkAvailable()) {
            showLoading2(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }
        if (!password.equals(confirmPassword)) {
            ConfigUtil confUtil = ConfigUtil.instance();
            showLoading2(confUtil.getCacheConfig().optString(StringHelper.combine("", "")));
            return;
        }
        // showLoading runs before the call so submitting blocks repeat taps until a callback runs
        // hideLoading.
        pendingPassword = password;
        showLoading();
        accountApi.commitRecognitionFromImgInfo(getActivity(), accountName, regionCode, password, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Any exception while opening the dialog is swallowed, so hideLoading still runs
                // and the button comes back.
                try {
                    openTipDialog(getActivity());
                } catch (Exception e) {
                    //ignore
                }
                hideLoading();
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // Shows the message from the failure callback, then restores the button so the
                // user can retry.
                showLoading2(msg);
                hideLoading();
            }
        });
    }

    /**
     * The label is cleared so only the progress bar shows while the request runs.
     */
    public void showLoading() {
        submitting = true;
        signInProgress.setVisibility(View.VISIBLE);
        signInButton.setText("");
    }

    /**
     * The dialog has one button, no close icon and is not cancelable, so its button is the only
     * way out. Tapping it clears the login token and user, sets needLogin, and saves the account
     * name with an empty password. A feature flag then decides between ActivityManager navigation
     * and a bus post followed by finishing the activity.
     */
    public final void openTipDialog(Context context) {
        CommonDialog2.Builder builder = new CommonDialog2.Builder();
        builder.setIconRes(R.mipmap.capsix);
        builder.setCloseVisible(false);
        builder.setTitle(QuiteRepresent.getAppString(R.string.offensepublish));
        builder.setContent(QuiteRepresent.getAppString(R.string.notfinish));
        builder.setButton1Text(QuiteRepresent.getAppString(R.string.forcepotentially));
        tipDialog = builder.build(context);
        tipDialog.setOnButtonClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int which) {
                if (which == R.id.tv_dialog_btn1) {
                    tipDialog.dismiss();
                    GTConfig.instance().loginToken = "";
                    GTConfig.instance().loginUser = "";
                    GTConfig.instance().needLogin = true;
                    GTConfig.instance().setAccountCredentials(accountName, "");
                    if (ConfigUtil.instance().isFeatureThree()) {
                        ActivityManager.openPrayChristianDelayed(getActivity(), true, 9);
                    } else {
                        RxBus.getInstance().post(StringHelper.combine("", ""), "");
                        getActivity().finish();
                    }
                }
            }
        });
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * Restores the label and progress visibility before clearing submitting, so clicks are only
     * accepted again once the UI is back.
     */
    public void hideLoading() {
        signInProgress.setVisibility(View.INVISIBLE);
        signInButton.setText(QuiteRepresent.getAppString(R.string.manufacturerthus));
        submitting = false;
    }

    /**
     * Uses untrimmed text, unlike the validators. A field holding only spaces enables the button,
     * then passes validation as empty after trimming. The button is clickable only when both
     * fields are non-empty, and its background shows which state it is in.
     */
    public final void updateSubmitState() {
        String pass = loginPass.getText().toString();
        String pass2 = loginPass2.getText().toString();
        if (!TextUtils.isEmpty(pass) && !TextUtils.isEmpty(pass2)) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.shallgiant);
        } else {
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
        }
    }
}
