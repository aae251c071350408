/*
 * Lets the user change the lot quantity of an existing position and a seek-bar value, then builds
 * a request from them and submits it through the native bridge. setArguments looks the position up
 * by id and leaves the screen when it or its related items are missing; initViews binds the
 * widgets, and initData fills them and sets the allowed lot range through updateLotRange. Edits
 * and focus changes run validateInput, which reports error text to the listener. isAnswerValid
 * fills payload and currentItem, advance sends that payload, and onAnswerResult accepts only the
 * reply whose sequence matches the request. Position refreshes arrive on RxBus and are applied on
 * the main thread through messageHandler.
 */
package trade.order.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;
import bridge.NativeBridge;
import bus.RxBus;
import app.campaign4.CampaignCalculator;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;
import app.order.dialog.OrderDepositDialog;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.etc.loose.SecretRow;
import functional.ThrowingConsumer;
import app.ui.orderactivity.OrderBaseActivity;
import hyh.ph.bn.R;
import java.util.HashMap;
import app.tradelist.SoftKeyboardWatcher;
import app.ui.touch.DebugLog;
import app.ui.messagedialog.MessageDialog;
import move.incorporate.approximately.ie.WoundPastActivity;
import move.incorporate.expansion.talk.BarelyMess;
import number.NumberUtils;
import app.order.OrderManager;
import ixdano.remainder.FamilyStop;
import app.pricing.PriceConfig;
import app.promotion.PromotionManager;
import app.ui.prompt.PromptDialog;
import ui.quiz.AnswerFragment;
import registry.ActivityRegistry;
import run.teacher.heavy.MerelySort;
import run.would.sky.MemberSki;
import scheduler.SchedulerProvider;
import session.LogBuffer;
import app.text2.StringHelper;
import app.summary.RecordSummary;
import app.text3.StringUtils;
import app.theme.TrendTheme;
import util.time.DateFormatHelper;

public class ModifyOrderFragment extends AnswerFragment {
    /**
     * Set in setArguments from the position, or from selectedItem when that is empty; passed to
     * lotDialog and copied into currentItem when a reply arrives.
     */
    public String accountName;
    /**
     * Stored seek-bar value read from GTConfig for questionId; loadSeekData copies it into
     * seekValue and the bar, and updateLotRange hands it to setDataValue.
     */
    public String savedValue = StringHelper.combine("", "");
    /**
     * This class only ever sets it to 2, once the lot field has had a focus change; the
     * keyboard-hidden callback clamps the lot input only after that.
     */
    public int focusState = 0;

