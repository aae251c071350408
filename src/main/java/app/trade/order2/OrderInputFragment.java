/*
 * Lets the user edit a pending order's price, with optional loss and win values, and validates and
 * submits the result. setArguments resolves the pending and selected items from their ids.
 * initViews binds the views and creates the PriceConfig controller. initData then fills the result
 * item and the inputs, in that order, because each step reads state the previous one set. Price
 * edits, bus events and onAnswerChanged post messages to the handler, which recomputes resultItem
 * and refreshes the panel, amounts and error text. isAnswerValid builds payload and currentItem,
 * advance passes them to NativeBridge, and onAnswerResult accepts only the reply whose sequence
 * matches the index taken in isAnswerValid.
 */
package app.trade.order2;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.up.grass.imply.DataItem;

import bridge.NativeBridge;
import bus.RxBus;
import app.campaign4.CampaignCalculator;
import app.order.dialog.OrderDepositDialog;
import functional.ThrowingConsumer;
import app.tradelist.SoftKeyboardWatcher;
import app.ui.touch.DebugLog;
import app.ui.messagedialog.MessageDialog;
import numbers.NumberUtils;
import app.order.OrderManager;
import app.pricing.PriceConfig;
import app.trade.profit.ProfitCalculator;
import ui.quiz.AnswerFragment;
import registry.ActivityRegistry;
import scheduler.UiSchedulers;
import session.LogBuffer;
import app.text2.StringHelper;
import app.summary.RecordSummary;
import text.StringUtils;
import util.time.DateFormatHelper;

import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.AppStrings;

import famous.coverage.secretary.instance.LotDetail;
import famous.etc.loose.InputRow;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;
import move.incorporate.expansion.talk.NumericInputView;

import ixdano.remainder.SequenceManager;

import run.would.sky.RangeTitleView;

import scandal.negotiation.amazing.burden.StopLossPanel;

/**
 * Fields used here but not declared here, such as selectedItem, resultItem, pendingItem,
 * controller, pageNumber, questionId, payload, currentItem, index and listener, are inherited from
 * AnswerFragment and shared across the lifecycle callbacks below.
 */
public class OrderInputFragment extends AnswerFragment {
    public TextView productNameView;
    public TextView priceLeftTextView;
    /**
     * Shows the price range and switches between error and default colour on each hasInputError
     * run.
     */
    public RangeTitleView priceTitleView;
    public TextView lotInputView;
    /**
     * Its bounds, step and digit counts are reset from controller on every refreshPriceFields
     * call, so they follow the latest PriceConfig values.
     */
    public NumericInputView priceInputView;
    public TextView marginView;
    public TextView assetView;
    public TextView priceChangeView;
    /**
     * Created in setArguments only when the arguments resolve; each user null-checks it because
     * setArguments can return early.
     */
    public ProfitCalculator quoteCalculator;
    public LinearLayout sellPriceLayout;
    public LinearLayout buyPriceLayout;
    public TextView currentBidTitleView;
    public TextView currentAskTitleView;
    public TextView dayTitleView;

    /**
     * Created at the end of initData and dismissed and cleared in onDestroy.
     */
    public OrderDepositDialog scholarshipDialog;
    /**
     * Built lazily on the first dialog request and then reused.
     */
    public RecordSummary scholarshipLoader;
    /**
     * Holds the last non-null summary, so a later failed build still shows the earlier data.
     */
    public LotDetail scholarship;


    /**
     * Holds the loss and win inputs; its error message counts only when the price itself has no
     * error.
     */
    public StopLossPanel bottomView;
    /**
     * Toggling it shows or hides the panel and both expire title views together.
     */
    public CheckBox lossWinCheckBox;
    public TextView expirePriceTitleView;
    public TextView expirePointTitleView;
    public String titleText;
    /**
     * Starts from the pending item and is overwritten with the price input's value on each edit;
     * it feeds fillDistributeResultWithValue, margin and price-change calculation.
     */
    public String priceText = "";
    /**
     * Read from the arguments, then replaced by the reply code in onAnswerResult.
     */
    public int sequenceId = 0;
    /**
     * Records the input that last changed focus: 1 is price, 3 the win input, 4 the loss input,
     * and 0 means none. The keyboard-hidden callback uses it to pick which value to clamp.
     */
    public int focusedField = 0;
    public String logTag = StringHelper.combine("", "");


    @Override
    public int getLayoutId() {
        return R.layout.dramaticsummit;
    }


