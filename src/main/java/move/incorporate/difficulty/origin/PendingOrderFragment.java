/*
 * Drives a screen for placing a pending order on one product. The user picks buy or sell, a price
 * type, a price, a lot size, an expiry choice and optional loss/win limits, and the fragment
 * validates them, builds a request and submits it. setArguments looks the product up in
 * OrderManager and loads its state, initViews binds views and listeners, and initData fills
 * priceConfig through CampaignCalculator before refreshing ranges, lot chips and the trade mode.
 * Price and lot edits are posted to a handler so that recomputation runs once per burst of
 * changes, and the static OrderBaseActivity.current carries the chosen product id and mode between
 * pages. isAnswerValid fills requestJson and currentItem, advance sends the request through
 * NativeBridge, and onAnswerResult accepts only the reply whose sequence number matches the one
 * stored for that request.
 */
package move.incorporate.difficulty.origin;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;
import bean.up.grass.imply.ProductData;

import bridge.NativeBridge;

import bus.RxBus;

import app.campaign4.CampaignCalculator;

import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import app.ui.touch.DebugLog;

import app.order.dialog.OrderDepositDialog;

import app.device2.DeviceHelper;

import dismiss.DismissListener;

import expand.market.abuse.owner.AppResources;

import famous.coverage.secretary.instance.FrustrationScholarship;
import famous.coverage.secretary.instance.OrderSummary;
import famous.etc.loose.InputRow;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import app.tradelist.SoftKeyboardWatcher;

import app.ui.messagedialog.MessageDialog;

import move.incorporate.expansion.talk.NumberInputView;

import numbers.NumberUtils;

import app.order.OrderManager;

import app.ui.orderactivity.OrderBaseActivity;

import ixdano.remainder.SeqManager;

import app.pricing.PriceConfig;

import app.trade.profit.ProfitCalculator;

import app.ui.prompt.PromptDialog;

import ui.quiz.AnswerFragment;

import run.would.sky.RangeTitleView;

import scandal.negotiation.amazing.burden.LossWinView;

import scheduler.MainScheduler;

import popup2.SelectPopup;

import selection.ItemClickListener;

import session.LogBuffer;

import app.summary.RecordSummary;

import app.text2.StringHelper;

import app.theme.TrendTheme;

import util.time.DateFormatHelper;

/**
 * questionId, subjectId, pageNumber, selectedItem, resultItem, requestJson, currentItem, sequence,
 * listener, rootView, titleView, subtitleView and confirmButton are not declared here, so they
 * come from AnswerFragment; pageNumber holds the trade mode, where 1 selects the buy layout and 2
 * the sell layout.
 */
