/*
 * A bottom-sheet dialog that collects a password and a verification code and submits them through
 * ApiClient in one of three flows chosen by the mode string, taking the other request fields from
 * the CampaignDistribute it was given. bindViews finds the views, wires the clicks and
 * clear-button handlers and creates the ApiClient; onCreate then fills the header and button
 * labels for the mode, so bindViews must have run first. The submit button is made clickable only
 * when both fields hold text. A submit shows a spinner and sets the loading flag, and
 * restoreButton undoes both in the request callbacks. Tapping the code text runs a captcha, sends
 * a code and starts a 60-second countdown that locks that text, and results go back to the caller
 * through ResultListener.
 */
package app.signin2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api2.ApiClient;

import bean.up.grass.imply.CampaignDistribute;

import app.ui.bottomsheet.BottomAnimDialog;

import callback.ResultCallback;

import app.captcha.CaptchaManager;

import com.base.common.CommonDialog2;

import event.EventHub;

import expand.market.abuse.owner.ResourceHelper;

import hyh.ph.bn.R;

import input.ClearButtonBinder;

import java.lang.ref.WeakReference;

import net.NetworkUtil;

import poor.cable.power.announce.ClearableEditText;

import app.text2.StringHelper;

import app.trade.page.TradeUtil;

import app.widgets.DialogClickListener;
import app.widgets.LoadingDialog;

/**
 * 对话框：输入密码和验证码后提交
 */
public class SignInDialog extends BottomAnimDialog implements View.OnClickListener {
    /**
     * Receives a success text or an error message from the request callbacks; each use checks it
     * for null, so a dialog built without a listener still works but reports nothing.
     */
    public ResultListener listener;
    /**
     * Chooses the header layout, the submit flow, the button label and the code type to request;
     * onCreate calls mode.equals without a null check, so a null mode throws NullPointerException
     * there.
     */
    public String mode;
    /**
     * Set by showLoading and cleared by restoreButton; every submit method returns at once while
     * it is true, so a second tap during a pending request sends nothing.
     */
    public boolean loading = false;
    public String account;
    /**
     * Supplies both the header values and the request fields, read by key; onClick skips
     * submitting when it is null, but onCreate reads it without a check.
     */
    public CampaignDistribute distribute;
    public Activity activity;
    public ApiClient api;
    /**
     * Created on the first successful code send and reused by later sends.
     */
    public CodeCountDownTimer codeTimer = null;
    /**
     * Replaced by a new CaptchaManager on each requestCode call that passes the network check.
     */
    public CaptchaManager pickerDialog;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException
     * here; ta is kept as account and ce as mode.
     */
    public SignInDialog(Context context, String ta, CampaignDistribute distribute, String ce, ResultListener listener) {
        super(context);
        activity = (Activity) context;
        this.listener = listener;
        this.distribute = distribute;
        this.account = ta;
        mode = ce;
    }

    public ImageView closeButton;

    // 标题
    public TextView titleView;
    public TextView titleView1;
    public View titleLayout;
    public TextView value1;
    public TextView value2;
    public TextView value3;
    public TextView value4;
    public TextView codeTitle;

    public View passLayout;
    public View codeLayout;

    public ClearableEditText passInput;
    public ClearableEditText codeInput;
    public TextView codeText;

    public TextView signInButton;
    public ProgressBar progressBar;

    @Override
    public void setupContent() {
        layoutRes = R.layout.absenceimportance;
    }