    /**
     * Static, so every instance of this fragment shares it; setArguments clears it and advance
     * puts the current position under distributeId.
     */
    public static HashMap<Integer, CampaignDistribute> distributeCache = new HashMap<>();
    public TextView nameView;
    public BarelyMess lotInput;
    public MemberSki lotTitle;
    public TextView openPrice, profitLoss, openId;
    public TextView openDirection;
    public TextView closePrice;
    public MerelySort seekBar;
    public CheckBox offsetCheckBox;
    public PromptDialog alertDialog;
    public FrustrationScholarship scholarship;
    public RecordSummary scholarshipHelper;
    public OrderDepositDialog lotDialog;
    /**
     * Current seek-bar value, kept up to date by the bar's listener; isAnswerValid puts it in the
     * payload and parses it as an int.
     */
    public String seekValue;
    public String logTag = StringHelper.combine("", "");
    /**
     * Position id taken from the arguments; used to look the position up in OrderManager and shown
     * in openId.
     */
    public int distributeId = 0;

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Sent by the RxBus subscriber in onRetry after pendingItem has been replaced, so
                // the labels are redrawn from the new data.
                case 2005: // position data was reloaded
                    bindOrderInfo();
                    break;
                // Sent by onPageHidden; passes false so the seek bar is not forced back to its
                // stored value, then rechecks the typed lot against the new range.
                case 5002: // recompute the allowed lot range
                    updateLotRange(false);
                    validateInput();
                    break;
            }
        }
    };

    public final SecretRow.TextChangeListener textChangeListener = new SecretRow.TextChangeListener() {
        @Override
        public void onAfterTextChanged(EditText editText, Editable editable) {
            // Only edits in the lot's numeric field update the inherited token; any edit still
            // revalidates.
            if (editText == lotInput.getNumericInput()) {
                token = lotInput.getValueString();
            }
            validateInput();
        }
    };
    /**
     * Written by updateLotRange and read by the keyboard-hidden callback, which clamps the lot
     * input between them.
     */
    public String lowerBound = "";
    public String upperBound = "";

    /**
     * Returns true when there is an error, not when the input is valid: isAnswerValid stops when
     * this is true. The error text comes from CampaignCalculator.formatStepText given values from
     * resultItem and pendingItem plus the typed volume, and any non-empty text counts as an error
     * and colours the title.
     */
    public final boolean validateInput() {
        String volume = lotInput.getText();
        String errorMsg = "";
        errorMsg = CampaignCalculator.formatStepText(resultItem.getString(StringHelper.combine("", "")), pendingItem.getString(StringHelper.combine("", "")), resultItem.getString(StringHelper.combine("", "")) ,volume);
        if (!"".equals(errorMsg)) {
            lotTitle.setErrorColor();
        } else {
            lotTitle.setDefaultColor();
            errorMsg = "";
        }
        // The message, empty or not, goes to the listener only while the fragment is visible, so
        // an empty string clears an earlier error there.
        if (isVisible()) {
            if (listener != null) {
                listener.onMessage(errorMsg);
            }
        }
        return !"".equals(errorMsg);
    }

    /**
     * Needs questionId, subjectId, questionType and accountName already set by setArguments, since
     * the summary helper and the lot dialog are built from them.
     */
    public final void setupViews() {
        seekBar.setOnValueChangedListener(new MerelySort.ValueChangedListener() {
            @Override
            public void onValueChanged(String value) {
                seekValue = value;
            }
        });
        scholarshipHelper = new RecordSummary(questionId, subjectId);
        lotDialog = new OrderDepositDialog(hostActivity, QuiteRepresent.getAppString(R.string.wallwind), questionType, accountName);
    }

    /**
     * seekValue is assigned before setData, so if the bar rejects the stored value the exception
     * is swallowed and seekValue still holds savedValue.
     */
    public final void loadSeekData() {
        try {
            seekValue = savedValue;
            seekBar.setData(savedValue);
        } catch (Exception e) {
        }
    }

    /**
     * A new summary replaces the kept one only when it is non-null, so the last good summary is
     * reused; when none has ever been built the dialog is not shown. Any exception is swallowed.
     */
    public void showLotDialog() {
        try {
            if (scholarshipHelper == null) {
                scholarshipHelper = new RecordSummary(questionId, subjectId);
            }
            FrustrationScholarship scholarship = scholarshipHelper.buildSummary();
            if (scholarship != null) {
                this.scholarship = scholarship;
            }
            FrustrationScholarship data = this.scholarship;
            if (data == null) {
                return;
            }
            lotDialog.showDetails(data, resultItem);
            lotDialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * The prompt is built once on first use and reused after that; onDestroy dismisses it.
     */
    public void showOffsetDialog() {
        if (alertDialog == null) {
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(QuiteRepresent.getAppString(R.string.respectintroduce));
            builder.setContent(QuiteRepresent.getAppString(R.string.occasionarab));
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.professorargue));
            alertDialog = builder.build(getActivity());
        }
        alertDialog.show();
    }

    /**
     * Chooses between two setups by comparing a pendingItem number with a resultItem number. In
     * the first case both bounds come from pendingItem and the minimum step is 0. Otherwise the
     * lower bound and step come from resultItem and the upper bound from pendingItem. force is
     * true from initData and false from message 5002.
     */
    public final void updateLotRange(boolean force) {
        if (NumberUtils.toDouble(pendingItem.getString(StringHelper.combine("", ""))) <= NumberUtils.toDouble(resultItem.getString(StringHelper.combine("", "")))) {
            DebugLog.log(logTag, StringHelper.combine("", "") +
                    NumberUtils.toDoubleValue(resultItem.getString(StringHelper.combine("", ""))));
            lowerBound = pendingItem.getString(StringHelper.combine("", ""));
            upperBound = pendingItem.getString(StringHelper.combine("", ""));
            lotInput.setMax(NumberUtils.toDoubleValue(lowerBound));
            lotInput.setMin(NumberUtils.toDoubleValue(upperBound));
            lotInput.setMinSteps(0.0);
            lotInput.setDigits(pendingItem.getString(StringHelper.combine("", "")));
            // The title shows the bounds through the aheadcontribution string; only the second
            // case formats them with NumberUtils.DEFAULT_DIGITS.
            lotTitle.setRangeViewNoBracket(QuiteRepresent.getAppString(R.string.policeoccupation), QuiteRepresent.getAppString(R.string.aheadcontribution, pendingItem.getString(StringHelper.combine("", ""))), QuiteRepresent.getAppString(R.string.aheadcontribution, pendingItem.getString(StringHelper.combine("", ""))));
        } else {
            DebugLog.log(logTag, StringHelper.combine("", "") +
                    NumberUtils.toDoubleValue(resultItem.getString(StringHelper.combine("", ""))));

            lowerBound = resultItem.getString(StringHelper.combine("", ""));
            upperBound = pendingItem.getString(StringHelper.combine("", ""));
            lotInput.setMax(NumberUtils.toDoubleValue(upperBound));
            lotInput.setMin(NumberUtils.toDoubleValue(lowerBound));
            lotInput.setMinSteps(NumberUtils.toDoubleValue(resultItem.getString(StringHelper.combine("", ""))));
            // Digits are sized from the length of a pendingItem string: for a string of length 2
            // this is setDigits(5, 2, 2).
            lotInput.setDigits(pendingItem.getString(StringHelper.combine("", "")).length() + 3, pendingItem.getString(StringHelper.combine("", "")).length(), 2);
            lotTitle.setRangeViewNoBracket(QuiteRepresent.getAppString(R.string.policeoccupation), QuiteRepresent.getAppString(R.string.aheadcontribution, NumberUtils.formatDecimal(resultItem.getString(StringHelper.combine("", "")), NumberUtils.DEFAULT_DIGITS)), QuiteRepresent.getAppString(R.string.aheadcontribution, NumberUtils.formatDecimal(pendingItem.getString(StringHelper.combine("", "")), NumberUtils.DEFAULT_DIGITS)));
        }

        // The seek bar is reset after the range in both cases, with a count parsed from
        // resultItem.
        int seekCount = NumberUtils.toInt(resultItem.getString(StringHelper.combine("", "")));
        seekBar.setDataValue(seekCount, force, savedValue);
    }

    /**
     * Redraws price, profit/loss and close price from pendingItem; profit/loss gets a prefix and a
     * trend colour chosen from a pendingItem int. Called from initData and again for message 2005.
     */
    public final void bindOrderInfo() {
        openPrice.setText(pendingItem.getString(StringHelper.combine("", "")));
        profitLoss.setText(StringUtils.prefixIf(pendingItem.getString(StringHelper.combine("", "")), pendingItem.getInt(StringHelper.combine("", ""))));
        TrendTheme.getInstance().setTrendTextColor(profitLoss, pendingItem.getInt(StringHelper.combine("", "")));
        if (pageNumber == 1) {
            closePrice.setText(pendingItem.getString(StringHelper.combine("", "")));
            TrendTheme.getInstance().applyTextStyle(closePrice, pendingItem.getInt(StringHelper.combine("", "")), 1, true);
        } else {
            closePrice.setText(pendingItem.getString(StringHelper.combine("", "")));
            TrendTheme.getInstance().applyTextStyle(closePrice, pendingItem.getInt(StringHelper.combine("", "")), 1, true);
        }
    }

    /**
     * Registers this fragment as click listener for the lot label and the offset title and as
     * focus listener for the lot's numeric field, so onClick and onFocusChange below receive those
     * events.
     */
    @Override
    public void initViews() {
        super.initViews();
        nameView = rootView.findViewById(R.id.proNameView);
        lotInput = rootView.findViewById(R.id.morder_input_lot);
        lotTitle = rootView.findViewById(R.id.morder_title_lot);
        openPrice = rootView.findViewById(R.id.open_price);
        profitLoss = rootView.findViewById(R.id.profit_loss);
        openId = rootView.findViewById(R.id.open_id);
        offsetCheckBox = rootView.findViewById(R.id.offset_checkbox);
        closePrice = rootView.findViewById(R.id.order_close_price);
        openDirection = rootView.findViewById(R.id.open_direction);
        seekBar = rootView.findViewById(R.id.seekbar_layout);
        rootView.findViewById(R.id.morder_input_lot_left_text).setOnClickListener(this);
        rootView.findViewById(R.id.input_offset_title).setOnClickListener(this);
        dialogHelper = new PromotionManager(getActivity());
        // Uses distributeId, which setArguments has to set before the views are created.
        openId.setText(StringHelper.combine("", "") + distributeId);

        lotTitle.setTitleView(R.string.nervousme);
        lotTitle.setTitleViewVisible(View.GONE);
        lotInput.setLongClickable(false);
        lotInput.setAfterTextChangedListener(textChangeListener);
        lotInput.getNumericInput().setOnFocusChangeListener(ModifyOrderFragment.this);
        controller = new PriceConfig();
        // This sequence number is registered with FamilyStop in isAnswerValid and passed to
        // NativeBridge.lookupValue in advance.
        sequence = 12;
        offsetCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-applying seekValue when the box is ticked shows the last value chosen, not a
                // default.
                if (isChecked) {
                    seekBar.setData(seekValue);
                    seekBar.setVisibility(View.VISIBLE);
                } else {
                    seekBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Order matters: setupViews creates the dialogs and the seek listener, bindOrderInfo and
     * loadSeekData fill the views, and updateLotRange(true) runs after the lot text is set so the
     * range and seek bar start from the position.
     */
    @Override
    public void initData() {
        nameView.setText(questionType);
        openPrice.setText(pendingItem.getString(StringHelper.combine("", "")));
        setupViews();
        bindOrderInfo();
        loadSeekData();
        lotInput.setText(pendingItem.getString(StringHelper.combine("", "")));
        updateLotRange(true);

        // A pendingItem int equal to 1 picks the first direction text and colour; the server URL
        // comparison swaps which of the two backgrounds the confirm button gets.
        if (pendingItem.getInt(StringHelper.combine("", "")) == 1) {
            openDirection.setText(QuiteRepresent.getAppString(R.string.couldintroduce));
            openDirection.setTextColor(TrendTheme.getInstance().chartColorA);
            if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                confirmButton.setBackgroundResource(R.drawable.permanentsport);
            } else {
                confirmButton.setBackgroundResource(R.drawable.distinguishcrew);
            }
        } else {
            openDirection.setText(QuiteRepresent.getAppString(R.string.scoregrowth));
            openDirection.setTextColor(TrendTheme.getInstance().chartColorB);
            if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
                confirmButton.setBackgroundResource(R.drawable.distinguishcrew);
            } else {
                confirmButton.setBackgroundResource(R.drawable.permanentsport);
            }
        }
        // The same mode check is repeated in hideLoading so the button label comes back after
        // loading.
        if (GTConfig.instance().getMode() == 1) {
            confirmButton.setText(QuiteRepresent.getAppString(R.string.greatcopy, QuiteRepresent.getAppString(R.string.cooperationlegend)));
        } else {
            confirmButton.setText(QuiteRepresent.getAppString(R.string.asleepeffect, QuiteRepresent.getAppString(R.string.cooperationlegend)));
        }
        registerKeyboardListener();

    }

    /**
     * Removing any queued 5002 before sending one keeps at most one range recompute pending.
     */
    @Override
    public void onPageHidden() {
        super.onPageHidden();
        restoreAnswer();
        if (messageHandler != null) {
            messageHandler.removeMessages(5002);
            messageHandler.sendEmptyMessage(5002);
        }
    }

    /**
     * Listens for Bundle events on RxBus and handles them on the main thread. When the bundle's id
     * equals questionId, the position is looked up again by distributeId; if found it replaces
     * pendingItem and message 2005 redraws the labels. Exceptions are printed and the event is
     * dropped.
     */
    @Override
    public void onRetry() {
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        if (bundle != null) {
                            try {
                                int questionId = bundle.getInt(StringHelper.combine("", ""));
                                if (ModifyOrderFragment.this.questionId == questionId) {//只刷新当前显示的合约的数据
                                    CampaignDistribute listData = OrderManager.getInstance().findInList(distributeId);
                                    if (listData != null) {
                                        pendingItem = listData;
                                        messageHandler.sendEmptyMessage(2005);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }

    /**
     * super runs first; then the lot label opens the lot dialog and the offset title opens the
     * explanation prompt.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.morder_input_lot_left_text) {
            showLotDialog();
        } else if (v.getId() == R.id.input_offset_title) {
            showOffsetDialog();
        }
    }

    /**
     * Clearing and nulling the handler stops queued messages from touching views after
     * destruction; onPageHidden and onAnswerChanged check it for null before sending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler = null;
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (lotDialog != null) {
            lotDialog.dismiss();
            lotDialog = null;
        }
    }

    /**
     * Revalidates on every focus change, gained or lost; only the lot field arms the clamp.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        validateInput();
        if (v == lotInput.getNumericInput()) {
            focusState = 2;
        }
    }

    /**
     * Only the hidden event does work: once focusState is 2 the lot input is adjusted into the
     * range from lowerBound to upperBound through CampaignCalculator.adjustValueWithinRange.
     */
    public final void registerKeyboardListener() {
        SoftKeyboardWatcher.attach(getActivity(), new SoftKeyboardWatcher.KeyboardCallback() {
            @Override
            public void onKeyboardShown(int visibleRatio) {

            }

            @Override
            public void onKeyboardHidden(int visibleRatio) {
                DebugLog.log(logTag, StringHelper.combine("", "") + focusState);
                if (focusState == 2) {
                    CampaignCalculator.adjustValueWithinRange(true, lowerBound, upperBound, lotInput);
                }
            }
        });
    }

    /**
     * On becoming visible, the stored seek value is reloaded only while the current order activity
     * exists and is resumed; validation runs on every reveal either way.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (OrderBaseActivity.current != null && OrderBaseActivity.current.resumedFlag) {
                savedValue = GTConfig.instance().getIndexedValue(questionId, "" + resultItem.getString(StringHelper.combine("", "")));
                loadSeekData();
            }
            validateInput();
        }
    }

    /**
     * Reads the position and item ids, looks both up, clears the shared cache and calls
     * restoreAnswer. If the position, questionId or resultItem is missing, the hosting activity is
     * finished, or with no activity the main tab is switched and the other activities popped;
     * otherwise names, pageNumber and savedValue are filled in.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            distributeId = args.getInt(StringHelper.combine("", ""));
            questionId = args.getInt(StringHelper.combine("", ""));
            pendingItem = OrderManager.getInstance().findInList(distributeId);
            distributeCache.clear();
            selectedItem = OrderManager.getInstance().getById(questionId);
            restoreAnswer();

            if (pendingItem == null || questionId == 0 || resultItem == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                } else {
                    WoundPastActivity standardActivity = (WoundPastActivity) ActivityRegistry
                            .get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
                    if (standardActivity != null) {
                        standardActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    }
                    AppActivities.getSingleton().popAllActivityExceptOne(WoundPastActivity.class.getName());
                }
            } else {
                questionType = OrderManager.getInstance().getName(pendingItem);
                accountName = OrderManager.getInstance().getDistName(pendingItem);
                if (TextUtils.isEmpty(accountName)) {
                    // fall back to the selected item's name
                    accountName = OrderManager.getInstance().getDistName(selectedItem);
                }
                // pageNumber is 2 when this int is 1 and 1 otherwise; bindOrderInfo and the
                // payload both read it.
                if (pendingItem.getInt(StringHelper.combine("", "")) == 1) {
                    pageNumber = 2;
                } else {
                    pageNumber = 1;
                }
                savedValue = GTConfig.instance().getIndexedValue(questionId, "" + resultItem.getInt(StringHelper.combine("", "")));
            }
        }
    }

    /**
     * Returns false when validateInput reports an error or CampaignCalculator.canProceed refuses.
     * Otherwise fills payload and currentItem and returns true, even when filling them throws,
     * because the exception is swallowed.
     */
    @Override
    public boolean isAnswerValid() {
        LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
        if (!"".equals(lotInput.getText())) {
            // The lot text is rewritten through NumberUtils.formatDecimal with 2 before
            // validation, so the check and the payload see the same text.
            lotInput.setText(NumberUtils.formatDecimal(lotInput.getText(), 2));
        }
        if (validateInput()) {
            return false;
        }
        if (!CampaignCalculator.canProceed(getActivity(), pendingItem.getInt(
                StringHelper.combine("", "")), pendingItem.getInt(StringHelper.combine("", "")), false)) {
            return false;
        }
        try {
            payload.put(StringHelper.combine("", ""), pendingItem.getInt(StringHelper.combine("", "")));
            payload.put(StringHelper.combine("", ""), pendingItem.getInt(StringHelper.combine("", "")));
            payload.put(StringHelper.combine("", ""), pageNumber);
            payload.put(StringHelper.combine("", ""), 1);
            if (pageNumber == 1) {
                payload.put(StringHelper.combine("", ""), pendingItem.getString(StringHelper.combine("", "")));
            } else {
                payload.put(StringHelper.combine("", ""), pendingItem.getString(StringHelper.combine("", "")));

            }
            // Each request takes the next FamilyStop.curSeq: if it is 7, index becomes 7 and the
            // counter 8. onAnswerResult compares replies with this index.
            index = FamilyStop.curSeq++;
            FamilyStop.instance().addSeqList("" + index, "" + sequence);

            payload.put(StringHelper.combine("", ""), NumberUtils.formatDecimal(lotInput.getText(), 2));
            payload.put(StringHelper.combine("", ""), seekValue);
            payload.put(StringHelper.combine("", ""), 8);
            payload.put(StringHelper.combine("", ""), index);

            currentItem.setString(StringHelper.combine("", ""), StringHelper.combine("", ""));
            currentItem.setInt(StringHelper.combine("", ""), questionId);
            // parseInt throws if seekValue is null or not a whole number; the catch then skips the
            // remaining currentItem fields.
            currentItem.setInt(StringHelper.combine("", ""), Integer.parseInt(seekValue));
            currentItem.setString(StringHelper.combine("", ""), questionType);
            currentItem.setInt(StringHelper.combine("", ""), pageNumber);
            currentItem.setInt(StringHelper.combine("", ""), pendingItem.getInt(StringHelper.combine("", "")));
            currentItem.setString(StringHelper.combine("", ""), pendingItem.getString(StringHelper.combine("", "")));
            currentItem.setString(StringHelper.combine("", ""), payload.optString(StringHelper.combine("", "")));
            currentItem.setString(StringHelper.combine("", ""), payload.optString(StringHelper.combine("", "")));
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Restores the confirm button label with the same mode check as initData.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (GTConfig.instance().getMode() == 1) {
            confirmButton.setText(QuiteRepresent.getAppString(R.string.greatcopy, QuiteRepresent.getAppString(R.string.cooperationlegend)));
        } else {
            confirmButton.setText(QuiteRepresent.getAppString(R.string.asleepeffect, QuiteRepresent.getAppString(R.string.cooperationlegend)));
        }
    }

    /**
     * Replies whose responseSequence differs from the last request's index are ignored. A matching
     * reply notifies the listener and hides loading even when data is null; only non-null data is
     * copied into currentItem.
     */
    @Override
    public void onAnswerResult(int responseSequence, int requestSequence, CampaignDistribute data) {
        if (index == responseSequence) {
            if (data != null) {
                currentItem.setInt(StringHelper.combine("", ""), distributeId);
                currentItem.setString(StringHelper.combine("", ""), questionType);
                currentItem.setString(StringHelper.combine("", ""), accountName);
                currentItem.setString(StringHelper.combine("", ""), data.getString(StringHelper.combine("", "")));
                currentItem.setString(StringHelper.combine("", ""), data.getString(StringHelper.combine("", "")));
                currentItem.setString(StringHelper.combine("", ""),
                        DateFormatHelper.getInstance().formatYearMonth(data.getInt(StringHelper.combine("", ""))));
                currentItem.setString(StringHelper.combine("", ""), data.getString(StringHelper.combine("", "")));
                currentItem.setString(StringHelper.combine("", ""), data.getString(StringHelper.combine("", "")));
                currentItem.setInt(StringHelper.combine("", ""), data.getInt(StringHelper.combine("", "")));
                currentItem.setString(StringHelper.combine("", ""), data.getString(StringHelper.combine("", "")));
                currentItem.setString(StringHelper.combine("", ""), data.getString(StringHelper.combine("", "")));
            }
            if (listener != null) {
                listener.onAnswerSelected(currentItem);
            }
            hideLoading();
        }
    }

    /**
     * Only an item with the same questionId replaces selectedItem; any queued 5006 is removed
     * first so just one is pending.
     */
    @Override
    public void onAnswerChanged(CampaignDistribute selectedQuestion) {
        super.onAnswerChanged(selectedQuestion);
        if (selectedQuestion != null && questionId == selectedQuestion.getInt(StringHelper.combine("", ""))) {
            selectedItem = selectedQuestion;
            if (messageHandler != null) {
                messageHandler.removeMessages(5006);
                messageHandler.sendEmptyMessage(5006);
            }
        }
    }

    /**
     * Sends the payload built by isAnswerValid as JSON text with sequence to
     * NativeBridge.lookupValue, so isAnswerValid has to run first. A non-zero result clears the
     * listener, hides loading and shows a message from the cached config, and 97 picks a different
     * config key.
     */
    @Override
    public void advance() {
        distributeCache.put(distributeId, pendingItem);
        int result = NativeBridge.getInstance().lookupValue(sequence, payload.toString());
        if (result != 0) {
            if (listener != null) {
                listener.onCleared();
            }
            hideLoading();
            if (result == 97) {
                MessageDialog.showMessage(getActivity(), ConfigUtil.instance().cacheConfig.optString(StringHelper.combine("", "")));
            } else {
                MessageDialog.showMessage(getActivity(), ConfigUtil.instance().cacheConfig.optString(StringHelper.combine("", "")));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.futurecomfortable;
    }

    /**
     * Only passes the new size to the base class.
     */
    @Override
    public void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);
    }
}