public class PendingOrderFragment extends AnswerFragment {
    public TextView priceTypeView;
    public RadioGroup expireGroup;
    public LinearLayout lotListLayout;
    public LossWinView bottomView;
    public RangeTitleView priceTitle;
    public RangeTitleView lotTitle;
    public TextView expirePriceView;
    public TextView expirePointView;
    public TextView marginView;
    public TextView assetView;
    public TextView priceChangeView;
    public CheckBox lossWinCheckBox;
    public LinearLayout sellPriceLayout;
    public LinearLayout buyPriceLayout;
    public TextView bidPriceTitle;
    public TextView askPriceTitle;
    public View expireView;
    /**
     * Created lazily on the first showPriceTypePopup call and reused afterwards; onDetach
     * dismisses it if it exists.
     */
    public SelectPopup pricePopup;
    /**
     * Filled at the same moment as pricePopup, and the popup's click index is used directly as an
     * index into this array.
     */
    public String[] priceTypeNames;
    /**
     * Created in initViews and replaced in resetProfitCalculator; switchProduct and reloadProfit
     * reload it with the current questionId and resultItem before the margin text is refreshed.
     */
    public ProfitCalculator profitCalculator;
    /**
     * Recreated on every loadCampaignState for the new questionId and subjectId, and created on
     * demand in showDepositDialog if still null.
     */
    public RecordSummary recordSummary;
    /**
     * Keeps the last non-null summary from recordSummary.buildSummary, so the deposit dialog can
     * still show something when a rebuild yields null.
     */
    public OrderSummary summaryInfo;
    /**
     * Recreated by createConfirmDialog on every initData call, and dismissed and cleared in
     * onDestroy.
     */
    public OrderDepositDialog depositDialog;
    public String campaignLabel;
    /**
     * Built once in showExpireTip and shown again on later calls.
     */
    public PromptDialog expireTipDialog;
    public String TAG = StringHelper.combine("", "");
    /**
     * Both inputs stay null until initViews binds them; getMarginText also reassigns lotInput from
     * rootView each time it runs.
     */
    public NumberInputView lotInput = null;
    public NumberInputView priceInput = null;
    /**
     * Last price text read in textChangeListener; it feeds fillDistributeResultWithValue,
     * getMarginText and updateVariationText, and stays "" until the first price edit.
     */
    public String priceText = "";
    /**
     * 2 when the first entry of the price-type popup is chosen, 4 for any other entry;
     * isAnswerValid sends the number and maps 2 to one label and anything else to another.
     */
    public int priceType = 2;
    /**
     * Set by expireGroup: 2 when the weeks radio button is checked, 1 for any other button;
     * isAnswerValid maps 1 to one label and anything else to another.
     */
    public int expireType = 2;
    /**
     * Which input last reported a focus change: 1 price, 2 lot, 3 win, 4 loss, 0 before any focus
     * event; the keyboard watcher uses it to decide which field to clamp when the keyboard hides.
     */
    public int focusType = 0;
    /**
     * Index of the highlighted chip in lotListLayout, -1 when none; setupLotChoices sets it to 0,
     * a chip click sets it to that chip, and typing other text or focusing the lot input resets it
     * to -1.
     */
    public int selectedLotIndex = -1;
    /**
     * Only a chip click writes this, so right after setupLotChoices it is still "" while
     * selectedLotIndex is 0; typing "1" then compares "" with "1" and clears the selection.
     */
    public String selectedLotText = "";
    public String source = "";
    /**
     * Filled in place by CampaignCalculator.fillDistributeResultWithValue; refreshPriceRange uses
     * category and status as the price minimum and maximum, tickSize as the step, sizeDigits for
     * the digit setup and notes as the default price text.
     */
    public PriceConfig priceConfig;
    /**
     * type and campaignLabel come from OrderManager names for selectedItem; both go into the
     * deposit dialog and into currentItem.
     */
    public String type = "";
    /**
     * Taken from SeqManager.curSeq in isAnswerValid; onAnswerResult ignores any result whose
     * requestSeq differs from it.
     */
    public int seq;
    /**
     * Read from GTConfig for the current questionId in loadCampaignState, and written into the lot
     * input with 2 digits when setupLotChoices resets the text.
     */
    public String defaultLot = "";
    public ProductData orderItem;
    // 6: price edited, 5002: page hidden, 5006: any input or product change
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // Each case recomputes from the current field values, not from the message, so callers can
        // drop a pending message and post a fresh one without losing anything; an exception thrown
        // in any case ends handling of that message.
        @Override
        public void handleMessage(Message message) {
            DebugLog.log(PendingOrderFragment.this.TAG, StringHelper.combine("", "") + message.what);
            try {
                switch (message.what) {
                    // priceText was already updated by textChangeListener, so priceConfig is
                    // recomputed with the edited price before bottomView reads it.
                    case 6:
                        CampaignCalculator.fillDistributeResultWithValue(selectedItem, resultItem, priceConfig, priceText, pageNumber, priceType);
                        bottomView.refreshProductInfo(priceConfig, lotInput.getValueString(), resultItem);
                        callValidateInputs(PendingOrderFragment.this);
                        break;
                    // Posted by onPageHidden after refreshProduct; the lot chips are rebuilt with
                    // false so the typed lot text is kept.
                    case 5002:
                        callSetupLotChoices(PendingOrderFragment.this, false);
                        if (PendingOrderFragment.this.lotInput != null) {
                            callRefreshMargin(PendingOrderFragment.this);
                        }
                        PendingOrderFragment.this.bottomView.refreshProductInfo(priceConfig, PendingOrderFragment.this.lotInput.getText(), resultItem);
                        break;
                    // false keeps the lot chips and lot text untouched while the user is still
                    // editing; margin and validation run after the product info so they read
                    // refreshed state.
                    case 5006:
                        refreshTitles();
                        callRefreshPriceRange(PendingOrderFragment.this, false);
                        bottomView.refreshProductInfo(priceConfig, lotInput.getValueString(), resultItem);
                        callRefreshMargin(PendingOrderFragment.this);
                        callValidateInputs(PendingOrderFragment.this);
                        break;
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Attached to both the price and the lot input in initViews; the branches tell them apart by
     * comparing the edited EditText with each NumberInputView's numeric input.
     */
    public final InputRow.TextChangeListener textChangeListener = new InputRow.TextChangeListener() {
        @Override
        public void onAfterTextChanged(EditText editText, Editable editable) {
            if (TextUtils.isEmpty(editText.getText())) {
                LossWinView lossWinView = PendingOrderFragment.this.bottomView;
            }
            // A price edit replaces any pending message 6 with one new one, so a burst of
            // keystrokes leads to a single recomputation; handler is null after onDestroy, hence
            // the check.
            if (editText == priceInput.getNumericInput()) {
                priceText = priceInput.getValueString();
                if (PendingOrderFragment.this.handler != null) {
                    PendingOrderFragment.this.handler.removeMessages(6);
                    PendingOrderFragment.this.handler.sendEmptyMessage(6);
                }
            } else if (editText == PendingOrderFragment.this.lotInput.getNumericInput()) {
                // Margin and the variation text depend on the lot amount, so they are refreshed
                // right away instead of through the handler.
                callRefreshMargin(PendingOrderFragment.this);
                callUpdateVariationText(PendingOrderFragment.this);
                String obj = editText.getText().toString();
                // Example: chip "0.10" is selected at index 0 and the user types "0.1"; the texts
                // differ, so the index becomes -1 and no chip stays highlighted.
                if (!(selectedLotIndex == -1 || selectedLotText.equals(obj))) {
                    selectedLotIndex = -1;
                    callRefreshLotHighlight(PendingOrderFragment.this);
                }
            }
            // Every edit, price or lot, also posts one coalesced 5006 so titles, ranges, margin
            // and validation follow the new values.
            if (PendingOrderFragment.this.handler != null) {
                PendingOrderFragment.this.handler.removeMessages(5006);
                PendingOrderFragment.this.handler.sendEmptyMessage(5006);
            }
            // Validation also runs synchronously so the title error colors change on each
            // keystroke, before any posted message is handled.
            callValidateInputs(PendingOrderFragment.this);
        }
    };

    /**
     * A null argument is ignored. selectedItem must be set before the native subscription and
     * loadCampaignState read ids from it, loadCampaignState must run before the profit reload
     * because it updates questionId and resultItem, and initData comes last to rebuild every field
     * from the new product.
     */
    public void switchProduct(CampaignDistribute data) {
        if (data != null) {
            this.selectedItem = data;
            refreshProduct();
            // Asks NativeBridge to subscribe to the symbol that OrderManager maps from an id in
            // the new selectedItem.
            NativeBridge.getInstance().subscribe(OrderManager.getInstance().getSymbol(this.selectedItem.getInt(StringHelper.combine("", ""))));
            loadCampaignState();
            ProfitCalculator calculator = this.profitCalculator;
            if (calculator != null) {
                calculator.load(this.questionId, this.resultItem);
                refreshMargin();
            }
            initData();
        }
    }

    /**
     * Mode 2 uses the sell styling and every other mode the buy styling, for both the price panels
     * and the confirm background.
     */
    public final void applyModeColors(int mode) {
        if (mode == 2) {
            updatePriceColors(true);
            updateConfirmBackground(true);
        } else {
            updatePriceColors(false);
            updateConfirmBackground(false);
        }
    }

    /**
     * Writes the mode to OrderBaseActivity.current.state so that onHiddenChanged can compare it
     * with pageNumber and call selectMode when they differ.
     */
    public final void setTradeMode(int mode) {
        this.pageNumber = mode;
        OrderBaseActivity current = OrderBaseActivity.current;
        if (current != null) {
            current.state = mode;
        }
        if (mode == 2) {
            this.buyPriceLayout.setSelected(false);
            this.sellPriceLayout.setSelected(true);
        } else {
            this.buyPriceLayout.setSelected(true);
            this.sellPriceLayout.setSelected(false);
        }
        // pageNumber is an input to the calculation, so priceConfig is recomputed first; the price
        // input is then reset to priceConfig.notes, which replaces any typed price.
        CampaignCalculator.fillDistributeResultWithValue(this.selectedItem, this.resultItem, this.priceConfig, this.priceText, this.pageNumber, this.priceType);
        refreshPriceRange(false);
        this.priceInput.setText(this.priceConfig.notes);
        this.bottomView.setProductInfo(this.priceConfig, this.lotInput.getValueString(), this.resultItem);
        refreshMargin();
        updateVariationText();
    }

    /**
     * The selected state of priceTypeView serves as the open flag: a selected view means the popup
     * is showing and the tap closes it.
     */
    public void togglePriceTypePopup() {
        if (this.priceTypeView.isSelected()) {
            this.priceTypeView.setSelected(false);
            SelectPopup popup = this.pricePopup;
            if (popup != null) {
                popup.dismissPopup();
            }
        } else {
            this.priceTypeView.setSelected(true);
            showPriceTypePopup();
        }
    }

    /**
     * Returns true when some error message was found, so true means the inputs are invalid and
     * isAnswerValid stops; an exception also returns true. The first non-empty message wins in the
     * order price, lot, loss/win: with bad price and bad lot both titles turn to the error color
     * but only the price message is reported.
     */
    public final boolean validateInputs() {
        boolean equals;
        try {
            String text = this.priceInput.getText();
            PriceConfig config = this.priceConfig;
            // getStartValue checks the price text against the minimum and maximum in priceConfig
            // and returns "" when it is acceptable, otherwise the message to show.
            String message = CampaignCalculator.getStartValue(config.category, config.status, text);
            if (!"".equals(message)) {
                this.priceTitle.setErrorColor();
            } else {
                this.priceTitle.setDefaultColor();
                message = "";
            }
            String lotText = this.lotInput.getText();
            // formatStepText checks the lot text against three values from resultItem; "" again
            // means acceptable.
            String lotMessage = CampaignCalculator.formatStepText(this.resultItem.getString(StringHelper.combine("", "")),
                    this.resultItem.getString(StringHelper.combine("", "")),
                    this.resultItem.getString(StringHelper.combine("", "")), lotText);
            if (!"".equals(lotMessage)) {
                this.lotTitle.setErrorColor();
                if ("".equals(message)) {
                    message = lotMessage;
                }
            } else {
                this.lotTitle.setDefaultColor();
            }
            // The loss/win message from bottomView is used only when neither price nor lot
            // produced one.
            String lossWinMessage = this.bottomView.getErrorText();
            if (!"".equals(lossWinMessage) && "".equals(message)) {
                message = lossWinMessage;
            }
            // The listener receives the message, or "" to clear it, only while the fragment is
            // visible, although the return value is computed either way.
            if (isVisible()) {
                AnswerFragment.AnswerListener answerListener = this.listener;
                if (answerListener != null) {
                    answerListener.onMessage(message);
                }
            }
            equals = "".equals(message);
        } catch (Exception e) {
            return true;
        }
        return !equals;
    }

    /**
     * The dialog is built once on first use and reused on later taps of expire_tv.
     */
    public void showExpireTip() {
        if (this.expireTipDialog == null) {
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(AppResources.getAppString(R.string.concentrationwhere));
            builder.setContent(AppResources.getAppString(R.string.despiteabandon));
            builder.setButton2Text(AppResources.getAppString(R.string.professorargue));
            this.expireTipDialog = builder.build(getActivity());
        }
        this.expireTipDialog.show();
    }

    /**
     * Joins a value from the OrderManager profile with a suffix string from the app resources.
     */
    public final String getAssetText() {
        return OrderManager.getInstance().profile.getString(StringHelper.combine("", ""))
                + AppResources.getAppString(R.string.slightpositive);
    }

    /**
     * The highlighted side gets a selected-background drawable and the framenut color on its title
     * and price, while the other side gets the plain fulloil background.
     */
    public final void updatePriceColors(boolean sellSelected) {
        // The two outer branches set identical text colors and differ only in which background
        // drawables are used, chosen by comparing the configured server URL with a fixed string.
        if (GTConfig.instance().getServerUrl().equals(StringHelper.combine("", ""))) {
            DebugLog.log(TAG, StringHelper.combine("", ""));
            if (sellSelected) {
                DebugLog.log(TAG, StringHelper.combine("", ""));
                this.sellPriceLayout.setBackgroundResource(R.drawable.bothsupply);
                TextView view = this.bidPriceTitle;
                Resources resources = getResources();
                int highlightColor = R.color.framenut;
                view.setTextColor(resources.getColor(highlightColor));
                this.subtitleView.setTextColor(getResources().getColor(highlightColor));
                this.buyPriceLayout.setBackgroundColor(getResources().getColor(R.color.fulloil));
                this.titleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
                this.askPriceTitle.setTextColor(getResources().getColor(R.color.gunevaluation));
            } else {
                this.sellPriceLayout.setBackgroundColor(getResources().getColor(R.color.fulloil));
                this.bidPriceTitle.setTextColor(getResources().getColor(R.color.gunevaluation));
                this.subtitleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
                this.buyPriceLayout.setBackgroundResource(R.drawable.distributionsuicide);
                TextView view = this.titleView;
                Resources resources = getResources();
                int highlightColor = R.color.framenut;
                view.setTextColor(resources.getColor(highlightColor));
                this.askPriceTitle.setTextColor(getResources().getColor(highlightColor));
            }
        } else {
            DebugLog.log(TAG, StringHelper.combine("", ""));
            if (sellSelected) {
                DebugLog.log(TAG, StringHelper.combine("", ""));
                this.sellPriceLayout.setBackgroundResource(R.drawable.earthnot);
                TextView view = this.bidPriceTitle;
                Resources resources = getResources();
                int highlightColor = R.color.framenut;
                view.setTextColor(resources.getColor(highlightColor));
                this.subtitleView.setTextColor(getResources().getColor(highlightColor));
                this.buyPriceLayout.setBackgroundColor(getResources().getColor(R.color.fulloil));
                this.askPriceTitle.setTextColor(getResources().getColor(R.color.gunevaluation));
                this.titleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
            } else {
                DebugLog.log(TAG, StringHelper.combine("", ""));
                this.sellPriceLayout.setBackgroundColor(getResources().getColor(R.color.fulloil));
                this.bidPriceTitle.setTextColor(getResources().getColor(R.color.gunevaluation));
                this.subtitleView.setTextColor(getResources().getColor(R.color.forwarddeputy));
                this.buyPriceLayout.setBackgroundResource(R.drawable.successfullyliterally);
                TextView view = this.titleView;
                Resources resources = getResources();
                int highlightColor = R.color.framenut;
                view.setTextColor(resources.getColor(highlightColor));
                this.askPriceTitle.setTextColor(getResources().getColor(highlightColor));
            }
        }
    }

    /**
     * Reads the lot as a float and has profitCalculator format it together with a value from
     * resultItem, the trade mode and the typed price text.
     */
    public final String getMarginText() {
        float floatValue = (this.lotInput = (NumberInputView) this.rootView.findViewById(R.id.morder_input_lot)).getFloatValue();
        return this.profitCalculator.formatValue(floatValue,
                NumberUtils.parseFloat(this.resultItem.getString(StringHelper.combine("", ""))), this.pageNumber, this.priceText);
    }

    /**
     * With resetText true the lot text is replaced by a default; with false the user's lot text
     * stays and only ranges and chips are rebuilt.
     */
    public final void setupLotChoices(boolean resetText) {
        // When GTConfig mode is 0 or no product result is loaded, no range or chips are built; a
        // reset only clears the lot text, moves the cursor to its end and hides the chip row.
        if (GTConfig.instance().getMode() == 0 || this.resultItem == null) {
            if (resetText) {
                this.lotInput.setText(StringHelper.combine("", ""));
                this.lotInput.getNumericInput().setSelection(this.lotInput.getText().length());
                this.lotListLayout.setVisibility(8);
            }
            return;
        }
        try {
            // Minimum, maximum and step come from resultItem and go into the lot input; the min
            // and max are also shown in lotTitle through the same format string.
            double minLot = NumberUtils.parseAmount(this.resultItem.getString(StringHelper.combine("", "")));
            double maxLot = NumberUtils.parseAmount(this.resultItem.getString(StringHelper.combine("", "")));
            double lotStep = NumberUtils.parseAmount(this.resultItem.getString(StringHelper.combine("", "")));
            this.lotInput.setMin(minLot);
            this.lotInput.setMax(maxLot);
            this.lotInput.setMinSteps(lotStep);
            this.lotInput.setDigits(this.resultItem.getString(StringHelper.combine("", "")));
            RangeTitleView rangeTitle = this.lotTitle;
            String appString = AppResources.getAppString(R.string.policeoccupation);
            int lotFormat = R.string.aheadcontribution;
            rangeTitle.setRangeViewNoBracket(appString,
                    AppResources.getAppString(lotFormat, NumberUtils.formatDigits(String.valueOf(minLot), NumberUtils.decimalFormat)),
                    AppResources.getAppString(lotFormat, NumberUtils.formatDigits(String.valueOf(maxLot), NumberUtils.decimalFormat)));
            if (resetText) {
                // The cursor is moved to the end of the new text so further typing appends to it.
                this.lotInput.setText(NumberUtils.formatDigits(this.defaultLot, 2));
                this.lotInput.getNumericInput().setSelection(this.lotInput.getText().length());
            }
            String lotList = this.resultItem.getString(StringHelper.combine("", ""));
            String[] lots = null;
            // The list is split only when it contains the separator, so a single value with no
            // separator shows no chips.
            if (!TextUtils.isEmpty(lotList) && lotList.contains(StringHelper.combine("", ""))) {
                lots = lotList.split(StringHelper.combine("", ""));
            }
            // View.GONE (8) hides the chip row when there is nothing to list.
            if (lots == null || lots.length < 1) {
                this.lotListLayout.setVisibility(8);
                return;
            }
            // Index 0 is set before building, so the first chip is highlighted only if its text
            // equals the current lot input text.
            this.selectedLotIndex = 0;
            this.lotListLayout.removeAllViews();
            for (int i = 0; i < lots.length; i++) {
                final String lot = lots[i];
                TextView textView = new TextView(this.hostActivity2);
                textView.setTextSize(14.0f);
                // Gravity.CENTER (17) centers the chip text.
                textView.setGravity(17);
                if (GTConfig.instance().textTypeface != null) {
                    textView.setTypeface(GTConfig.instance().textTypeface);
                }
                if (this.selectedLotIndex == i && lot.equals(this.lotInput.getText())) {
                    textView.setTextColor(TrendTheme.getInstance().colorK);
                    textView.setBackgroundResource(R.drawable.embracetypically);
                } else {
                    textView.setTextColor(TrendTheme.getInstance().colorC);
                    textView.setBackgroundResource(R.drawable.buildadvise);
                }
                // MATCH_PARENT sizes with weight 1 give every chip an equal share of the row;
                // every chip but the last gets a right margin of 10 times the density, for example
                // 20 px at density 2.0.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
                layoutParams.weight = 1.0f;
                if (i < lots.length - 1) {
                    layoutParams.rightMargin = (int) (DeviceHelper.getInstance().getDensity(this.hostActivity2) * 10.0f);
                }
                textView.setLayoutParams(layoutParams);
                textView.setText(lot);
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If setText fires textChangeListener, that call may reset
                        // selectedLotIndex to -1; setting the index and text afterwards makes the
                        // clicked chip the final selection.
                        lotInput.setText(lot);
                        lotInput.getNumericInput().setSelection(lotInput.getText().length());
                        selectedLotIndex = index;
                        selectedLotText = lot;
                        callRefreshLotHighlight(PendingOrderFragment.this);
                    }
                });
                this.lotListLayout.addView(textView);
            }
            // View.VISIBLE (0) shows the row once all chips are added.
            this.lotListLayout.setVisibility(0);
        } catch (Exception e) {
        }
    }

