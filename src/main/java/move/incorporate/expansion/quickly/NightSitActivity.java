/*
 * Runs a screen with a code field, a sign-in button and a text link that requests a code. Tapping
 * the link checks the network and opens a CaptchaManager. A non-empty token from it is sent
 * through the ApiClient, and success starts a one-minute countdown that locks the link. Tapping
 * sign-in sends the typed code through queryStatus: a failure shows a toast, while a success
 * passes the returned string to showResetDialog, whose positive button clears the stored session
 * in GTConfig. The loading flag, set by showLoading and cleared by hideLoading, makes onClick
 * ignore taps while a request runs.
 */
package move.incorporate.expansion.quickly;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import app.api2.ApiClient;
import app.search.BaseActivity;
import binder.ClearButtonBinder;
import callback.ResultCallback;
import app.captcha.CaptchaManager;
import dialog.ConfirmDialog;
import guard.ClickGuard;
import network.NetworkUtil;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;
import app.widgets.LoadingDialog;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

import poor.cable.power.announce.ExistSon;

public class NightSitActivity extends BaseActivity {

    public TextView signInButton;
    public ProgressBar progressBar;
    public ExistSon codeInput;
    public TextView codeText;
    public View codeLayout;

    /**
     * Kept so onDestroy can release it; a new instance replaces it on every tap of the code link.
     */
    public CaptchaManager codePopup;
    /**
     * Created at the end of initLayoutView; both click paths use it, so they rely on that having
     * run.
     */
    public ApiClient loginRequester;


    /**
     * True from showLoading until hideLoading; while set, onClick drops every tap.
     */
    public boolean loading = false;
    public ConfirmDialog confirmDialog;
    /**
     * Created on the first successful send and reused after that; set back to null in onDestroy.
     */
    public SignInCountdown countdownTimer = null;

    @Override
    public int getLayoutView() {
        return R.layout.worksexhibit;
    }

    @Override
    public void setActivityParam() {
        getIntent();
    }