    @Override
    public void bindViews(View view) {

        closeButton = view.findViewById(R.id.iv_close);

        titleView = view.findViewById(R.id.tv_title);
        titleView1 = view.findViewById(R.id.title_view1);
        value1 = view.findViewById(R.id.title_value1);
        value2 = view.findViewById(R.id.title_value2);
        value3 = view.findViewById(R.id.title_value3);
        value4 = view.findViewById(R.id.title_value4);
        titleLayout = view.findViewById(R.id.title_layout2);
        passLayout = view.findViewById(R.id.input_pass_layout);
        codeLayout = view.findViewById(R.id.input_code_layout);

        passInput = view.findViewById(R.id.input_pass);
        codeInput = view.findViewById(R.id.input_code);
        codeText = view.findViewById(R.id.tv_code_text);
        codeTitle = view.findViewById(R.id.code_view_title);
        signInButton = view.findViewById(R.id.sign_in_button);
        progressBar = view.findViewById(R.id.sign_in_progress);


        // Both views share this class's onClick, which tells them apart by view id.
        signInButton.setOnClickListener(this);
        codeText.setOnClickListener(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The handler reacts to three message codes from ClearButtonBinder: 100303 and 100304 set
        // and clear the selected state of the surrounding layout, 100302 re-checks the submit
        // button, and any other code is ignored.
        ClearButtonBinder.bind(passInput, R.id.input_pass_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100303:
                        passLayout.setSelected(true);
                        break;

                    case 100304:
                        passLayout.setSelected(false);
                        break;
                    case 100302:
                        refreshButtonState();
                        break;
                    default:
                        break;
                }
            }
        });

        // Same handling as the password field, applied to the code layout, so an edit in either
        // field re-runs the same both-fields check.
        ClearButtonBinder.bind(codeInput, R.id.input_code_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100303:
                        codeLayout.setSelected(true);
                        break;

                    case 100304:
                        codeLayout.setSelected(false);
                        break;
                    case 100302:
                        refreshButtonState();
                        break;
                    default:
                        break;
                }
            }
        });
        // This is the only assignment of api, so the submit paths that call it directly depend on
        // bindViews having run.
        api = new ApiClient(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        if (mode.equals(StringHelper.combine("", ""))) {
            titleLayout.setVisibility(View.VISIBLE);
            value1.setText(distribute.getString(StringHelper.combine("", "")));
            value2.setText(distribute.getString(StringHelper.combine("", "")));
            value3.setText(distribute.getString(StringHelper.combine("", "")));
            value4.setText(distribute.getString(StringHelper.combine("", "")));
            titleView.setText(ResourceHelper.getAppString(R.string.awarenessblock));
            signInButton.setText(ResourceHelper.getAppString(R.string.awarenessblock));
            codeTitle.setText(ResourceHelper.getAppString(R.string.tournamenttour));
        } else {
            // INVISIBLE, unlike GONE, keeps the hidden views' space in the layout, so the dialog's
            // height does not change between modes.
            titleLayout.setVisibility(View.INVISIBLE);
            value4.setVisibility(View.INVISIBLE);
            titleView1.setText(ResourceHelper.getAppString(R.string.accompanymedication));
            value1.setText(distribute.getString(StringHelper.combine("", "")));
            value3.setText(distribute.getString(StringHelper.combine("", "")));

            codeTitle.setText(ResourceHelper.getAppString(R.string.soulcrime));

            // These two labels and the one above are the same three that restoreButton puts back
            // after a request, so the label choices here and there must change together.
            if (mode.equals(StringHelper.combine("", ""))) {
                titleView.setText(ResourceHelper.getAppString(R.string.buttondismiss));
                signInButton.setText(ResourceHelper.getAppString(R.string.buttondismiss));
            } else {
                titleView.setText(ResourceHelper.getAppString(R.string.findfabric));
                signInButton.setText(ResourceHelper.getAppString(R.string.findfabric));
            }
        }
        // With both inputs still empty when the dialog opens, this leaves the button unclickable
        // with the disabled background.
        refreshButtonState();
    }

    @Override
    public void onClick(View v) {
        if (TradeUtil.isRapidClick()) {
            return;
        }

        if (v.getId() == R.id.sign_in_button) {
            if (distribute != null) {
                // The raw texts are passed on untrimmed, so input of only spaces counts as filled
                // both here and in refreshButtonState.
                String pass = passInput.getText().toString();
                String code = codeInput.getText().toString();
                if (mode.equals(StringHelper.combine("", ""))) {
                    submitPass(pass, code);
                } else if (mode.equals(StringHelper.combine("", ""))) {
                    submitCode(pass, code);
                } else if (mode.equals(StringHelper.combine("", ""))) {
                    submitAppeal(pass, code);
                }
            }
        } else if (v.getId() == R.id.tv_code_text) {
            if (mode.equals(StringHelper.combine("", ""))) {
                requestCode(StringHelper.combine("", ""));
            } else {
                requestCode(StringHelper.combine("", ""));
            }
        }
    }

    /**
     * Reads account, sign, device name and a first-launch flag from distribute and calls
     * verifyWithPassword. On success it posts an event with an empty Bundle, restores the button,
     * closes the dialog and reports a fixed success string; on failure it restores the button and
     * forwards the server message, leaving the dialog open for another try.
     */
    public final void submitPass(String pass, String code) {
        if (loading) {
            return;
        }

        showLoading();
        String account = distribute.getString(StringHelper.combine("", ""));
        String sign = distribute.getString(StringHelper.combine("", ""));
        String deviceName = distribute.getString(StringHelper.combine("", ""));
        boolean firstLaunch = distribute.getBoolean(StringHelper.combine("", ""));

        api.verifyWithPassword(activity, account, sign,
                firstLaunch, pass, code, deviceName, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        EventHub.getInstance().post(StringHelper.combine("", ""), new Bundle());
                        restoreButton();
                        dismiss();
                        if (listener != null) {
                            listener.onSuccess(ResourceHelper.getAppString(R.string.speechpublish));
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        restoreButton();
                        if (listener != null) {
                            listener.onError(message);
                        }
                    }
                });
    }

    /**
     * onSuccess gets a fixed resource string after a verification succeeds; onError gets a server
     * message or the no-network text.
     */
    public interface ResultListener {
        void onSuccess(String result);

        void onError(String error);
    }

    /**
     * Hides the spinner, puts back the label that matches the mode through the same three-way
     * choice onCreate makes, and clears loading. It runs in the success and failure callbacks of
     * every submit method, which is what lets a failed attempt be submitted again.
     */
    public void restoreButton() {
        progressBar.setVisibility(View.INVISIBLE);

        if (mode.equals(StringHelper.combine("", ""))) {
            signInButton.setText(ResourceHelper.getAppString(R.string.awarenessblock));
        } else if (mode.equals(StringHelper.combine("", ""))) {
            signInButton.setText(ResourceHelper.getAppString(R.string.buttondismiss));
        } else {
            signInButton.setText(ResourceHelper.getAppString(R.string.findfabric));
        }

        loading = false;
    }


    /**
     * Follows the same steps as submitPass, but sends an int chain value and sign through
     * verifyWithChain and reports a different success string.
     */
    public final void submitCode(String pass, String code) {
        if (loading) {
            return;
        }

        showLoading();

        int chain = distribute.getInt(StringHelper.combine("", ""));
        String account = distribute.getString(StringHelper.combine("", ""));
        String sign = distribute.getString(StringHelper.combine("", ""));
        boolean firstLaunch = distribute.getBoolean(StringHelper.combine("", ""));

        api.verifyWithChain(activity, chain, account, firstLaunch, pass, code, sign, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                EventHub.getInstance().post(StringHelper.combine("", ""), new Bundle());
                restoreButton();
                dismiss();
                if (listener != null) {
                    listener.onSuccess(ResourceHelper.getAppString(R.string.blockbeauty));
                }
            }

            @Override
            public void onFailure(String code, String message) {
                restoreButton();
                if (listener != null) {
                    listener.onError(message);
                }
            }
        });
    }

    /**
     * Without a connection it reports an error and returns before any captcha is shown. Otherwise
     * it opens a captcha; an empty token ends silently, and a non-empty one shows a loading dialog
     * and sends a code of the given type. Success starts the countdown and failure forwards the
     * message, and both close the loading dialog first.
     */
    public final void requestCode(final String type) {
        if (!NetworkUtil.isConnected()) {
            if (listener != null) {
                listener.onError(ResourceHelper.getAppString(R.string.avoidalter));
            }
            return;
        }

        String eventName = ResourceHelper.getAppString(R.string.shellshelf);
        pickerDialog = new CaptchaManager(activity, eventName, new CaptchaManager.CaptchaCallback() {
            @Override
            public void onResult(final String joker) {
                if (TextUtils.isEmpty(joker)) {
                    return;
                }
                LoadingDialog.createSimple(activity);

                api.sendVerifyCode(activity, joker, type, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LoadingDialog.dismissCurrent();
                        if (listener != null) {
                            listener.onError(StringHelper.combine("", ""));
                        }
                        // 发起防刷
                        if (activity != null) {
                            // Posting to the UI thread keeps the timer's creation and the view
                            // changes it drives on the main thread, whatever thread runs this
                            // callback.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (codeTimer == null) {
                                        // 60000 ms in steps of 1000 ms gives about sixty ticks;
                                        // later sends skip creation and start the same instance
                                        // again.
                                        codeTimer = new CodeCountDownTimer(codeText, 60000, 1000);
                                    }
                                    codeTimer.start();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        LoadingDialog.dismissCurrent();
                        if (listener != null) {
                            listener.onError(message);
                        }
                    }
                });
            }
        });
    }

    /**
     * A non-static inner class, so it reads the dialog's activity field; it holds the code text
     * only weakly and stops itself once that view has been collected.
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public WeakReference<TextView> viewRef;

        public CodeCountDownTimer(TextView view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activity == null) {
                cancelTimer();
                return;
            }
            if (viewRef.get() == null) {
                cancelTimer();
                return;
            }
            viewRef.get().setClickable(false);
            viewRef.get().setText((millisUntilFinished / 1000) + ResourceHelper.getAppString(R.string.smartfuel));
            viewRef.get().setTextColor(activity.getResources().getColor(R.color.gunevaluation));
        }

        @Override
        public void onFinish() {
            if (viewRef.get() == null) {
                cancelTimer();
                return;
            }

            viewRef.get().setText(ResourceHelper.getAppString(R.string.wellsubstance));
            viewRef.get().setClickable(true);
            viewRef.get().setTextColor(activity.getResources().getColor(R.color.deeprole));
        }

        public void cancelTimer() {
            cancel();
        }
    }

    /**
     * Clears the label so only the spinner shows and sets loading; each submit method calls this
     * after its loading check and before sending.
     */
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        signInButton.setText("");

        loading = true;
    }


    /**
     * The button is enabled only when both fields hold text. For example, a password of abc with
     * an empty code leaves it unclickable with the disabled background. It runs from onCreate and
     * on message 100302 from either field.
     */
    public final void refreshButtonState() {
        String pass = passInput.getText().toString();
        String code = codeInput.getText().toString();

        if (!TextUtils.isEmpty(pass) && !TextUtils.isEmpty(code)) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.shallgiant);
        } else {
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
        }
    }

    /**
     * Before showing the spinner it sends device info with the value 20 when api exists, then
     * submits account, chain index and wallet address from distribute with the inputs. On success
     * it restores the button and closes this dialog, and a non-null result opens a notice that
     * formats the wallet address into its text. On failure it forwards the message and then
     * restores the button.
     */
    public final void submitAppeal(String pass, String code) {
        if (loading) {
            return;
        }

        if (api != null) {
            api.reportDeviceInfo(20);
        }
        showLoading();
        String account = distribute.getString(StringHelper.combine("", ""));
        String chainIndex = distribute.getString(StringHelper.combine("", ""));
        // Declared final so the success callback can put it into the notice text.
        final String walletAddress = distribute.getString(StringHelper.combine("", ""));
        api.submitAppeal(activity, account, chainIndex, walletAddress, pass, code,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        restoreButton();
                        dismiss();
                        if (result != null) {
                            final CommonDialog2 dialog;
                            final CommonDialog2.Builder builder = new CommonDialog2.Builder();
                            builder.setCloseVisible(false);
                            builder.setContent(ResourceHelper.getAppString(R.string.accordingreason, walletAddress));
                            builder.setButton1Text(ResourceHelper.getAppString(R.string.suddengame));

                            dialog = builder.build(activity);
                            dialog.setOnButtonClickListener(new DialogClickListener() {

                                @Override
                                public void onButtonClick(int which) {
                                    // Only the first button is handled: it closes the notice, sets
                                    // result code 213 on the host activity and finishes it.
                                    if (which == R.id.tv_dialog_btn1) {
                                        dialog.dismiss();
                                        activity.setResult(213);
                                        activity.finish();
                                    }
                                }
                            });
                            // With the close icon hidden and cancel disabled, the first button is
                            // the only way out of the notice.
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (listener != null) {
                            listener.onError(message);
                        }
                        restoreButton();
                    }
                });
    }

    /**
     * Lets code that holds a dialog instance re-run the both-fields check from outside, for
     * example after filling the inputs itself.
     */
    public static void refreshButtons(SignInDialog dialog) {
        dialog.refreshButtonState();
    }

}