    /**
     * recordSummary is created on demand, and the dialog opens only when a summary exists from
     * this or an earlier call; the summary is cast to FrustrationScholarship for showDetails.
     */
    public void showDepositDialog() {
        try {
            if (this.recordSummary == null) {
                this.recordSummary = new RecordSummary(this.questionId, this.subjectId);
            }
            OrderSummary builtSummary = this.recordSummary.buildSummary();
            if (builtSummary != null) {
                this.summaryInfo = builtSummary;
            }
            OrderSummary summary = this.summaryInfo;
            if (summary != null) {
                this.depositDialog.showDetails((FrustrationScholarship) summary, this.resultItem);
                this.depositDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing until a product result is loaded. Example: sizeDigits 2 gives setDigits(11, 8,
     * 2). With resetLots true the lot chips and lot text are rebuilt as well.
     */
    public final void refreshPriceRange(boolean resetLots) {
        if (this.resultItem == null) {
            return;
        }
        try {
            RangeTitleView rangeTitle = this.priceTitle;
            String appString = AppResources.getAppString(R.string.whomforeign);
            PriceConfig config = this.priceConfig;
            rangeTitle.setRangeViewNoBracket(appString, config.category, config.status);
            this.priceInput.setMinSteps(this.priceConfig.tickSize);
            this.priceInput.setMin(NumberUtils.parseValue(this.priceConfig.category));
            this.priceInput.setMax(NumberUtils.parseValue(this.priceConfig.status));
            NumberInputView input = this.priceInput;
            int digits = this.priceConfig.sizeDigits;
            input.setDigits(digits + 9, 8, digits);
            this.priceInput.setDefalutValue(this.priceConfig.notes);
            if (resetLots) {
                setupLotChoices(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing before initViews creates profitCalculator; otherwise reloads it for the current
     * product and refreshes the margin text.
     */
    public void reloadProfit(int value) {
        ProfitCalculator calculator = this.profitCalculator;
        if (calculator != null) {
            calculator.load(this.questionId, this.resultItem);
            refreshMargin();
        }
    }

    /**
     * Recolors every chip from selectedLotIndex; each child is cast to TextView, which holds
     * because setupLotChoices adds only TextViews to this layout.
     */
    public final void refreshLotHighlight() {
        if (this.lotListLayout == null || this.lotListLayout.getChildCount() <= 0) {
            return;
        }
        int i = 0;
        while (i < this.lotListLayout.getChildCount()) {
            TextView textView = (TextView) this.lotListLayout.getChildAt(i);
            if (this.selectedLotIndex == i) {
                textView.setTextColor(TrendTheme.getInstance().colorK);
                textView.setBackgroundResource(R.drawable.embracetypically);
            } else {
                textView.setTextColor(TrendTheme.getInstance().colorC);
                textView.setBackgroundResource(R.drawable.buildadvise);
            }
            i++;
        }
    }

    /**
     * Runs only while the fragment is added; the margin text is computed first, and both texts are
     * written only when marginView, resultItem and profitCalculator exist.
     */
    public final void refreshMargin() {
        if (isAdded()) {
            String margin = getMarginText();
            TextView view = this.marginView;
            if (view != null && this.resultItem != null && this.profitCalculator != null) {
                view.setText(margin);
                String asset = "" + getAssetText();
                this.assetView.setText(asset);
            }
        }
    }

    /**
     * Views are bound before any listener is set, because the listeners and
     * bottomView.setPriceTypeView use them; this fragment is the click and focus listener for the
     * inputs and panels, which ties them to onClick and onFocusChange.
     */
    @Override
    public void initViews() {
        super.initViews();
        DebugLog.log(this.TAG, StringHelper.combine("", ""));
        this.priceTypeView = (TextView) this.rootView.findViewById(R.id.morder_input_price_left_text);
        this.expireGroup = (RadioGroup) this.rootView.findViewById(R.id.morder_title_expire);
        this.lotInput = (NumberInputView) this.rootView.findViewById(R.id.morder_input_lot);
        this.priceInput = (NumberInputView) this.rootView.findViewById(R.id.morder_input_price);
        this.lotListLayout = (LinearLayout) this.rootView.findViewById(R.id.lot_list_layout);
        this.bottomView = (LossWinView) this.rootView.findViewById(R.id.bottom_view);
        this.priceTitle = (RangeTitleView) this.rootView.findViewById(R.id.morder_title_price);
        this.lotTitle = (RangeTitleView) this.rootView.findViewById(R.id.morder_title_lot);
        this.marginView = (TextView) this.rootView.findViewById(R.id.margin_view);
        this.assetView = (TextView) this.rootView.findViewById(R.id.asset_view);
        this.priceChangeView = (TextView) this.rootView.findViewById(R.id.price_change_view);
        this.lossWinCheckBox = (CheckBox) this.rootView.findViewById(R.id.ivLossWin);
        this.sellPriceLayout = (LinearLayout) this.rootView.findViewById(R.id.sell_price_layout);
        this.buyPriceLayout = (LinearLayout) this.rootView.findViewById(R.id.buy_price_layout);
        this.bidPriceTitle = (TextView) this.rootView.findViewById(R.id.current_bid_price_title);
        this.subtitleView = (TextView) this.rootView.findViewById(R.id.current_bid_price);
        this.titleView = (TextView) this.rootView.findViewById(R.id.current_ask_price);
        this.askPriceTitle = (TextView) this.rootView.findViewById(R.id.current_ask_price_title);
        this.expireView = this.rootView.findViewById(R.id.expire_tv);
        this.expirePriceView = (TextView) this.rootView.findViewById(R.id.morder_title_expire_price);
        TextView pointView = this.expirePointView = (TextView) this.rootView.findViewById(R.id.morder_title_expire_point);
        this.bottomView.setPriceTypeView(this.expirePriceView, pointView);
        this.priceTypeView.setOnClickListener(this);
        this.expireView.setOnClickListener(this);
        this.sellPriceLayout.setOnClickListener(this);
        this.buyPriceLayout.setOnClickListener(this);
        this.rootView.findViewById(R.id.morder_input_lot_left_text).setOnClickListener(this);
        this.priceTypeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.correctstorage, 0);
        this.priceTitle.setTitleView(R.string.hunterconvention);
        this.lotTitle.setTitleView(R.string.nervousme);
        // View.GONE (8) hides both title labels while their range text stays.
        this.priceTitle.setTitleViewVisible(8);
        this.lotTitle.setTitleViewVisible(8);
        // Long-click is turned off on both inputs, so text cannot be pasted through the long-press
        // menu.
        this.priceInput.setLongClickable(false);
        this.priceInput.setAfterTextChangedListener(this.textChangeListener);
        this.priceInput.getNumericInput().setOnFocusChangeListener(this);
        this.lotInput.setLongClickable(false);
        this.lotInput.setAfterTextChangedListener(this.textChangeListener);
        this.lotInput.getNumericInput().setOnFocusChangeListener(this);
        // The starting selection matches setTradeMode: pageNumber 1 selects the buy layout, any
        // other value the sell layout.
        if (this.pageNumber == 1) {
            this.buyPriceLayout.setSelected(true);
            this.sellPriceLayout.setSelected(false);
        } else {
            this.buyPriceLayout.setSelected(false);
            this.sellPriceLayout.setSelected(true);
        }
        if (GTConfig.instance().priceTypeface != null) {
            this.titleView.setTypeface(GTConfig.instance().priceTypeface);
            this.subtitleView.setTypeface(GTConfig.instance().priceTypeface);
        }
        if (GTConfig.instance().textTypeface != null) {
            this.marginView.setTypeface(GTConfig.instance().textTypeface);
            this.assetView.setTypeface(GTConfig.instance().textTypeface);
            this.priceChangeView.setTypeface(GTConfig.instance().textTypeface);
        }
        // bottomView stays hidden until lossWinCheckBox is checked; its error-check callback
        // re-runs validation so loss/win errors reach the message too.
        this.bottomView.setVisibility(8);
        this.bottomView.setFocusChange(this);
        this.bottomView.setErrorCheckLisenter(new LossWinView.ErrorCheckListener() {
            @Override
            public void onErrorCheck() {
                callValidateInputs(PendingOrderFragment.this);
            }
        });
        this.orderItem = new ProductData();
        // sequence is later passed to SeqManager.addSeqList in isAnswerValid and to
        // NativeBridge.lookupValue in advance.
        this.sequence = 11;
        this.priceConfig = new PriceConfig();
        this.profitCalculator = new ProfitCalculator(this.questionId, this.resultItem);
        // Checking shows bottomView and both expire views, unchecking hides all three.
        this.lossWinCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    bottomView.setVisibility(0);
                    expirePriceView.setVisibility(0);
                    expirePointView.setVisibility(0);
                } else {
                    bottomView.setVisibility(8);
                    expirePriceView.setVisibility(8);
                    expirePointView.setVisibility(8);
                }
            }
        });
        this.expireGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.morder_title_expire_weeks_check) {
                    expireType = 2;
                } else {
                    expireType = 1;
                }
            }
        });
        // The confirm text depends on GTConfig mode; hideLoading sets the same text again after a
        // request.
        if (GTConfig.instance().getMode() == 1) {
            this.confirmButton.setText(AppResources.getAppString(R.string.greatcopy, AppResources.getAppString(R.string.shakefrom)));
        } else {
            this.confirmButton.setText(AppResources.getAppString(R.string.asleepeffect, AppResources.getAppString(R.string.shakefrom)));
        }
        Log.d(StringHelper.combine("", ""), StringHelper.combine("", ""));
    }

    /**
     * Copies the product id into OrderBaseActivity.current so other pages see the chosen product,
     * then reads names, ids and the default lot from the new selectedItem.
     */
    public final void loadCampaignState() {
        OrderBaseActivity current = OrderBaseActivity.current;
        if (current != null) {
            current.orderId = this.selectedItem.getInt(StringHelper.combine("", ""));
            OrderBaseActivity.current.orderInfo = OrderManager.getInstance().getById(this.questionId);
        }
        this.type = OrderManager.getInstance().getName(this.selectedItem);
        this.campaignLabel = OrderManager.getInstance().getDistName(this.selectedItem);
        this.questionId = this.selectedItem.getInt(StringHelper.combine("", ""));
        int id = this.subjectId = this.selectedItem.getInt(StringHelper.combine("", ""));
        // A new RecordSummary is created for every product, so showDepositDialog never reuses one
        // built for another product.
        this.recordSummary = new RecordSummary(this.questionId, id);
        refreshProduct();
        // advance stores a value from requestJson with setStringAtIndex under the same questionId.
        this.defaultLot = GTConfig.instance().getStringAtIndexRaw(this.questionId, this.resultItem.getString(StringHelper.combine("", "")));
    }

    /**
     * priceConfig must be filled before refreshPriceRange reads it, and the deposit dialog is
     * rebuilt here because it takes type and campaignLabel, which loadCampaignState may have just
     * changed.
     */
    @Override
    public void initData() {
        DebugLog.log(this.TAG, StringHelper.combine("", ""));
        CampaignCalculator.fillDistributeResultWithValue(this.selectedItem, this.resultItem, this.priceConfig, this.priceText, this.pageNumber, this.priceType);
        refreshTitles();
        refreshPriceRange(true);
        this.priceInput.setText(this.priceConfig.notes);
        this.bottomView.setDefaultLoss(this.questionId);
        this.bottomView.setProductInfo(this.priceConfig, this.lotInput.getValueString(), this.resultItem);
        createConfirmDialog();
        selectMode(this.pageNumber);
        attachKeyboardWatcher();
        updateVariationText();
    }

    /**
     * The label is written only when computeScore returns text, so an empty result leaves the
     * previous label on screen.
     */
    public final void updateVariationText() {
        ProductData result = this.resultItem;
        if (result != null && this.selectedItem != null) {
            String unitText = result.getString(StringHelper.combine("", ""));
            String variation = computeScore(this.priceText, this.lotInput.getText(), unitText);
            if (!TextUtils.isEmpty(variation)) {
                this.priceChangeView.setText(AppResources.getAppString(R.string.frontphotographer, unitText, variation));
            }
        }
    }

    /**
     * A fresh calculator is bound to the current product, then initData rebuilds every field.
     */
    public void resetProfitCalculator() {
        this.profitCalculator = new ProfitCalculator(this.questionId, this.resultItem);
        initData();
    }

    /**
     * The popup and its listeners are built once; later calls only show it again and swap the
     * arrow icon.
     */
    public final void showPriceTypePopup() {
        if (this.pricePopup == null) {
            this.priceTypeNames = AppResources.getAppArrayString(R.array.mrsspecific);
            this.pricePopup = new SelectPopup(getActivity(), this.priceTypeView, AppResources.getAppString(R.string.earthcapital), 0, this.priceTypeNames, new ItemClickListener() {
                @Override
                public void onItemClick(int index, CampaignDistribute data) {
                    String name = priceTypeNames[index];
                    // Entry 0 maps to price type 2 and every other entry to 4.
                    if (index == 0) {
                        priceType = 2;
                    } else {
                        priceType = 4;
                    }
                    priceTypeView.setText(name);
                    priceTypeView.setSelected(false);
                    // priceType is an input to the calculation, so priceConfig, the price range
                    // and the default price are all refreshed, and the typed price is replaced.
                    CampaignCalculator.fillDistributeResultWithValue(selectedItem, resultItem, priceConfig, priceText, pageNumber, priceType);
                    callRefreshPriceRange(PendingOrderFragment.this, false);
                    priceInput.setText(priceConfig.notes);
                    bottomView.setProductInfo(priceConfig, lotInput.getValueString(), resultItem);
                }
            });
            // A BitmapDrawable with no bitmap is set as the popup background.
            this.pricePopup.popupWindow.setBackgroundDrawable(new BitmapDrawable(AppResources.getApp().getResources(), (Bitmap) null));
            this.pricePopup.setDismissListener(new DismissListener() {
                @Override
                public void onDismiss() {
                    // The arrow icon is restored whenever the popup closes, also when closed from
                    // outside.
                    priceTypeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.correctstorage, 0);
                }
            });
        }
        this.pricePopup.show(this.priceTypeView);
        this.priceTypeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.makerdescription, 0);
    }

    public void refreshProduct() {
        restoreAnswer();
    }

    /**
     * setTradeMode has already set pageNumber to mode, so the colors follow the new mode; an
     * exception in setTradeMode skips the color update.
     */
    public void selectMode(int mode) {
        try {
            setTradeMode(mode);
            applyModeColors(this.pageNumber);
        } catch (Exception e) {
        }
    }

    /**
     * refreshProduct runs before message 5002 is posted, so the lot rebuild in that message sees
     * the restored answer.
     */
    @Override
    public void onPageHidden() {
        super.onPageHidden();
        DebugLog.log(this.TAG, StringHelper.combine("", ""));
        refreshProduct();
        if (this.handler != null) {
            this.handler.removeMessages(5002);
            this.handler.sendEmptyMessage(5002);
        }
    }

    /**
     * Adds three bus subscriptions delivered through MainScheduler: the first reloads the profit
     * data and rebuilds lot chips without resetting the lot text, and the two sticky ones refresh
     * the margin text once profitCalculator exists.
     */
    @Override
    public void onRetry() {
        addSubscription(RxBus.getInstance().observe(StringHelper.combine("", ""), Bundle.class).runOn(MainScheduler.get()).listen(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                if (bundle != null) {
                    try {
                        DebugLog.log(TAG, StringHelper.combine("", ""));
                        reloadProfit(bundle.getInt(StringHelper.combine("", "")));
                        callSetupLotChoices(PendingOrderFragment.this, false);
                    } catch (Exception e) {
                    }
                }
            }
        }));
        addSubscription(RxBus.getInstance().observeSticky(StringHelper.combine("", ""), Bundle.class).runOn(MainScheduler.get()).listen(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                try {
                    if (profitCalculator != null) {
                        DebugLog.log(TAG, StringHelper.combine("", ""));
                        callRefreshMargin(PendingOrderFragment.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        addSubscription(RxBus.getInstance().observeSticky(StringHelper.combine("", ""), ProductData.class).runOn(MainScheduler.get()).listen(new ThrowingConsumer<ProductData>() {
            @Override
            public void accept(ProductData data) {
                try {
                    if (profitCalculator != null) {
                        callRefreshMargin(PendingOrderFragment.this);
                    }
                } catch (Exception e) {
                }
                DebugLog.log(TAG, StringHelper.combine("", ""));
            }
        }));
    }

    /**
     * super.onClick runs first, then the view id picks the action; mode switches are also appended
     * to LogBuffer.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.morder_input_lot_left_text) {
            showDepositDialog();
        } else if (view.getId() == R.id.morder_input_price_left_text) {
            togglePriceTypePopup();
        } else if (view.getId() == R.id.expire_tv) {
            showExpireTip();
        } else if (view.getId() == R.id.sell_price_layout) {
            selectSellMode();
            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
        } else if (view.getId() == R.id.buy_price_layout) {
            selectBuyMode();
            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, false);
        }
    }

    /**
     * The handler is cleared and set to null, which is why every post in this class checks handler
     * for null first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
        Dialog dialog = this.depositDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.depositDialog = null;
        }
        LossWinView lossWinView = this.bottomView;
        if (lossWinView != null) {
            lossWinView.release();
        }
    }

    /**
     * Closes the price-type popup if it was ever created.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        SelectPopup popup = this.pricePopup;
        if (popup != null) {
            popup.dismissPopup();
        }
    }

    /**
     * bottomView gets each focus change first, then validation runs; focusType is updated on both
     * gaining and losing focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.bottomView.handleFocusChange(view, hasFocus);
        validateInputs();
        DebugLog.log(this.TAG, StringHelper.combine("", "") + view.getId());
        if (view == this.bottomView.getWinInput()) {
            this.focusType = 3;
        } else if (view == this.bottomView.getLossInput()) {
            this.focusType = 4;
        } else if (view == this.lotInput.getNumericInput()) {
            this.focusType = 2;
            // Focusing the lot input clears any chip highlight, as typing would.
            if (hasFocus && this.selectedLotIndex != -1) {
                this.selectedLotIndex = -1;
                refreshLotHighlight();
            }
        } else if (view == this.priceInput.getNumericInput()) {
            this.focusType = 1;
        }
    }

    /**
     * When shown again, the fragment takes the product id and mode stored in
     * OrderBaseActivity.current and switches to them if they differ from its own, then validates.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        DebugLog.log(this.TAG, StringHelper.combine("", ""));
        super.onHiddenChanged(hidden);
        if (!hidden) {
            OrderBaseActivity current = OrderBaseActivity.current;
            if (current != null) {
                int currentId = this.questionId;
                int orderId = current.orderId;
                if (currentId != orderId) {
                    this.questionId = orderId;
                    this.selectedItem = OrderManager.getInstance().getById(this.questionId);
                    switchProduct(OrderManager.getInstance().getById(this.questionId));
                }
            }
            OrderBaseActivity activity = OrderBaseActivity.current;
            if (activity != null) {
                int mode = this.pageNumber;
                int state = activity.state;
                if (mode != state) {
                    selectMode(state);
                }
            }
            validateInputs();
        }
    }

    /**
     * pageNumber defaults to 1 when missing; if the product id is unknown to OrderManager the
     * hosting activity is finished and nothing else is loaded.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            this.questionId = bundle.getInt(StringHelper.combine("", ""));
            this.pageNumber = bundle.getInt(StringHelper.combine("", ""), 1);
            this.selectedItem = OrderManager.getInstance().getById(this.questionId);
            this.source = bundle.getString(StringHelper.combine("", ""));
            if (this.selectedItem == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
            // onRetry is called from here, so the bus subscriptions are added when the arguments
            // arrive.
            loadCampaignState();
            onRetry();
        }
    }

    /**
     * Returns false when validateInputs reports an error or CampaignCalculator.canProceed refuses;
     * otherwise fills requestJson for advance and currentItem for the listener.
     */
    @Override
    public boolean isAnswerValid() {
        DebugLog.log(this.TAG, StringHelper.combine("", "") + this.priceConfig.category + StringHelper.combine("", "")
                + this.priceConfig.status + StringHelper.combine("", "") + this.priceInput.getText());
        if (validateInputs()) {
            return false;
        }
        if (!CampaignCalculator.canProceed(getActivity(), this.selectedItem.getInt(StringHelper.combine("", "")),
                this.selectedItem.getInt(StringHelper.combine("", "")), true)) {
            return false;
        }
        try {
            this.requestJson.put(StringHelper.combine("", ""), this.questionId);
            this.requestJson.put(StringHelper.combine("", ""), this.priceInput.getText());
            this.requestJson.put(StringHelper.combine("", ""), this.pageNumber);
            // Takes the current global counter value and then increments it, so each request gets
            // a new number that is registered with this fragment's sequence.
            this.seq = SeqManager.curSeq++;
            SeqManager.instance().addSeqList("" + this.seq, "" + this.sequence);
            // The lot text is formatted to 2 digits before it is sent.
            String formatDigits = NumberUtils.formatDigits(this.lotInput.getText(), 2);
            String lossPrice = this.bottomView.getLossPrice();
            String winPrice = this.bottomView.getWinPrice();
            String lossPoint = this.bottomView.getLossPoint();
            String winPoint = this.bottomView.getWinPoint();
            this.requestJson.put(StringHelper.combine("", ""), formatDigits);
            this.requestJson.put(StringHelper.combine("", ""), lossPrice);
            this.requestJson.put(StringHelper.combine("", ""), winPrice);
            this.requestJson.put(StringHelper.combine("", ""), this.expireType);
            this.requestJson.put(StringHelper.combine("", ""), this.resultItem.getString(StringHelper.combine("", "")));
            this.requestJson.put(StringHelper.combine("", ""), this.priceType);
            this.requestJson.put(StringHelper.combine("", ""), 0);
            this.requestJson.put(StringHelper.combine("", ""), this.seq);
            // A value that parses to zero is stored as "" so it shows as absent.
            if (!NumberUtils.isZero(NumberUtils.parseValue(this.requestJson.optString(StringHelper.combine("", ""))))) {
                this.currentItem.putString(StringHelper.combine("", ""), this.requestJson.optString(StringHelper.combine("", "")));
            } else {
                this.currentItem.putString(StringHelper.combine("", ""), "");
            }
            if (!NumberUtils.isZero(NumberUtils.parseValue(this.requestJson.optString(StringHelper.combine("", ""))))) {
                this.currentItem.putString(StringHelper.combine("", ""), this.requestJson.optString(StringHelper.combine("", "")));
            } else {
                this.currentItem.putString(StringHelper.combine("", ""), "");
            }
            this.currentItem.putBoolean(StringHelper.combine("", ""), this.bottomView.getPointType());
            // When a point text ends with the given suffix, another suffix is appended to it.
            String lossPointText = !TextUtils.isEmpty(lossPoint) && lossPoint.endsWith(StringHelper.combine("", ""))
                    ? lossPoint.concat(StringHelper.combine("", "")) : lossPoint;
            String winPointText = !TextUtils.isEmpty(winPoint) && winPoint.endsWith(StringHelper.combine("", ""))
                    ? winPoint.concat(StringHelper.combine("", "")) : winPoint;
            this.currentItem.putString(StringHelper.combine("", ""), lossPointText);
            this.currentItem.putString(StringHelper.combine("", ""), winPointText);
            this.currentItem.putString(StringHelper.combine("", ""), lossPrice);
            this.currentItem.putString(StringHelper.combine("", ""), winPrice);
            this.currentItem.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
            this.currentItem.putString(StringHelper.combine("", ""), this.type);
            this.currentItem.putInt(StringHelper.combine("", ""), this.questionId);
            this.currentItem.putInt(StringHelper.combine("", ""), this.pageNumber);
            this.currentItem.putString(StringHelper.combine("", ""), this.requestJson.optString(StringHelper.combine("", "")));
            this.currentItem.putString(StringHelper.combine("", ""),
                    NumberUtils.formatDigits(this.requestJson.optString(StringHelper.combine("", "")),
                    this.resultItem.getInt(StringHelper.combine("", ""))));
            // expireType 1 picks one label and any other value the other; priceType 2 and others
            // are mapped the same way below.
            String expireText = this.expireType == 1 ? AppResources.getAppString(R.string.soilpurchase)
                    : AppResources.getAppString(R.string.graduallysecure);
            this.currentItem.putString(StringHelper.combine("", ""), expireText);
            String priceTypeText = this.priceType == 2 ? AppResources.getAppString(R.string.violencecontribute)
                    : AppResources.getAppString(R.string.accusedish);
            this.currentItem.putString(StringHelper.combine("", ""), priceTypeText);
        } catch (Exception e) {
        }
        // Returns true even when filling the request throws, once both checks have passed.
        return true;
    }

    /**
     * Resets the confirm button text, which may have been changed while loading.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (GTConfig.instance().getMode() == 1) {
            this.confirmButton.setText(AppResources.getAppString(R.string.greatcopy, AppResources.getAppString(R.string.shakefrom)));
        } else {
            this.confirmButton.setText(AppResources.getAppString(R.string.asleepeffect,
                    AppResources.getAppString(R.string.shakefrom)));
        }
    }

    /**
     * Only the reply whose sequence equals seq from the last isAnswerValid is handled; other
     * replies and null data are ignored.
     */
    @Override
    public void onAnswerResult(int requestSeq, int result, CampaignDistribute data) {
        if (this.seq == requestSeq && data != null) {
            this.currentItem.putInt(StringHelper.combine("", ""), result);
            this.currentItem.putString(StringHelper.combine("", ""), this.type);
            this.currentItem.putString(StringHelper.combine("", ""), this.campaignLabel);
            this.currentItem.putString(StringHelper.combine("", ""),
                    data.getString(StringHelper.combine("", "")));
            this.currentItem.putString(StringHelper.combine("", ""),
                    NumberUtils.formatDigits(data.getString(StringHelper.combine("", "")),
                    this.resultItem.getInt(StringHelper.combine("", ""))));
            this.currentItem.putInt(StringHelper.combine("", ""), data.getInt(StringHelper.combine("", "")));
            this.currentItem.putString(StringHelper.combine("", ""),
                    DateFormatHelper.getInstance().formatYearMonth(data.getInt(StringHelper.combine("", ""))));
            // Prices that parse to zero are stored as "", and the stored values become the new
            // defaults handed to bottomView for this product.
            boolean firstIsZero = NumberUtils.isZero(NumberUtils.parseValue(data.getString(StringHelper.combine("", ""))));
            String secondPrice = "";
            String firstPrice;
            if (!firstIsZero) {
                this.currentItem.putString(StringHelper.combine("", ""), data.getString(StringHelper.combine("", "")));
                firstPrice = this.currentItem.getString(StringHelper.combine("", ""));
            } else {
                this.currentItem.putString(StringHelper.combine("", ""), "");
                firstPrice = "";
            }
            if (!NumberUtils.isZero(NumberUtils.parseValue(data.getString(StringHelper.combine("", ""))))) {
                this.currentItem.putString(StringHelper.combine("", ""), data.getString(StringHelper.combine("", "")));
                secondPrice = this.currentItem.getString(StringHelper.combine("", ""));
            } else {
                this.currentItem.putString(StringHelper.combine("", ""), "");
            }
            LossWinView lossWinView = this.bottomView;
            if (lossWinView != null) {
                lossWinView.updateDefaults(this.questionId, firstPrice, secondPrice);
            }
            // refreshFlag is cleared, the listener is notified with currentItem, and the loading
            // state ends.
            GTConfig.instance().refreshFlag = false;
            AnswerFragment.AnswerListener answerListener = this.listener;
            if (answerListener != null) {
                answerListener.onAnswerSelected(this.currentItem);
            }
            hideLoading();
        }
    }

    /**
     * An update for the shown product replaces selectedItem, recomputes priceConfig from it and
     * posts one coalesced 5006; an update for any other product only refreshes the variation text.
     */
    @Override
    public void onAnswerChanged(CampaignDistribute data) {
        super.onAnswerChanged(data);
        if (data != null) {
            if (this.questionId == data.getInt(StringHelper.combine("", ""))) {
                this.selectedItem = data;
                PriceConfig config = this.priceConfig;
                if (config != null) {
                    CampaignCalculator.fillDistributeResultWithValue(data, this.resultItem, config, this.priceText, this.pageNumber, this.priceType);
                    if (this.handler != null) {
                        this.handler.removeMessages(5006);
                        this.handler.sendEmptyMessage(5006);
                    }
                }
            } else {
                updateVariationText();
            }
        }
    }

    /**
     * The LogBuffer entry depends on the trade mode, and GTConfig records a count and a value from
     * requestJson for this product before the request is sent.
     */
    @Override
    public void advance() {
        if (this.pageNumber == 1) {
            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
        } else {
            LogBuffer.getInstance().append(StringHelper.combine("", ""), false, true);
        }
        DebugLog.log(this.TAG, StringHelper.combine("", "") + this.sequence + StringHelper.combine("", "") + this.requestJson.toString());
        GTConfig.instance().setCountWithSuffix(this.questionId);
        GTConfig.instance().setStringAtIndex(this.questionId, this.requestJson.optString(StringHelper.combine("", "")));
        // A non-zero return from lookupValue means the send failed: the listener is cleared,
        // loading ends and a message from cacheConfig is shown.
        if (NativeBridge.getInstance().lookupValue(this.sequence, this.requestJson.toString()) != 0) {
            AnswerFragment.AnswerListener answerListener = this.listener;
            if (answerListener != null) {
                answerListener.onCleared();
            }
            hideLoading();
            MessageDialog.showMessage(getActivity(), ConfigUtil.instance().cacheConfig.optString(StringHelper.combine("", "")));
        }
    }

    /**
     * These static helpers let the anonymous handler, listeners and callbacks call the instance
     * methods on a given fragment.
     */
    public static void callRefreshPriceRange(PendingOrderFragment target, boolean resetLots) {
        target.refreshPriceRange(resetLots);
    }

    public static void callRefreshMargin(PendingOrderFragment target) {
        target.refreshMargin();
    }

    public static boolean callValidateInputs(PendingOrderFragment target) {
        return target.validateInputs();
    }

    public static void callSetupLotChoices(PendingOrderFragment target, boolean resetText) {
        target.setupLotChoices(resetText);
    }

    public static void callUpdateVariationText(PendingOrderFragment target) {
        target.updateVariationText();
    }

    public static void callRefreshLotHighlight(PendingOrderFragment target) {
        target.refreshLotHighlight();
    }

    /**
     * On keyboard hide, the value of the last focused field is clamped into its range; only the
     * lot case passes true as the first argument.
     */
    public final void attachKeyboardWatcher() {
        SoftKeyboardWatcher.attach(getActivity(), new SoftKeyboardWatcher.KeyboardCallback() {
            @Override
            public void onKeyboardHidden(int height) {
                DebugLog.log(TAG, StringHelper.combine("", "") + focusType);
                // clamp the value of the field that had focus into its allowed range
                switch (focusType) {
                    case 1:
                        CampaignCalculator.adjustValueWithinRange(false, priceConfig.category, priceConfig.status, priceInput);
                        return;
                    case 2:
                        CampaignCalculator.adjustValueWithinRange(true, resultItem.getString(StringHelper.combine("", "")),
                                resultItem.getString(StringHelper.combine("", "")), lotInput);
                        return;
                    case 3:
                        // For win and loss the bounds come from the point range when bottomView is
                        // in point mode, otherwise from the win or loss range.
                        CampaignCalculator.adjustValueWithinRange(false,
                                bottomView.getPointType() ? bottomView.getTradeRangeModel().pointMin : bottomView.getTradeRangeModel().winMin,
                                bottomView.getPointType() ? bottomView.getTradeRangeModel().pointMax : bottomView.getTradeRangeModel().winMax,
                                bottomView.winNumber);
                        return;
                    case 4:
                        CampaignCalculator.adjustValueWithinRange(false,
                                bottomView.getPointType() ? bottomView.getTradeRangeModel().pointMin : bottomView.getTradeRangeModel().lossMin,
                                bottomView.getPointType() ? bottomView.getTradeRangeModel().pointMax : bottomView.getTradeRangeModel().lossMax,
                                bottomView.lossNumber);
                        return;
                    default:
                        return;
                }
            }

            @Override
            public void onKeyboardShown(int height) {
            }
        });
    }

    /**
     * Takes type and campaignLabel as they are at call time, so it must run after
     * loadCampaignState.
     */
    public final void createConfirmDialog() {
        this.depositDialog = new OrderDepositDialog(this.hostActivity2, AppResources.getAppString(R.string.situationstorage), this.type, this.campaignLabel);
    }

    /**
     * Mode 1 selects the buy layout; selectSellMode below uses mode 2.
     */
    public void selectBuyMode() {
        selectMode(1);
    }

    public void selectSellMode() {
        selectMode(2);
    }

    /**
     * initViews looks up ids such as morder_input_lot in this layout, so each of them must exist
     * in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.exposurefail;
    }
}