    // Refreshes the stop-loss panel, amounts and error state after price or quote changes.
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // Messages are queued on the handler, so several posts arriving in quick succession are
        // handled one by one after the current event finishes.
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            // Message 6 recomputes resultItem from the current priceText before refreshing the
            // panel, so the panel sees the new price. Only priceTextWatcher sends it.
            if (i == 6) {
                CampaignCalculator.fillDistributeResultWithValue(selectedItem, resultItem, controller, priceText, pageNumber, pendingItem.getInt(StringHelper.combine("", "")));
                bottomView.updateProduct(controller, lotInputView.getText().toString(), resultItem);
                hasErrorsStatic(OrderInputFragment.this);
            } else if (i == 5002) {
                bottomView.updateProduct(controller, lotInputView.getText().toString(), resultItem);
            } else if (i == 5006) {
                refreshPriceFields(false);
                refreshTitles();
                bottomView.updateProduct(controller, lotInputView.getText().toString(), resultItem);
                refreshAmountsStatic(OrderInputFragment.this);
                hasErrorsStatic(OrderInputFragment.this);
            }
        }
    };

    @Override
    public void setArguments(Bundle args) {
        // Arguments are resolved here, before initViews and initData, which read pendingItem and
        // pageNumber without checking them.
        super.setArguments(args);
        if (args != null) {
            sequenceId = args.getInt(StringHelper.combine("", ""));
            questionId = args.getInt(StringHelper.combine("", ""));
            // The pending item is looked up by sequence id and the selected item by question id;
            // either lookup may return null.
            pendingItem = OrderManager.getInstance().findInPending(sequenceId);
            selectedItem = OrderManager.getInstance().getById(questionId);
            // resultItem is checked only after restoreAnswer has run.
            restoreAnswer();
            // When anything is missing, the fragment leaves the flow and the fields set further
            // down stay at their defaults.
            if (pendingItem == null || questionId == 0 || resultItem == null) {
                // When attached, finishing the host activity is enough. The registry fallback runs
                // only when no activity is attached.
                if (getActivity() != null) {
                    getActivity().finish();
                    return;
                }
                // The registry key is the activity's simple class name followed by
                // SequenceManager.mainNum, so only the instance registered under that number is
                // found.
                WoundPastActivity tradeActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + SequenceManager.mainNum);
                if (tradeActivity != null) {
                    tradeActivity.switchTab(StringHelper.combine("", ""), StringHelper.combine("", ""));
                }
                AppActivities.getSingleton().popAllActivityExceptOne(WoundPastActivity.class.getName());
                return;
            }
            questionType = OrderManager.getInstance().getName(pendingItem);
            titleText = OrderManager.getInstance().getDistName(pendingItem);
            // TextUtils.isEmpty treats both null and "" as missing, so the selected item's name is
            // used in either case.
            if (TextUtils.isEmpty(titleText)) {
                titleText = OrderManager.getInstance().getDistName(selectedItem);
            }
            quoteCalculator = new ProfitCalculator(questionId, resultItem);
            pageNumber = pendingItem.getInt(StringHelper.combine("", ""));
            priceText = pendingItem.getString(StringHelper.combine("", ""));
            token = pendingItem.getString(StringHelper.combine("", ""));
            subjectId = selectedItem.getInt(StringHelper.combine("", ""));
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The panel handles the focus event before the error check runs, so the check sees any
        // value the panel adjusted.
        this.bottomView.onInputFocusChange(v, hasFocus);
        hasInputError();
        // focusedField is updated on focus loss as well as gain. After the price input loses focus
        // it still reads 1 until another input changes focus.
        if (v == this.bottomView.getWinInput()) {
            this.focusedField = 3;
        } else if (v == this.bottomView.getLossInput()) {
            this.focusedField = 4;
        } else if (v == this.priceInputView.getNumericInput()) {
            this.focusedField = 1;
        }
    }


    /**
     * Returns true when an error message exists, and reports the message to the listener only
     * while the fragment is visible. The price check uses controller.category and
     * controller.status, the same pair that refreshPriceFields uses as the input's minimum and
     * maximum.
     */
    public final boolean hasInputError() {
        try {
            String errorMessage = CampaignCalculator.getStartValue(this.controller.category, this.controller.status, this.priceInputView.getText());
            // Only an empty string counts as no error; any other returned value marks the title
            // red.
            if (!"".equals(errorMessage)) {
                this.priceTitleView.setErrorColor();
            } else {
                errorMessage = "";
                this.priceTitleView.setDefaultColor();
            }
            String lossWinError = this.bottomView.getErrorMessage();
            // A price error takes precedence. For example, with an out-of-range price and a bad
            // loss value, only the price message is reported.
            if (!"".equals(lossWinError) && "".equals(errorMessage)) {
                errorMessage = lossWinError;
            }
            if (isVisible() && this.listener != null) {
                this.listener.onMessage(errorMessage);
            }
            if ("".equals(errorMessage)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }


    @Override
    public void initViews() {
        // The super call runs first because the inherited rootView, confirmButton, titleView and
        // subtitleView are used below.
        super.initViews();
        this.productNameView = rootView.findViewById(R.id.proNameView);
        this.priceLeftTextView = rootView.findViewById(R.id.morder_input_price_left_text);
        this.priceTitleView = rootView.findViewById(R.id.morder_title_price);
        this.lotInputView = rootView.findViewById(R.id.morder_input_lot);
        this.priceInputView = rootView.findViewById(R.id.morder_input_price);
        this.marginView = rootView.findViewById(R.id.margin_view);
        this.assetView = rootView.findViewById(R.id.asset_view);
        this.priceChangeView = rootView.findViewById(R.id.price_change_view);
        this.bottomView = rootView.findViewById(R.id.bottom_view);
        this.lossWinCheckBox = rootView.findViewById(R.id.ivLossWin);
        this.sellPriceLayout = rootView.findViewById(R.id.sell_price_layout);
        this.buyPriceLayout = rootView.findViewById(R.id.buy_price_layout);
        this.currentBidTitleView = rootView.findViewById(R.id.current_bid_price_title);
        // The inherited subtitleView and titleView show the bid and ask prices; updateColors
        // colours them with their layouts.
        this.subtitleView = rootView.findViewById(R.id.current_bid_price);
        this.titleView = rootView.findViewById(R.id.current_ask_price);
        this.currentAskTitleView = rootView.findViewById(R.id.current_ask_price_title);
        this.dayTitleView = rootView.findViewById(R.id.day_title);
        rootView.findViewById(R.id.pengding_lot_title).setOnClickListener(this);
        this.expirePriceTitleView = rootView.findViewById(R.id.morder_title_expire_price);
        this.expirePointTitleView = rootView.findViewById(R.id.morder_title_expire_point);
        this.bottomView.setPriceTypeView(this.expirePriceTitleView, this.expirePointTitleView);
        // pageNumber 1 selects the buy layout and colours it with updateColors(false); every other
        // value selects the sell layout.
        if (this.pageNumber == 1) {
            this.buyPriceLayout.setSelected(true);
            this.sellPriceLayout.setSelected(false);
            updateColors(false);
        } else {
            this.buyPriceLayout.setSelected(false);
            this.sellPriceLayout.setSelected(true);
            updateColors(true);
        }

        // Custom typefaces are applied only when configured; otherwise the layout's fonts stay.
        if (GTConfig.instance().priceTypeface != null) {
            this.titleView.setTypeface(GTConfig.instance().priceTypeface);
            this.subtitleView.setTypeface(GTConfig.instance().priceTypeface);
        }
        if (GTConfig.instance().textTypeface != null) {
            this.marginView.setTypeface(GTConfig.instance().textTypeface);
            this.assetView.setTypeface(GTConfig.instance().textTypeface);
            this.priceChangeView.setTypeface(GTConfig.instance().textTypeface);
        }
        // An int flag of 1 on the pending item picks the first day label; every other value picks
        // the second.
        if (this.pendingItem.getInt(StringHelper.combine("", "")) == 1) {
            this.dayTitleView.setText(AppStrings.getAppString(R.string.soilpurchase));
        } else {
            this.dayTitleView.setText(AppStrings.getAppString(R.string.graduallysecure));
        }
        this.priceInputView.setLongClickable(false);
        // The watcher posts handler messages on each edit, so typing drives recomputation.
        this.priceInputView.setAfterTextChangedListener(this.priceTextWatcher);
        // Price focus changes go through onFocusChange, which sets focusedField to 1 for the
        // keyboard callback.
        this.priceInputView.getNumericInput().setOnFocusChangeListener(this);
        rootView.findViewById(R.id.morder_container_price);
        if (GTConfig.instance().getMode() == 1) {
            this.confirmButton.setText(AppStrings.getAppString(R.string.greatcopy, AppStrings.getAppString(R.string.buyreply)));
        } else {
            this.confirmButton.setText(AppStrings.getAppString(R.string.asleepeffect, AppStrings.getAppString(R.string.buyreply)));
        }
        this.bottomView.setFocusChange(this);
        // Panel-side validation reruns the fragment's full check, so the listener always receives
        // the combined price and panel message.
        this.bottomView.setErrorCheckLisenter(new StopLossPanel.ErrorCheckListener() {
            @Override
            public void onErrorCheck() {
                OrderInputFragment.hasErrorsStatic(OrderInputFragment.this);
            }
        });
        // The controller is created here rather than in setArguments, so initData and the handler
        // messages depend on initViews having run first.
        this.controller = new PriceConfig();
        // 13 is the sequence value passed to NativeBridge in advance and registered with each
        // index in isAnswerValid.
        this.sequence = 13;
        this.lossWinCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 0 and 8 are View.VISIBLE and View.GONE, so checking shows the panel and both
                // expire titles and unchecking hides all three.
                if (isChecked) {
                    OrderInputFragment.this.bottomView.setVisibility(0);
                    OrderInputFragment.this.expirePriceTitleView.setVisibility(0);
                    OrderInputFragment.this.expirePointTitleView.setVisibility(0);
                    return;
                }
                OrderInputFragment.this.bottomView.setVisibility(8);
                OrderInputFragment.this.expirePriceTitleView.setVisibility(8);
                OrderInputFragment.this.expirePointTitleView.setVisibility(8);
            }
        });
    }

    /**
     * Must run after initViews because it uses controller and the bound views.
     */
    @Override
    public void initData() {
        this.priceTitleView.setTitleView(R.string.hunterconvention);
        this.priceTitleView.setTitleViewVisible(View.GONE);
        this.productNameView.setText(questionType);
        this.lotInputView.setText(pendingItem.getString(StringHelper.combine("", "")));
        int inputType = this.pendingItem.getInt(StringHelper.combine("", ""));
        // Input types 2 and 4 replace the left price label; other values keep the layout's text.
        if (inputType == 2) {
            this.priceLeftTextView.setText(AppStrings.getAppString(R.string.violencecontribute));
        } else if (inputType == 4) {
            this.priceLeftTextView.setText(AppStrings.getAppString(R.string.accusedish));
        }
        // resultItem is filled from the selected item, controller, priceText and pageNumber before
        // the panel, titles and price bounds are set, since those read it.
        CampaignCalculator.fillDistributeResultWithValue(this.selectedItem, resultItem, this.controller, priceText, pageNumber, pendingItem.getInt(StringHelper.combine("", "")));
        this.bottomView.setDefaultLoss(questionId);
        this.bottomView.setProductInfo(this.controller, this.lotInputView.getText().toString(), resultItem, pendingItem.getString(StringHelper.combine("", "")));
        refreshTitles();
        refreshPriceFields(true);
        DebugLog.log(this.logTag, StringHelper.combine("", "") + pendingItem.getString(StringHelper.combine("", "")));
        // The pending price is formatted to controller.sizeDigits, which
        // fillDistributeResultWithValue has just set.
        this.priceInputView.setText(NumberUtils.format(this.pendingItem.getString(StringHelper.combine("", "")), this.controller.sizeDigits));
        this.currentItem.putString(StringHelper.combine("", ""), this.pendingItem.getString(StringHelper.combine("", "")));
        // The panel starts hidden; either of the next two checks can show it.
        this.bottomView.setVisibility(View.GONE);
        // A value is shown only when it is non-null, non-empty and parses above zero. For example,
        // "0" leaves the panel hidden and "1.25" shows it and ticks the box.
        if (this.pendingItem.getString(StringHelper.combine("", "")) != null && !this.pendingItem.getString(StringHelper.combine("", "")).isEmpty() && NumberUtils.parseFloat(this.pendingItem.getString(StringHelper.combine("", ""))) > 0.0f) {
            this.currentItem.putString(StringHelper.combine("", ""), this.pendingItem.getString(StringHelper.combine("", "")));
            this.bottomView.setLossValue(this.pendingItem.getString(StringHelper.combine("", "")));
            this.bottomView.setVisibility(View.VISIBLE);
            this.expirePriceTitleView.setVisibility(View.VISIBLE);
            this.expirePointTitleView.setVisibility(View.VISIBLE);
            // setChecked(true) also fires the checkbox listener when the state changes, which sets
            // the same views visible again.
            this.lossWinCheckBox.setChecked(true);
        }
        if (this.pendingItem.getString(StringHelper.combine("", "")) != null && !this.pendingItem.getString(StringHelper.combine("", "")).isEmpty() && NumberUtils.parseFloat(this.pendingItem.getString(StringHelper.combine("", ""))) > 0.0f) {
            this.currentItem.putString(StringHelper.combine("", ""), this.pendingItem.getString(StringHelper.combine("", "")));
            this.bottomView.setProfitValue(this.pendingItem.getString(StringHelper.combine("", "")));
            this.bottomView.setVisibility(View.VISIBLE);
            this.expirePriceTitleView.setVisibility(View.VISIBLE);
            this.expirePointTitleView.setVisibility(View.VISIBLE);
            this.lossWinCheckBox.setChecked(true);
        }
        // quoteCalculator is null when setArguments returned early, and then the amount views stay
        // untouched.
        if (this.quoteCalculator != null) {
            this.quoteCalculator.load(questionId, resultItem);
            updateAmountViews();
        }
        // Registers the keyboard callback that clamps the last focused input when the keyboard
        // hides.
        bindTradeRangeListener();
        updatePriceChange();
        // The dialog is created last, after questionType and titleText have been set in
        // setArguments.
        this.scholarshipDialog = new OrderDepositDialog(this.hostActivity2, AppStrings.getAppString(R.string.situationstorage), this.questionType, this.titleText);
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        // Restores the answer before queuing 5002, so the panel redraw uses the restored state.
        restoreAnswer();
        if (this.handler != null) {
            this.handler.removeMessages(5002);
            this.handler.sendEmptyMessage(5002);
        }
    }

    @Override
    public void onRetry() {
        // All three observers deliver on the main scheduler and are added through addSubscription.
        // Each consumer catches its own exceptions, so a failing refresh does not reach the
        // stream.
        addSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""), Bundle.class).observeOn(UiSchedulers.main()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle param) {
                // The bundle only triggers a reload. The calculator reloads from the fragment's
                // own questionId and resultItem.
                if (param != null) {
                    try {
                        OrderInputFragment.this.refreshQuote(param.getInt(StringHelper.combine("", "")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
        addSubscription(RxBus.getDefault().observeSticky(StringHelper.combine("", ""), Bundle.class).observeOn(UiSchedulers.main()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                try {
                    // Amounts are refreshed only once quoteCalculator exists.
                    if (OrderInputFragment.this.quoteCalculator != null) {
                        OrderInputFragment.refreshAmountsStatic(OrderInputFragment.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        addSubscription(RxBus.getDefault().observeSticky(StringHelper.combine("", ""), DataItem.class).observeOn(UiSchedulers.main()).subscribe(new ThrowingConsumer<DataItem>() {
            @Override
            public void accept(DataItem result) {
                try {
                    if (OrderInputFragment.this.quoteCalculator != null) {
                        OrderInputFragment.refreshAmountsStatic(OrderInputFragment.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the pending lot title opens the deposit dialog; other clicks are handled by the
        // superclass.
        if (v.getId() == R.id.pengding_lot_title) {
            showScholarshipDialog();
        }
    }

    public void showScholarshipDialog() {
        try {
            // The loader is keyed by questionId and subjectId, both set in setArguments.
            if (this.scholarshipLoader == null) {
                this.scholarshipLoader = new RecordSummary(questionId, subjectId);
            }
            LotDetail loaded = this.scholarshipLoader.buildSummary();
            if (loaded != null) {
                this.scholarship = loaded;
            }
            // The dialog is shown only when some summary has been loaded at some point. Any
            // exception is dropped and the dialog stays closed.
            if (this.scholarship != null) {
                this.scholarshipDialog.showDetails(famous.coverage.secretary.instance.FrustrationScholarship.of(this.scholarship), resultItem);
                this.scholarshipDialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing queued messages and then the field turns every later sender into a no-op,
        // because each one checks the handler for null.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
        if (this.scholarshipDialog != null) {
            this.scholarshipDialog.dismiss();
            this.scholarshipDialog = null;
        }
        if (this.bottomView != null) {
            // The panel is released even though the dialog and handler are already gone.
            this.bottomView.release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hasInputError reports only while visible, so it is rerun when the fragment is shown
        // again to refresh the listener's message.
        if (!hidden) {
            hasInputError();
        }
    }

    @Override
    public boolean isAnswerValid() {
        // Clearing focus from the price and panel inputs fires their focus listeners, so the panel
        // processes the final values before validation.
        LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
        this.priceInputView.getNumericInput().clearFocus();
        this.bottomView.clearInputFocus();
        if (hasInputError()) {
            return false;
        }
        // The external gate gets two pending-item ints and can cancel submission before any
        // sequence number is taken.
        if (!CampaignCalculator.canProceed(getActivity(), this.pendingItem.getInt(StringHelper.combine("", "")), this.pendingItem.getInt(StringHelper.combine("", "")), true)) {
            return false;
        }
        try {
            // The post-increment gives this request the current global value and advances the
            // counter, so onAnswerResult can match its reply by index.
            this.index = SequenceManager.curSeq++;
            // Registers the index with sequence 13 as strings before the payload is built.
            SequenceManager.instance().addSeqList(this.index + "", this.sequence + "");
            this.payload.put(StringHelper.combine("", ""), this.pendingItem.getInt(StringHelper.combine("", "")));
            this.payload.put(StringHelper.combine("", ""), this.pendingItem.getInt(StringHelper.combine("", "")));
            this.payload.put(StringHelper.combine("", ""), this.pendingItem.getInt(StringHelper.combine("", "")));
            this.payload.put(StringHelper.combine("", ""), this.pendingItem.getString(StringHelper.combine("", "")));
            // The price is taken from the input text rather than priceText.
            this.payload.put(StringHelper.combine("", ""), this.priceInputView.getText());
            this.payload.put(StringHelper.combine("", ""), this.pendingItem.getInt(StringHelper.combine("", "")));
            String lossPrice = this.bottomView.getLossPrice();
            String winPrice = this.bottomView.getWinPrice();
            String lossPoint = this.bottomView.getLossPoint();
            String winPoint = this.bottomView.getWinPoint();
            this.payload.put(StringHelper.combine("", ""), lossPrice);
            this.payload.put(StringHelper.combine("", ""), winPrice);
            this.payload.put(StringHelper.combine("", ""), this.pendingItem.getInt(StringHelper.combine("", "")));
            this.payload.put(StringHelper.combine("", ""), this.resultItem.getString(StringHelper.combine("", "")));
            this.payload.put(StringHelper.combine("", ""), 0);
            this.payload.put(StringHelper.combine("", ""), this.index);
            // Payload values that parse to zero are stored in currentItem as empty strings; other
            // values are copied as they are.
            if (NumberUtils.isZero(NumberUtils.parseFloat(this.payload.optString(StringHelper.combine("", ""))))) {
                this.currentItem.putString(StringHelper.combine("", ""), "");
            } else {
                this.currentItem.putString(StringHelper.combine("", ""), this.payload.optString(StringHelper.combine("", "")));
            }
            if (NumberUtils.isZero(NumberUtils.parseFloat(this.payload.optString(StringHelper.combine("", ""))))) {
                this.currentItem.putString(StringHelper.combine("", ""), "");
            } else {
                this.currentItem.putString(StringHelper.combine("", ""), this.payload.optString(StringHelper.combine("", "")));
            }
            this.currentItem.putBoolean(StringHelper.combine("", ""), this.bottomView.getPointType());
            // Only a non-empty point value that passes the endsWith test gets the extra string
            // appended.
            if (!(TextUtils.isEmpty(lossPoint) || !lossPoint.endsWith(StringHelper.combine("", "")))) {
                lossPoint = lossPoint.concat(StringHelper.combine("", ""));
            }
            if (!(TextUtils.isEmpty(winPoint) || !winPoint.endsWith(StringHelper.combine("", "")))) {
                winPoint = winPoint.concat(StringHelper.combine("", ""));
            }
            this.currentItem.putString(StringHelper.combine("", ""), lossPoint);
            this.currentItem.putString(StringHelper.combine("", ""), winPoint);
            this.currentItem.putString(StringHelper.combine("", ""), lossPrice);
            this.currentItem.putString(StringHelper.combine("", ""), winPrice);
            this.currentItem.putString(StringHelper.combine("", ""), this.pendingItem.getString(StringHelper.combine("", "")));
            this.currentItem.putString(StringHelper.combine("", ""), this.dayTitleView.getText().toString());
            this.currentItem.putString(StringHelper.combine("", ""), this.priceLeftTextView.getText().toString());
            this.currentItem.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
            this.currentItem.putString(StringHelper.combine("", ""), this.questionType);
            this.currentItem.putInt(StringHelper.combine("", ""), this.sequenceId);
            this.currentItem.putInt(StringHelper.combine("", ""), this.questionId);
            this.currentItem.putInt(StringHelper.combine("", ""), this.pageNumber);
            this.currentItem.putInt(StringHelper.combine("", ""), this.pendingItem.getInt(StringHelper.combine("", "")));
            // Exceptions while building payload or currentItem are swallowed, so the comparison
            // below runs on whatever was written before the failure.
            this.currentItem.putString(StringHelper.combine("", ""), this.payload.optString(StringHelper.combine("", "")));
        } catch (Exception e) {
        }
        // If all three currentItem pairs compare equal at the precision read from resultItem, the
        // answer is refused and the listener gets a message from the cached config.
        if (NumberUtils.isEqual(NumberUtils.parseFloat(this.currentItem.getString(StringHelper.combine("", ""))), NumberUtils.parseFloat(this.currentItem.getString(StringHelper.combine("", ""))), this.resultItem.getInt(StringHelper.combine("", "")))
                && NumberUtils.isEqual(NumberUtils.parseFloat(this.currentItem.getString(StringHelper.combine("", ""))), NumberUtils.parseFloat(this.currentItem.getString(StringHelper.combine("", ""))), this.resultItem.getInt(StringHelper.combine("", "")))
                && NumberUtils.isEqual(NumberUtils.parseFloat(this.currentItem.getString(StringHelper.combine("", ""))), NumberUtils.parseFloat(this.currentItem.getString(StringHelper.combine("", ""))), this.resultItem.getInt(StringHelper.combine("", "")))) {
            String msg = ConfigUtil.instance().getCacheConfig().optString(StringHelper.combine("", ""));
            if (this.listener != null) {
                this.listener.onMessage(msg);
            }
            return false;
        }
        return true;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Restores the confirm label by the same mode check as initViews, since the base loading
        // state may change the button.
        if (GTConfig.instance().getMode() == 1) {
            this.confirmButton.setText(AppStrings.getAppString(R.string.greatcopy, AppStrings.getAppString(R.string.buyreply)));
        } else {
            this.confirmButton.setText(AppStrings.getAppString(R.string.asleepeffect, AppStrings.getAppString(R.string.buyreply)));
        }
    }

    @Override
    public void onAnswerResult(int sequence, int code, bean.up.grass.imply.CampaignDistribute item) {
        // Only the reply whose sequence matches the index taken in isAnswerValid is handled; all
        // others are ignored.
        if (index == sequence) {
            this.sequenceId = code;
            if (item != null) {
                this.currentItem.putInt(StringHelper.combine("", ""), code);
                this.currentItem.putString(StringHelper.combine("", ""), this.questionType);
                this.currentItem.putString(StringHelper.combine("", ""), this.titleText);
                this.currentItem.putString(StringHelper.combine("", ""), item.getString(StringHelper.combine("", "")));
                this.currentItem.putString(StringHelper.combine("", ""), DateFormatHelper.getInstance().formatYearMonth(item.getInt(StringHelper.combine("", ""))));
                this.currentItem.putString(StringHelper.combine("", ""), NumberUtils.format(item.getString(StringHelper.combine("", "")), this.resultItem.getInt(StringHelper.combine("", ""))));
                String secondValue = "";
                String firstValue;
                // A reply value that parses to zero is stored as an empty string and passed to the
                // panel as empty. For example, "0" clears that stop value and "1.5" is stored and
                // passed on.
                if (NumberUtils.isZero(NumberUtils.parseFloat(item.getString(StringHelper.combine("", ""))))) {
                    this.currentItem.putString(StringHelper.combine("", ""), "");
                    firstValue = "";
                } else {
                    this.currentItem.putString(StringHelper.combine("", ""), item.getString(StringHelper.combine("", "")));
                    firstValue = this.currentItem.getString(StringHelper.combine("", ""));
                }
                if (NumberUtils.isZero(NumberUtils.parseFloat(item.getString(StringHelper.combine("", ""))))) {
                    this.currentItem.putString(StringHelper.combine("", ""), "");
                } else {
                    this.currentItem.putString(StringHelper.combine("", ""), item.getString(StringHelper.combine("", "")));
                    secondValue = this.currentItem.getString(StringHelper.combine("", ""));
                }
                // The panel gets the two non-zero stop values for this question; zero values
                // arrive as "".
                if (this.bottomView != null) {
                    this.bottomView.setStopValues(this.questionId, firstValue, secondValue);
                }
                this.currentItem.putString(StringHelper.combine("", ""), this.currentItem.getString(StringHelper.combine("", "")));
                this.currentItem.putString(StringHelper.combine("", ""), this.currentItem.getString(StringHelper.combine("", "")));
                this.currentItem.putString(StringHelper.combine("", ""), this.currentItem.getString(StringHelper.combine("", "")));
            }
            // The listener is told even when item is null, and loading is then hidden.
            if (this.listener != null) {
                this.listener.onAnswerSelected(this.currentItem);
            }
            hideLoading();
        }
    }

    @Override
    public void onAnswerChanged(bean.up.grass.imply.CampaignDistribute selectedItem) {
        super.onAnswerChanged(selectedItem);
        try {
            // A null item, or one for another question, only refreshes the price change text.
            if (selectedItem == null || this.questionId != selectedItem.getInt(StringHelper.combine("", ""))) {
                updatePriceChange();
            } else {
                // A matching item replaces selectedItem and recomputes resultItem at once, while
                // the view refresh is queued as one coalesced 5006 message.
                this.selectedItem = selectedItem;
                if (this.controller != null) {
                    CampaignCalculator.fillDistributeResultWithValue(selectedItem, this.resultItem, this.controller, priceText, this.pageNumber, this.pendingItem.getInt(StringHelper.combine("", "")));
                    if (this.handler != null) {
                        this.handler.removeMessages(5006);
                        this.handler.sendEmptyMessage(5006);
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void advance() {
        // NativeBridge receives sequence 13 and the payload's string form. A non-zero code means
        // submission failed here.
        int code = NativeBridge.getInstance().lookupValue(this.sequence, this.payload.toString());
        if (code != 0) {
            if (this.listener != null) {
                this.listener.onCleared();
            }
            hideLoading();
            // Code 97 shows one cached config message; every other non-zero code shows another.
            if (code == 97) {
                MessageDialog.showMessage(getActivity(), ConfigUtil.instance().cacheConfig.optString(StringHelper.combine("", "")));
            } else {
                MessageDialog.showMessage(getActivity(), ConfigUtil.instance().cacheConfig.optString(StringHelper.combine("", "")));
            }
        }
    }


    public void refreshPriceFields(boolean isInit) {
        // category and status serve as the lower and upper bounds in the title and the input.
        this.priceTitleView.setRangeViewNoBracket(AppStrings.getAppString(R.string.whomforeign), this.controller.category, this.controller.status);
        this.priceInputView.setMinSteps(this.controller.tickSize);
        this.priceInputView.setMin(NumberUtils.parseFloat(this.controller.category));
        this.priceInputView.setMax(NumberUtils.parseFloat(this.controller.status));
        // The digit settings follow controller.sizeDigits. For example, 2 decimals gives
        // setDigits(11, 8, 2).
        this.priceInputView.setDigits(this.controller.sizeDigits + 9, 8, this.controller.sizeDigits);
        this.priceInputView.setDefalutValue(this.controller.notes);
        NumberUtils.toNumber(this.resultItem.getString(StringHelper.combine("", "")));
        NumberUtils.toNumber(this.resultItem.getString(StringHelper.combine("", "")));
        NumberUtils.toNumber(this.resultItem.getString(StringHelper.combine("", "")));
    }

    public void refreshQuote(int value) {
        // The calculator reloads from questionId and resultItem before the amount views are
        // redrawn.
        if (this.quoteCalculator != null) {
            this.quoteCalculator.load(this.questionId, this.resultItem);
            updateAmountViews();
        }
    }

    public final void updateAmountViews() {
        // Skipped while detached, so bus events after detach do not touch views.
        if (isAdded()) {
            // The lot view is looked up again from rootView on each call.
            this.lotInputView = rootView.findViewById(R.id.morder_input_lot);
            // Lots come from the lot text and price from priceText. The margin text is the
            // calculator's formatted value for lots, a resultItem value, pageNumber and price,
            // followed by another resultItem string.
            float lots = StringUtils.toFloat(this.lotInputView.getText().toString());
            float price = NumberUtils.parseFloat(this.priceText);
            if (!(this.marginView == null || this.resultItem == null || this.quoteCalculator == null)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.quoteCalculator.formatValue1(lots, NumberUtils.parseFloat(this.resultItem.getString(StringHelper.combine("", ""))), this.pageNumber, price));
                stringBuilder.append(this.resultItem.getString(StringHelper.combine("", "")));
                this.marginView.setText(stringBuilder.toString());
                stringBuilder = new StringBuilder();
                stringBuilder.append("");
                stringBuilder.append(buildSummaryText());
                this.assetView.setText(stringBuilder.toString());
            }
        }
    }

    public final void updatePriceChange() {
        // Both items are needed; without them the previous text remains.
        if (!(this.resultItem == null || this.selectedItem == null)) {
            String fixMap = this.resultItem.getString(StringHelper.combine("", ""));
            String changeRate = computeScore(this.priceText, this.token, fixMap);
            // An empty rate from computeScore leaves the last shown change text in place.
            if (!TextUtils.isEmpty(changeRate)) {
                this.priceChangeView.setText(AppStrings.getAppString(R.string.frontphotographer, fixMap, changeRate));
            }
        }
    }



    public final void updateColors(boolean bid) {
        // The server URL check picks between two drawable palettes for the highlighted layout.
        if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
            DebugLog.log(this.logTag, StringHelper.combine("", ""));
            // bid true highlights the sell layout and plain-fills the buy layout; false does the
            // reverse. The same six views are set in every branch.
            if (bid) {
                DebugLog.log(this.logTag, StringHelper.combine("", ""));
                this.sellPriceLayout.setBackgroundResource(R.drawable.bothsupply);
                this.currentBidTitleView.setTextColor(getResources().getColor(R.color.framenut));
                this.subtitleView.setTextColor(getResources().getColor(R.color.framenut));
                this.buyPriceLayout.setBackgroundColor(getResources().getColor(R.color.fulloil));
                this.titleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
                this.currentAskTitleView.setTextColor(getResources().getColor(R.color.gunevaluation));
                return;
            }
            this.sellPriceLayout.setBackgroundColor(getResources().getColor(R.color.fulloil));
            this.currentBidTitleView.setTextColor(getResources().getColor(R.color.gunevaluation));
            this.subtitleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
            this.buyPriceLayout.setBackgroundResource(R.drawable.distributionsuicide);
            this.titleView.setTextColor(getResources().getColor(R.color.framenut));
            this.currentAskTitleView.setTextColor(getResources().getColor(R.color.framenut));
        } else {
            DebugLog.log(this.logTag, StringHelper.combine("", ""));
            if (bid) {
                DebugLog.log(this.logTag, StringHelper.combine("", ""));
                this.sellPriceLayout.setBackgroundResource(R.drawable.earthnot);
                this.currentBidTitleView.setTextColor(getResources().getColor(R.color.framenut));
                this.subtitleView.setTextColor(getResources().getColor(R.color.framenut));
                this.buyPriceLayout.setBackgroundColor(getResources().getColor(R.color.fulloil));
                this.currentAskTitleView.setTextColor(getResources().getColor(R.color.gunevaluation));
                this.titleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
            } else {
                DebugLog.log(this.logTag, StringHelper.combine("", ""));
                this.sellPriceLayout.setBackgroundColor(getResources().getColor(R.color.fulloil));
                this.currentBidTitleView.setTextColor(getResources().getColor(R.color.gunevaluation));
                this.subtitleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
                this.buyPriceLayout.setBackgroundResource(R.drawable.successfullyliterally);
                this.titleView.setTextColor(getResources().getColor(R.color.framenut));
                this.currentAskTitleView.setTextColor(getResources().getColor(R.color.framenut));
            }
        }
    }

    /**
     * Appends a resource suffix to a string from OrderManager's profile; the result fills
     * assetView.
     */
    public final String buildSummaryText() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(OrderManager.getInstance().profile.getString(StringHelper.combine("", "")));
        stringBuilder.append(AppStrings.getAppString(R.string.slightpositive));
        return stringBuilder.toString();
    }

    /**
     * Static forwarders used by the handler, the panel listener and the bus consumers.
     */
    public static void refreshAmountsStatic(OrderInputFragment fragment) {
        fragment.updateAmountViews();
    }

    public static boolean hasErrorsStatic(OrderInputFragment fragment) {
        return fragment.hasInputError();
    }

    public final void bindTradeRangeListener() {
        // Only the keyboard-hidden event acts; the shown event is ignored.
        SoftKeyboardWatcher.attach(getActivity(), new SoftKeyboardWatcher.KeyboardCallback() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
                DebugLog.log(OrderInputFragment.this.logTag, StringHelper.combine("", "") + OrderInputFragment.this.focusedField);
                // Clamps the input named by focusedField into its range; 0 or any other value does
                // nothing.
                int i = OrderInputFragment.this.focusedField;
                if (i == 1) {
                    CampaignCalculator.adjustValueWithinRange(false, OrderInputFragment.this.controller.category, OrderInputFragment.this.controller.status, OrderInputFragment.this.priceInputView);
                } else if (i == 3) {
                    // In point mode the win input uses the point bounds; otherwise it uses the win
                    // bounds. The loss branch below does the same with the loss bounds.
                    CampaignCalculator.adjustValueWithinRange(false, OrderInputFragment.this.bottomView.getPointType() ? OrderInputFragment.this.bottomView.getTradeRangeModel().pointMin : OrderInputFragment.this.bottomView.getTradeRangeModel().winMin, OrderInputFragment.this.bottomView.getPointType() ? OrderInputFragment.this.bottomView.getTradeRangeModel().pointMax : OrderInputFragment.this.bottomView.getTradeRangeModel().winMax, OrderInputFragment.this.bottomView.winInputView);
                } else if (i == 4) {
                    CampaignCalculator.adjustValueWithinRange(false, OrderInputFragment.this.bottomView.getPointType() ? OrderInputFragment.this.bottomView.getTradeRangeModel().pointMin : OrderInputFragment.this.bottomView.getTradeRangeModel().lossMin, OrderInputFragment.this.bottomView.getPointType() ? OrderInputFragment.this.bottomView.getTradeRangeModel().pointMax : OrderInputFragment.this.bottomView.getTradeRangeModel().lossMax, OrderInputFragment.this.bottomView.lossInputView);
                }
            }
        });
    }

    public final InputRow.TextChangeListener priceTextWatcher = new InputRow.TextChangeListener() {
        @Override
        public void onAfterTextChanged(EditText view, Editable s) {
            // The coalesced 5006 is queued before message 6, so the full refresh runs first and
            // the recompute from the new priceText follows.
            if (OrderInputFragment.this.handler != null) {
                OrderInputFragment.this.handler.removeMessages(5006);
                OrderInputFragment.this.handler.sendEmptyMessage(5006);
            }
            if (TextUtils.isEmpty(view.getText())) {
                StopLossPanel panel = OrderInputFragment.this.bottomView;
            }
            // priceText follows only the numeric price input. Message 6 is not coalesced, so each
            // keystroke queues one.
            if (view == OrderInputFragment.this.priceInputView.getNumericInput()) {
                OrderInputFragment.this.priceText = OrderInputFragment.this.priceInputView.getValueString();
                if (OrderInputFragment.this.handler != null) {
                    OrderInputFragment.this.handler.sendEmptyMessage(6);
                }
            }
            // The check runs at once, before the queued messages, against the current controller
            // bounds.
            OrderInputFragment.hasErrorsStatic(OrderInputFragment.this);
        }
    };
}