    @Override
    public void initLayoutView() {

        signInButton = (TextView) findViewById(R.id.sign_in_button);
        progressBar = (ProgressBar) findViewById(R.id.sign_in_progress);
        codeInput = (ExistSon) findViewById(R.id.login_code);
        codeText = findViewById(R.id.tv_code_text);
        codeLayout = findViewById(R.id.login_code_layout);


        signInButton.setOnClickListener(this);
        codeText.setOnClickListener(this);

        mTitleBar.setAppTitle(R.string.conflictanybody);


        // Keeps the sign-in button and the input frame in step with the code field
        ClearButtonBinder.bind(codeInput, R.id.login_code_clean,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // 100302 recomputes the button background from the current text; 100303
                        // and 100304 set and clear the frame's selected state, so a state-based
                        // background on it can follow the field.
                        switch (msg.what) {
                            case 100302:
                                refreshButtonState(NightSitActivity.this);
                                break;
                            case 100303:
                                codeLayout.setSelected(true);
                                break;
                            case 100304:
                                codeLayout.setSelected(false);
                                break;
                        }
                    }
                });

        // Applies the background for whatever text the field starts with.
        updateButtonState();
        loginRequester = new ApiClient(this);

    }

    @Override
    public void initViewData() {

    }

    public final void updateButtonState() {

        String code = codeInput.getText().toString();

        // Only the background depends on whether the field has text.
        if (!TextUtils.isEmpty(code)) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.shallgiant);
        } else {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
        }
    }

    public final void showCodePopup() {

        // When offline, a toast is shown and no captcha is created.
        if (!NetworkUtil.isNetworkAvailable()) {
            showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }


        // The captcha callback is where the send starts; nothing is sent until it delivers a
        // token.
        codePopup = new CaptchaManager(this,
                QuiteRepresent.getAppString(R.string.shellshelf), new CaptchaManager.CaptchaCallback() {
            @Override
            public void onResult(String token) {


                // With an empty token nothing is sent and no loading dialog appears.
                if (TextUtils.isEmpty(token)) {

                    return;
                }

                LoadingDialog.createSimple(NightSitActivity.this);

                loginRequester.sendSingleParam(NightSitActivity.this,
                        token, new ResultCallback() {

                            @Override
                            public void onSuccess(Object responseData) {

                                LoadingDialog.dismissCurrent();
                                showToastPopWindow(StringHelper.combine("", ""));

                                // Building and starting the timer on the UI thread keeps its view
                                // updates there, whichever thread delivered onSuccess.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        // Blocks the resend link for one minute
                                        if (countdownTimer == null) {
                                            // 60 * 1000 ms with 1000 ms ticks gives about sixty
                                            // onTick calls, then onFinish makes the link tappable
                                            // again.
                                            countdownTimer = new SignInCountdown(codeText, 60 * 1000, 1000);
                                        }

                                        // start() on a reused timer begins a fresh full minute.
                                        countdownTimer.start();
                                    }
                                });

                            }

                            @Override
                            public void onFailure(String code, String msg) {

                                // No countdown starts on failure, so the link stays tappable for
                                // another try.
                                showToastPopWindow(msg);
                                LoadingDialog.dismissCurrent();
                            }
                        });
            }
        });


    }

    public final void requestCode() {

        // Setting loading first makes onClick ignore further taps until a callback ends it.
        showLoading();
        String code = codeInput.getText().toString();
        loginRequester.queryStatus(this, code, new ResultCallback() {
            @Override
            public void onFailure(String code, String msg) {

                if (!TextUtils.isEmpty(msg)) {
                    showToastPopWindow("" + msg);
                }
                hideLoading();
            }

            @Override
            public void onSuccess(Object responseData) {


                try {


                    // A successful query leads to the reset dialog, and showResetDialog is what
                    // ends the loading state on this path.
                    handleSignInFailure(NightSitActivity.this, (String) responseData);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops ticks that would otherwise touch a destroyed screen.
        if (countdownTimer != null) {
            countdownTimer.stopTimer();
            countdownTimer = null;
        }

        if (codePopup != null) {
            codePopup.release();
        }


    }

    @Override
    public void onClick(View v) {

        // Rapid repeat taps are dropped first, then any tap made while a request is running.
        if (ClickGuard.isFastClick()) {
            return;
        }

        if (loading) {
            return;
        }

        switch (v.getId()) {
            case R.id.sign_in_button:
                requestCode();
                break;

            case R.id.tv_code_text:
                showCodePopup();

                break;
        }
    }

    public static void refreshButtonState(NightSitActivity activity) {
        activity.updateButtonState();
    }

    /**
     * Reached from requestCode's success path; forwards the response text to showResetDialog.
     */
    public static void handleSignInFailure(NightSitActivity activity, String msg) {

        activity.showResetDialog(msg);
    }

    public final void showResetDialog(String content) {

        // cancel() stops the ticks without calling onFinish.
        if (countdownTimer != null) {
            countdownTimer.stopTimer();
        }

        // Ends the loading state that requestCode started.
        hideLoading();
        confirmDialog = new ConfirmDialog(this, R.mipmap.attitudefemale, QuiteRepresent.getAppString(R.string.funnycollapse), "");

        confirmDialog.setOnButtonClickListener(new DialogClickListener() {
            @Override
            public void onClick(int viewID) {

                // Only the positive button has an effect here; setCancelable(false) below stops
                // back from closing the dialog.
                if (viewID == R.id.action_btn_pos) {
                    confirmDialog.dismiss();

                    // The session is cleared and marked logged out before any other screen is
                    // opened.
                    GTConfig.instance().sessionToken = "";
                    GTConfig.instance().sessionUser = "";

                    GTConfig.instance().loggedOut = true;

                    GTConfig.instance().addRecentItem(GTConfig.instance().getCurrentAccount(), "");

                    // The follow-up screen opens only when this config flag is on; otherwise the
                    // user stays here after the dialog closes.
                    if (ConfigUtil.instance().isFeatureThree()) {
                        ActivityManager.openPrayChristianDelayed(NightSitActivity.this, true, 9);
                    }


                }


            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.show();

    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The button text is blanked so the progress bar shows in its place.
        signInButton.setText("");
        loading = true;

    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.INVISIBLE);
        signInButton.setText(QuiteRepresent.getAppString(R.string.mainlyenough));
        loading = false;

    }

    /**
     * An inner class, so it can call the activity's isFinishing() and getResources().
     */
    public class SignInCountdown extends CountDownTimer {

        /**
         * A weak reference, so a pending timer does not keep the TextView alive.
         */
        public WeakReference<TextView> viewRef;

        public SignInCountdown(TextView view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            viewRef = new WeakReference<TextView>(view);
        }

        @Override
        public void onFinish() {

            // If the view has been collected, the timer cancels itself instead of updating it.
            if (viewRef.get() == null) {
                stopTimer();
                return;
            }
            viewRef.get().setText(QuiteRepresent.getAppString(R.string.wellsubstance));
            viewRef.get().setClickable(true);
            viewRef.get().setTextColor(getResources().getColor(R.color.deeprole));
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Stops ticking once the activity is finishing.
            if (isFinishing()) {
                stopTimer();
                return;
            }

            if (viewRef.get() == null) {
                stopTimer();
                return;
            }
            viewRef.get().setClickable(false);
            // Shows whole seconds left plus a suffix string: with 45,300 ms left the integer
            // division gives 45.
            viewRef.get().setText(millisUntilFinished / 1000 + QuiteRepresent.getAppString(R.string.smartfuel));
            viewRef.get().setTextColor(getResources().getColor(R.color.gunevaluation));

        }


        public void stopTimer() {
            cancel();
        }
    }
}
