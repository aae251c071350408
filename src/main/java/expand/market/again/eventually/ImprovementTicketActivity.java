/*
 * Runs an email sign-in screen: the user types an email, with domain suggestions from a filtered
 * list, requests a verification code behind a captcha, enters the code and signs in through the
 * inherited session. Text and focus messages from the two ClearButtonBinder handlers go through
 * the static helpers back into instance methods that refresh the send-code button, the sign-in
 * button and the suggestion list. A successful login opens a coupon dialog. A skip button, shown
 * by a config flag or after repeated code sends, branches into trade, notice or finish paths
 * depending on ConsumeStatus states. A CodeCountDownTimer locks the send-code button for sixty
 * seconds after each successful send.
 */
package expand.market.again.eventually;

import afraid.most.around.spiritual.OppositionRock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import base.BaseActivity;
import app.adapters.FilteredStringAdapter;
import app.callback4.CouponDialog2;
import app.callback4.GradientTextDialog;
import dialogs.ResultCallback;
import app.callback4.TradeInstructDialog;
import app.captcha.CaptchaManager;
import app.fallback.DeviceIdHelper;
import app.order.OrderManager;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;
import app.trade.widget.ToastUtil;
import app.tradelist.SoftKeyboardWatcher;
import app.util.common.AppUtil;
import app.widgets.DialogClickListener;
import consume.ConsumeStatus;

import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.base.common.GTConfig;

import edit.ClearButtonBinder;
import device.DeviceInfo;
import guard.ClickGuard;
import network.NetworkUtil;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

import move.incorporate.league.injury.SacredCommunication;

import poor.cable.power.announce.ExistSon;

public class ImprovementTicketActivity extends BaseActivity {

    public ExistSon emailInput;
    public TextView sendCodeButton;
    public View emailLayout;
    public View codeLayout;
    public TextView emailHint;
    public TextView signInButton;
    public ProgressBar signInProgress;
    /**
     * Holds the confirm dialog built in showSendCodeConfirm, so that its own click listener can
     * dismiss it.
     */
    public CommonDialog2 dialog;
    public ExistSon codeInput;
    public SacredCommunication listView;
    /**
     * Its enabled flag is set true when a suggestion is picked and reset in hideSuggestions; while
     * it is true, updateSuggestionVisibility hides the list instead of filtering. Its prefix field
     * supplies the typed user part that a picked suffix is appended to.
     */
    public FilteredStringAdapter<String> suggestionAdapter;
    /**
     * Created lazily on the first successful send and then reused, so each later send restarts the
     * same timer; onDestroy cancels it and clears it.
     */
    public CodeCountDownTimer countDownTimer = null;
    public View bottomPaddingView;
    public View emailEditLayout;
    /**
     * Filled from the launching intent. onLoaded copies it into the email field, and the first
     * updateSuggestionVisibility call clears it and hides the list, so the prefilled text does not
     * open suggestions.
     */
    public String presetEmail = "";
    /**
     * Compared in the skip and continue paths to choose between a plain finish and finishing with
     * result code 11.
     */
    public String sourceTag = "";
    public OppositionRock skipButton;
    public OppositionRock contactServiceView;
    /**
     * Incremented only in the success callback of sendEmailCode. A value of 1 shows the agreement
     * link; 2 or more may reveal the skip button.
     */
    public int codeSendCount = 0; // track how many times code was sent

    @Override
    public void onLoaded() {
        // TextUtils.isEmpty also covers a null value, which getStringExtra returns when the extra
        // is absent.
        if (!TextUtils.isEmpty(presetEmail)) {
            emailInput.setText(presetEmail);
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initLayoutView() {
        // Both extras are read with keys built by StringHelper.combine; a missing extra replaces
        // the field default with null.
        presetEmail = getIntent().getStringExtra(StringHelper.combine("", ""));         // preset email if any
        sourceTag = getIntent().getStringExtra(StringHelper.combine("", ""));

        // bind views
        emailInput = findViewById(R.id.login_email);
        emailLayout = findViewById(R.id.login_email_layout);
        signInButton = findViewById(R.id.sign_in_button);
        signInProgress = findViewById(R.id.sign_in_progress);
        emailEditLayout = findViewById(R.id.email_edit_layout);
        codeLayout = findViewById(R.id.login_code_layout);
        emailHint = findViewById(R.id.login_email_hint);
        listView = findViewById(R.id.list_view);
        codeInput = findViewById(R.id.login_code);
        sendCodeButton = findViewById(R.id.tv_code_text);
        contactServiceView = findViewById(R.id.email_contact_online_service);
        skipButton = findViewById(R.id.email_skip_button);
        bottomPaddingView = findViewById(R.id.email_bottom_padding);

        // The suggestion list starts hidden. Only updateSuggestionVisibility shows it again, and
        // only when the filter reports matches.
        listView.setVisibility(View.GONE);

        // click listeners
        signInButton.setOnClickListener(this);
        emailEditLayout.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        // apply text filter
        emailInput.setTextFilter();
        codeInput.setTextFilter();

        setupEmailHeader();

        // keyboard show/hide listener
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.KeyboardCallback() {
            @Override
            public void onKeyboardShown(int h) {
                bottomPaddingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden(int h) {
                bottomPaddingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initViewData() {

        // setup title bar
        mTitleBar.setDividerView(false);
        mTitleBar.setAppTitle(R.string.combinetraffic);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int i) {
                // The left title button closes the screen and also hides the keyboard bound to the
                // email field.
                if (i == R.id.title_left_btn) {
                    finish();
                    DeviceIdHelper.hideKeyboard(ImprovementTicketActivity.this, emailInput);
                }
            }
        });

        // clear button for email
        ClearButtonBinder.bind(emailInput, R.id.login_email_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302: // text changed
                        refreshSignInState(ImprovementTicketActivity.this);
                        refreshSendCodeState(ImprovementTicketActivity.this);
                        refreshSuggestionState(ImprovementTicketActivity.this);
                        break;
                    case 100303: // got focus
                        emailLayout.setSelected(true);
                        refreshSuggestionState(ImprovementTicketActivity.this);
                        break;
                    case 100304: // lost focus
                        emailLayout.setSelected(false);
                        dismissSuggestions(ImprovementTicketActivity.this);
                        break;
                }
            }
        });

        // clear button for code
        ClearButtonBinder.bind(codeInput, R.id.login_code_clean, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100302:
                        refreshSignInState(ImprovementTicketActivity.this);
                        return;

                    case 100303:
                        codeLayout.setSelected(true);
                        checkEmailFormat(ImprovementTicketActivity.this);
                        return;

                    case 100304:
                        codeLayout.setSelected(false);
                        return;

                    default:
                        return;
                }
            }
        });

        // Sets the initial disabled or enabled look. showListView must run before any suggestion
        // refresh, because updateSuggestionVisibility reads suggestionAdapter.enabled before its
        // own null check.
        updateSignInButtonState();
        showListView();

        // The skip button shows only when the config flag is true and eState and dState are not
        // both active; every other combination hides it.
        if (GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false)) {
            if (ConsumeStatus.isActive(ConsumeStatus.eState) && ConsumeStatus.isActive(ConsumeStatus.dState)) {
                skipButton.setVisibility(View.GONE);
                return;
            }
            skipButton.setVisibility(View.VISIBLE);
            return;
        }
        skipButton.setVisibility(View.GONE);
    }

    /**
     * Puts the button into its spinner state, trims both fields, records event 46 and calls the
     * session login. Both callbacks restore the button first; success then opens the coupon
     * dialog, and failure toasts the server message.
     */
    public final void submitLogin() {

        showSigningInState();
        String email = emailInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();

        session.trackEvent(46);
        session.loginWithEmail(email, code, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                resetSignInButton();             // stop spinner
                openRedeemDialog(ImprovementTicketActivity.this);     // show redeem dialog
            }

            @Override
            public void onFailure(String code, String msg) {
                resetSignInButton();
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    public final void updateSendCodeState() {

        String email = emailInput.getText().toString().trim();
        // Enables the send-code button and gives it the accent color only for a non-empty trimmed
        // email that matches AppUtil's pattern; any other input greys it out and makes it
        // unclickable.
        if (email.length() > 0 && AppUtil.matchesPattern(email)) {
            sendCodeButton.setClickable(true);
            sendCodeButton.setTextColor(getResources().getColor(R.color.accompanymeaning));
        } else {
            sendCodeButton.setTextColor(getResources().getColor(R.color.collectdaily));
            sendCodeButton.setClickable(false);
        }
    }

    // ============ Dialog show helpers ============

    public final void showTradeDialog() {
        // Records event 44 once the dialog is shown. The validate button finishes this screen and
        // starts validation with request code 10. The trade-instruct button picks one of two
        // product ids by DeviceInfo.useAlternateId, looks up its CampaignDistribute, records event
        // 49, sets tradeInstructOpened and starts the campaign.
        TradeInstructDialog dialog = new TradeInstructDialog(this);
        dialog.setListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.valid_now_button) {
                    finish();
                    ActivityManager.startValidateForResult(ImprovementTicketActivity.this, 10);
                } else if (id == R.id.to_trade_instruct) {
                    int productId = DeviceInfo.useAlternateId() ? 3289657 : 3552566;
                    CampaignDistribute distribute = OrderManager.getInstance().getById(productId);
                    session.trackEvent(49);
                    GTConfig.instance().tradeInstructOpened = true;
                    ActivityManager.startCampaign(ImprovementTicketActivity.this, productId,
                            distribute.getValue(StringHelper.combine("", "")), 0, null);
                }
            }
        });
        dialog.show();
        session.trackEvent(44);
    }

    public final void showRedeemDialog() {
        // Stores the current time in config, hides the keyboard and sets ConsumeStatus.cState to 2
        // before the coupon dialog opens.
        GTConfig.instance().setStringWithSuffix(StringHelper.combine("", ""), String.valueOf(System.currentTimeMillis()));

        DeviceIdHelper.hideKeyboard(this, emailInput);
        ConsumeStatus.cState = 2;
        CouponDialog2 couponDialog = new CouponDialog2(this);
        couponDialog.setClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                // A ConsumeStatus is built from the stored statusData on every click, before the
                // clicked id is checked.
                new ConsumeStatus(mContext, GTConfig.instance().statusData);
                // Redeem finishes and starts the redeem screen after recording event 47. Continue
                // records event 48, sets a config flag, and either finishes plainly or finishes
                // with result code 11, depending on sourceTag.
                if (id == R.id.redeem_now) {
                    finish();
                    session.trackEvent(47);
                    ActivityManager.startRedeem(ImprovementTicketActivity.this);
                    return;
                }
                if (id == R.id.continue_withdraw) {
                    session.trackEvent(48);
                    if (sourceTag.equals(StringHelper.combine("", ""))) {
                        finish();
                        GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("", ""), true);
                    } else {
                        GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("", ""), true);
                        setResult(11);
                        finish();
                    }
                }
            }
        });
        couponDialog.show();
    }

    public final void showNoticeDialog() {
        GradientTextDialog noticeDialog = new GradientTextDialog(this);
        noticeDialog.setListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                // Only the first button reacts: it closes this screen and opens the notice action
                // with argument 0; other clicks leave the dialog as it is.
                if (id == R.id.tv_dialog_btn1) {
                    finish();
                    ActivityManager.openNoticeAction(ImprovementTicketActivity.this, 0);
                }
            }
        });
        noticeDialog.show();
    }

    // ============ Email domain check ============

    public final boolean isEmailDomainAllowed() {
        // Returns false for an empty or malformed email. Otherwise it takes the text after the
        // first separator and returns true if any entry of the resource array contains it; the
        // test is substring containment, so a typed part "mail.exa" would match an entry
        // "mail.example.org".
        String email = emailInput.getText().toString().trim();
        if (email.length() > 0 && AppUtil.matchesPattern(email)) {
            String[] domains = getResources().getStringArray(R.array.understandattitude);
            String domain = email.contains(StringHelper.combine("", ""))
                    ? email.substring(email.indexOf(StringHelper.combine("", "")) + 1)
                    : "";
            for (int i = 0; i < domains.length; i++) {
                if (domains[i].contains(domain)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final void hideSuggestions() {
        // Besides hiding the list, this clears enabled so that a later edit can show suggestions
        // again; nothing happens before showListView has created the adapter.
        if (listView != null && suggestionAdapter != null) {
            listView.setVisibility(View.GONE);
            suggestionAdapter.enabled = false;
        }
    }

    public void resetSignInButton() {
        // Undoes showSigningInState: the button becomes clickable again, the spinner is hidden and
        // the label is restored.
        if (signInButton != null) {
            signInButton.setClickable(true);
            signInProgress.setVisibility(View.INVISIBLE);
            signInButton.setText(QuiteRepresent.getAppString(R.string.screamcapability));
        }
    }

    public final void showListView() {
        setDealTouchEvent(false);
        // Creates the adapter that updateSuggestionVisibility filters and that hideSuggestions and
        // the item click read.
        suggestionAdapter = new FilteredStringAdapter<>(this, R.layout.aircraftstandard);
        listView.setAdapter(suggestionAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (suggestionAdapter != null) {
                    // Setting enabled before setText lets the next suggestion refresh hide the
                    // list instead of filtering the picked address; that refresh then resets the
                    // flag through hideSuggestions.
                    suggestionAdapter.enabled = true;
                    // set full email: prefix + suggested suffix
                    emailInput.setText(suggestionAdapter.prefix + suggestionAdapter.getItem(position));
                    // Moves the cursor to the end of the completed address.
                    emailInput.setSelection(emailInput.getText().toString().trim().length());
                }
            }
        });
        listView.setListViewHeightBasedOnChildren();
    }

    public final void updateSignInButtonState() {
        // The fields are checked untrimmed, so whitespace-only input enables the button, while
        // submitLogin trims before sending.
        String email = emailInput.getText().toString();
        String code = codeInput.getText().toString();
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(code)) {
            signInButton.setClickable(true);
            signInButton.setBackgroundResource(R.drawable.shallgiant);
        } else {
            signInButton.setClickable(false);
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
        }
    }

    // ============ Captcha dialog, then send code ============

    public final void sendVerificationCode() {
        String email = emailInput.getText().toString();
        // Checked again here because the confirm dialog reaches this method without passing
        // through onClick's network check.
        if (!NetworkUtil.isAvailable()) {
            showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
            return;
        }

        new CaptchaManager(this, QuiteRepresent.getAppString(R.string.shellshelf),
                new CaptchaManager.CaptchaCallback() {
                    @Override
                    public void onResult(String s) {
                        // An empty captcha result returns silently, with no request and no toast.
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        // The email captured before the captcha opened is sent, so edits made
                        // during the captcha are not used.
                        session.sendEmailCode(email, s, new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                showToastPopWindow(StringHelper.combine("", ""));
                                codeSendCount++;
                                // Timer start and view changes are posted to the UI thread, since
                                // the callback's thread is not shown to be the main one.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (countDownTimer == null) {
                                            // 60000 ms with a 1000 ms interval gives one onTick
                                            // per second for sixty seconds, then onFinish.
                                            countDownTimer = new CodeCountDownTimer(sendCodeButton,
                                                    60000L, 1000L);
                                        }
                                        countDownTimer.start();

                                        if (codeSendCount == 1) {
                                            showAgreementLink(); // first send -> show agreement text
                                        } else if (codeSendCount >= 2) {
                                            // second send onwards -> show skip button
                                            if (!ConsumeStatus.isActive(ConsumeStatus.eState) || !ConsumeStatus.isActive(ConsumeStatus.dState)) {
                                                skipButton.setVisibility(View.VISIBLE);
                                                GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("", ""), true);
                                                if (GTConfig.instance().getSuffixedString(StringHelper.combine("", "")).isEmpty()) {
                                                    GTConfig.instance().setStringWithSuffix(StringHelper.combine("", ""),
                                                            String.valueOf(System.currentTimeMillis()));
                                                }
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                // The second callback argument is shown as the toast text.
                                showToastPopWindow(s1);
                            }
                        });
                    }
                });
    }

    /**
     * Does nothing if the marker string is missing from the full text. Otherwise it makes the five
     * characters that start at the marker's position clickable, with colored underlined text; the
     * click records event 45 and opens the settings dispatcher.
     */
    public final void showAgreementLink() {
        String fullText = QuiteRepresent.getAppString(R.string.unableappear);
        int start = fullText.indexOf(QuiteRepresent.getAppString(R.string.teacheconomics));
        if (start == -1) return;
        SpannableString spannable = new SpannableString(fullText);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                session.trackEvent(45);
                SettingsDispatcher dispatcher = new SettingsDispatcher();
                dispatcher.enterApp(ImprovementTicketActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.siteguess));
                ds.setUnderlineText(true);
            }
        };
        spannable.setSpan(span, start, start + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contactServiceView.setText(spannable);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps in a TextView.
        contactServiceView.setMovementMethod(LinkMovementMethod.getInstance());
        contactServiceView.setVisibility(View.VISIBLE);
    }

    // ============ Email header coloring ============

    public final void setupEmailHeader() {
        // Colors three characters starting at the marker's position, and leaves the header text
        // unset if the marker is missing.
        OppositionRock header = findViewById(R.id.email_edit_header);
        String text = QuiteRepresent.getAppString(R.string.withlearning);
        int pos = text.indexOf(QuiteRepresent.getAppString(R.string.executiveframe));
        if (pos == -1) return;
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dieappeal)),
                pos, pos + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        header.setText(span);
    }

    /**
     * Prompt user if email domain seems off; confirm before sending code.
     */
    public final void showSendCodeConfirm() {
        CommonDialog2.Builder builder = new CommonDialog2.Builder();
        builder.setIconRes(R.mipmap.timebeach);
        builder.setTitle(QuiteRepresent.getAppString(R.string.examinesatisfy));
        builder.setContent(QuiteRepresent.getAppString(R.string.permitderive));
        builder.setButton1Text(QuiteRepresent.getAppString(R.string.tailofficer));
        builder.setButton2Text(QuiteRepresent.getAppString(R.string.choicevoter));

        // Built before the listener is set, because the listener dismisses this field.
        dialog = builder.build(this);
        dialog.setClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                // Only the first button goes on to send the code; the second just dismisses.
                if (id == R.id.tv_dialog_btn1) {
                    dialog.dismiss();
                    startSendCode(ImprovementTicketActivity.this); // user confirmed
                } else if (id == R.id.tv_dialog_btn2) {
                    dialog.dismiss(); // cancel
                }
            }
        });
        dialog.show();
    }

    // ============ Suggestion list logic ============

    public final void updateSuggestionVisibility() {
        String raw = emailInput.getText().toString().trim();

        // Hides the list when the field is empty, when a suggestion was just picked, or on the
        // first call after a preset email; each of these also clears presetEmail.
        if (TextUtils.isEmpty(raw) || suggestionAdapter.enabled || !TextUtils.isEmpty(presetEmail)) {
            presetEmail = "";
            hideSuggestions();
            return;
        }

        String domain = "";
        String username = raw;

        // Splits at the first separator into a user part and a domain part. Text with no
        // separator, such as "abc", is filtered as user "abc" with an empty domain.
        if (raw.contains(StringHelper.combine("", ""))) {
            int atPos = raw.indexOf(StringHelper.combine("", ""));
            domain = raw.substring(atPos + 1);
            username = raw.substring(0, raw.indexOf(StringHelper.combine("", "")));
        }

        if (listView == null || suggestionAdapter == null) {
            return;
        }

        // applyFilter returns the number of matches, and the list is visible only when that count
        // is above zero.
        int resultCount = suggestionAdapter.applyFilter(username, domain);
        if (resultCount > 0) {
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    public void showSigningInState() {
        // Blocks repeat taps and swaps the label for the spinner while the login request is
        // pending.
        signInButton.setClickable(false);
        signInProgress.setVisibility(View.VISIBLE);
        signInButton.setText("");
    }

    // ============ Static helpers ============

    public static void refreshSignInState(ImprovementTicketActivity activity) {
        activity.updateSignInButtonState();
    }

    public static void refreshSendCodeState(ImprovementTicketActivity activity) {
        activity.updateSendCodeState();
    }

    public static void refreshSuggestionState(ImprovementTicketActivity activity) {
        activity.updateSuggestionVisibility();
    }

    public static void dismissSuggestions(ImprovementTicketActivity activity) {
        activity.hideSuggestions();
    }

    public static boolean checkEmailFormat(ImprovementTicketActivity activity) {
        return activity.isEmailFormatValid();
    }

    public static void startSendCode(ImprovementTicketActivity activity) {
        activity.sendVerificationCode();
    }

    public static void openRedeemDialog(ImprovementTicketActivity activity) {
        activity.showRedeemDialog();
    }

    public static void showAgreementLinkFor(ImprovementTicketActivity activity) {
        activity.showAgreementLink();
    }

    @Override
    public void onClick(View view) {
        // double-click guard
        if (ClickGuard.isFastClick()) {
            return;
        }

        int id = view.getId();

        if (id == R.id.email_edit_layout) {
            // dismiss suggestions
            hideSuggestions();

        } else if (id == R.id.tv_code_text) {
            // send code button
            if (!isEmailFormatValid()) {
                return;
            }
            if (!NetworkUtil.isAvailable()) {
                showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
                return;
            }
            // A recognized domain sends at once; any other domain asks the user to confirm first.
            if (isEmailDomainAllowed()) {
                sendVerificationCode(); // normal flow
            } else {
                showSendCodeConfirm(); // odd email -> confirm first
            }

        } else if (id == R.id.sign_in_button) {

            if (!NetworkUtil.isAvailable()) {
                showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
                return;
            }
            // Clears the hint text before the login request starts.
            emailHint.setText("");
            submitLogin();

        } else if (id == R.id.email_skip_button) {

            // Stores a first-skip timestamp only when none is stored yet.
            if (GTConfig.instance().getSuffixedString(StringHelper.combine("", "")).isEmpty()) {
                GTConfig.instance().setStringWithSuffix(StringHelper.combine("", ""),
                        String.valueOf(System.currentTimeMillis()));
            }

            // The checks run in order: a trade dialog while eState is not 2, then a notice dialog
            // while dState is not 2. Only when both are 2 does the screen finish, plainly or with
            // result code 11, depending on sourceTag; both finishing paths set the config flag.
            if (ConsumeStatus.eState != 2) {
                showTradeDialog();
                return;
            }
            if (ConsumeStatus.dState != 2) {
                showNoticeDialog();
                return;
            }
            if (sourceTag.equals(StringHelper.combine("", ""))) {
                finish();
                GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("", ""), true);
                return;
            }
            GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("", ""), true);
            setResult(11);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the button after the activity is gone, and
        // clearing the field keeps it from being reused.
        if (countDownTimer != null) {
            countDownTimer.cancelTimer();
            countDownTimer = null;
        }
    }

    /**
     * Check if email format is ok (not empty, matches pattern).
     */
    public final boolean isEmailFormatValid() {
        String email = emailInput.getText().toString().trim();
        // The condition is true for an empty email or for a non-empty one that fails the pattern.
        // In both cases the same toast is shown and false is returned.
        if ((email.length() > 0 && !AppUtil.matchesPattern(email)) || email.length() == 0) {
            showToastPopWindow(QuiteRepresent.getAppString(R.string.phonereveal));
            return false;
        }
        return true;
    }

    /**
     * Timer for resend-code button countdown.
     */
    public class CodeCountDownTimer extends CountDownTimer {

        public WeakReference<TextView> viewRef;

        public CodeCountDownTimer(TextView view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onFinish() {
            // At the end of the countdown, the button gets back its resend label, clickability and
            // accent color.
            if (this.viewRef.get() == null) {
                cancelTimer();
                return;
            }
            this.viewRef.get().setText(QuiteRepresent.getAppString(R.string.wellsubstance));
            this.viewRef.get().setClickable(true);
            this.viewRef.get().setTextColor(getResources().getColor(R.color.accompanymeaning));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label is the whole seconds left, followed by a suffix string; 59400 ms left
            // shows 59. The button stays unclickable and greyed throughout.
            if (this.viewRef.get() == null) {
                cancelTimer();
                return;
            }
            this.viewRef.get().setClickable(false);
            this.viewRef.get().setText((millisUntilFinished / 1000L) + QuiteRepresent.getAppString(R.string.smartfuel));
            this.viewRef.get().setTextColor(getResources().getColor(R.color.gunevaluation));
        }

        public void cancelTimer() {
            cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the validation started from the trade dialog; only result code 12
        // closes this screen, and other results leave it open.
        if (requestCode == 10 && resultCode == 12) {
            finish();
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.riflescience;
    }
}
