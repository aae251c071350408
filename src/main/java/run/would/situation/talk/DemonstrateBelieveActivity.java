/*
 * A calculator screen for one product record: the user picks a side and a mode (close price or
 * point offset), then enters an open price, lots and either a close price or a point value, and
 * the screen shows two results with a unit suffix. The record comes from the launch intent or from
 * OrderManager. applyDistribute loads its name, side text, contract data, counter record and point
 * scale into shared fields. calculate reads the inputs plus the contract figures kept in view
 * tags, derives a close price in point mode, picks a rate by product type and side text, and
 * passes everything to CoordinateFormatter. RxBus updates refresh the price or swap in a newly
 * picked record.
 */
package run.would.situation.talk;

import afraid.most.around.spiritual.OppositionRock;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.search.BaseActivity;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import app.geo.CoordinateFormatter;

import click.ClickGuard;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import app.probe.f_2;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import famous.coverage.secretary.instance.FrustrationScholarship;

import filter.ActionState;

import functional.ThrowingConsumer;

import height.physician.know.dust.CareerAround;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import java.util.HashMap;

import app.json.JsonUtils;

import app.tradelist.SoftKeyboardWatcher;

import listener.ItemClickListener;

import move.incorporate.ceiling.lab.PerhapsPeak;

import net.NetworkUtil;

import app.order.OrderManager;

import org.json.JSONObject;

import popup.OptionPopup;

import app.text2.StringHelper;

import app.summary.RecordSummary;

import text.StringUtils;

import util.DensityUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * initViewData uses views bound in findViews, so initLayoutView must run before it or the listener
 * setup hits null fields.
 */
public class DemonstrateBelieveActivity extends BaseActivity {

    public Context context = this;
    public CoordinateFormatter calculator;
    public String useridKey = StringHelper.combine("", "");
    /**
     * Replaced by applyDistribute; only the value 2 switches the hint and calculate onto their
     * side-text and cross-rate branches.
     */
    public int productType = 6;
    public String directionText = "";
    public String symbolName = "";
    /**
     * 1 when the buy radio is checked, 2 for any other choice; passed to NativeBridge.getRange and
     * to every position calculation.
     */
    public int direction = 1;
    /**
     * Appended to both displayed results; loadContractInfo replaces it when the contract summary
     * carries a matching entry.
     */
    public String unitSuffix = QuiteRepresent.getAppString(R.string.slightpositive);

    /**
     * Holds the two point-direction choices built in findViews; each item stores only a string
     * resource id.
     */
    public FrustrationScholarship pointOptions = new FrustrationScholarship();
    /**
     * 0 means the point offset moves the close price the same way as the side (up for buy); 1
     * reverses that.
     */
    public int pointIndex = 0;
    public CampaignDistribute currentDistribute = null;
    /**
     * Filled from the JSON returned by NativeBridge.getRange; one int in it is the exponent used
     * to scale point values in calculate.
     */
    public CampaignDistribute pointDistribute = new CampaignDistribute();

    /**
     * Appended to the RxBus topic of the second subscription, so only results for this screen's
     * picker reach it.
     */
    public String quoteKey = StringHelper.combine("", "");
    public int distributeId;
    public int bindId = 0;
    /**
     * Taken from the contract summary; when 1, the margin figure is a percentage that calculate
     * scales by the open price.
     */
    public int percentFlag = 0;
    public int counterId = 0;
    /**
     * Only set for product type 2 records whose side text neither starts nor ends with the
     * reference string; calculate reads its rate string for cross conversion.
     */
    public CampaignDistribute counterDistribute = null;

    public RadioButton rl_type_driection_buy;
    public RadioButton rl_type_driection_ask;
    public RadioGroup morder_title_driction;
    public TextView tv_trade_margin_hint;
    public TextView tv_win_loss_hint;
    public FrameLayout fl_summit;
    public TextView sign_in_button;
    public ProgressBar sign_in_progress;
    public ChinesePublication common_title_bar;
    public CareerAround tv_calculator_k;
    public TextView tv_calculator_pro;
    public View line;
    public TextView tv_new_price_value;
    public TextView tv_contract_unit_value;
    public TextView tv_initial_margin_value;
    public EditText et_open_price_value;
    public TextView tv_close_price;
    public EditText et_close_price_value;
    public View line_2;
    public EditText et_lot_value;
    public RelativeLayout rl_calculator_price;
    public TextView et_trade_margin_value;
    public TextView tv_win_loss;
    public TextView et_win_loss_value;
    public RadioGroup rg_type;
    public OppositionRock tv_pl_point;
    public EditText et_point_value;

    @Override
    public void initLayoutView() {
        // Views must be bound before the typeface and title calls below touch them.
        findViews();
        common_title_bar.setAppTitle(R.string.authorindex);
        //设置数字显示样式
        if (GTConfig.instance().numberTypeface != null) {
            tv_new_price_value.setTypeface(GTConfig.instance().numberTypeface);
            tv_contract_unit_value.setTypeface(GTConfig.instance().numberTypeface);
            tv_initial_margin_value.setTypeface(GTConfig.instance().numberTypeface);
            et_open_price_value.setTypeface(GTConfig.instance().numberTypeface);
            et_close_price_value.setTypeface(GTConfig.instance().numberTypeface);
            et_lot_value.setTypeface(GTConfig.instance().numberTypeface);
            et_trade_margin_value.setTypeface(GTConfig.instance().numberTypeface);
            et_win_loss_value.setTypeface(GTConfig.instance().numberTypeface);
            et_point_value.setTypeface(GTConfig.instance().numberTypeface);

        }
    }

    /**
     * Binds every view, routes four clicks to onClick and builds the two point options; list order
     * matters because pointIndex 0 must be the first option.
     */
    public final void findViews() {
        rl_type_driection_buy = (RadioButton) findViewById(R.id.rl_type_driection_buy);
        rl_type_driection_ask = (RadioButton) findViewById(R.id.rl_type_driection_ask);
        morder_title_driction = (RadioGroup) findViewById(R.id.morder_title_driction);
        tv_trade_margin_hint = (TextView) findViewById(R.id.tv_trade_margin_hint);
        tv_win_loss_hint = (TextView) findViewById(R.id.tv_win_loss_hint);
        sign_in_button = (TextView) findViewById(R.id.sign_in_button);
        fl_summit = (FrameLayout) findViewById(R.id.fl_summit);
        common_title_bar = (ChinesePublication) findViewById(R.id.common_title_bar);
        tv_calculator_pro = (TextView) findViewById(R.id.tv_calculator_pro);
        line = (View) findViewById(R.id.line);
        tv_new_price_value = (TextView) findViewById(R.id.tv_new_price_value);
        tv_contract_unit_value = (TextView) findViewById(R.id.tv_contract_unit_value);
        tv_initial_margin_value = (TextView) findViewById(R.id.tv_initial_margin_value);
        et_open_price_value = (EditText) findViewById(R.id.et_open_price_value);
        tv_close_price = (TextView) findViewById(R.id.tv_close_price);
        et_close_price_value = (EditText) findViewById(R.id.et_close_price_value);
        line_2 = (View) findViewById(R.id.line_2);
        et_lot_value = (EditText) findViewById(R.id.et_lot_value);
        rl_calculator_price = (RelativeLayout) findViewById(R.id.rl_calculator_price);
        et_trade_margin_value = (TextView) findViewById(R.id.et_trade_margin_value);
        tv_win_loss = (TextView) findViewById(R.id.tv_win_loss);
        et_win_loss_value = (TextView) findViewById(R.id.et_win_loss_value);
        sign_in_progress = (ProgressBar) findViewById(R.id.sign_in_progress);
        tv_calculator_k = (CareerAround) findViewById(R.id.tv_calculator_chart);
        rg_type = (RadioGroup) findViewById(R.id.rg_type);
        tv_pl_point = (OppositionRock) findViewById(R.id.tv_pl_point);
        et_point_value = (EditText) findViewById(R.id.et_point_value);
        tv_calculator_k.setOnClickListener(this);
        tv_calculator_pro.setOnClickListener(this);
        tv_pl_point.setOnClickListener(this);
        sign_in_button.setOnClickListener(this);
        // The chart button image is loaded from bundled assets instead of a drawable resource.
        tv_calculator_k.setImageResource(AssetBitmaps.loadBitmap(this, PerhapsPeak.a_icon_kline));
        CampaignDistribute firstOption = new CampaignDistribute();
        firstOption.putInt(StringHelper.combine("", ""), R.string.peakcard);
        CampaignDistribute secondOption = new CampaignDistribute();
        secondOption.putInt(StringHelper.combine("", ""), R.string.appealsnow);
        // Added in order so item 0 matches the default pointIndex of 0 shown on first open.
        pointOptions.addItem(firstOption);
        pointOptions.addItem(secondOption);
    }

    @Override
    public int getLayoutView() {
        return R.layout.ontopower;
    }

    @Override
    public void initViewData() {
        // Falls back to the first available record from OrderManager; with neither, the screen
        // closes, since every later step reads currentDistribute.
        currentDistribute = (CampaignDistribute) getIntent().getParcelableExtra(StringHelper.combine("", ""));
        if (currentDistribute == null) {
            currentDistribute = OrderManager.getInstance().findFirstAvailable();
        }
        if(currentDistribute == null){
            finish();
            return;
        }
        bindId = currentDistribute.getInt(StringHelper.combine("", ""));
        // Deferred by 100 ms on the title bar's handler, so the rest of this method, including
        // creating calculator and the radio listeners, finishes first.
        common_title_bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyDistribute(currentDistribute);
            }
        }, 100L);
        calculator = new CoordinateFormatter();
        listenKeyboard();
        // Sets the button state from the current field contents before any record is applied.
        refreshSubmitState();
        f_2.f0(this).X(R.color.salehonest).Z(true).K(true).F();
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Price mode shows the close price input; point mode hides it with INVISIBLE,
                // which keeps its layout space, and shows the point selector and input instead.
                if (checkedId == R.id.rl_type_price) {
                    tv_close_price.setVisibility(View.VISIBLE);
                    et_close_price_value.setVisibility(View.VISIBLE);
                    tv_pl_point.setVisibility(View.GONE);
                    et_point_value.setVisibility(View.GONE);
                } else {
                    tv_close_price.setVisibility(View.INVISIBLE);
                    et_close_price_value.setVisibility(View.INVISIBLE);
                    tv_pl_point.setVisibility(View.VISIBLE);
                    et_point_value.setVisibility(View.VISIBLE);
                }
                refreshSubmitState();
                // Results are cleared on every mode change so a figure computed under the other
                // mode is not left on screen.
                showCalculatedValues(StringHelper.combine("", ""), StringHelper.combine("", ""));
            }
        });
        morder_title_driction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rl_type_driection_buy) {
                    direction = 1;
                    refreshWinLossHint();
                } else {
                    direction = 2;
                    refreshWinLossHint();
                }
                // The point scale depends on direction through getRange, so it is fetched again
                // after each side change.
                loadPointScale();
                showCalculatedValues(StringHelper.combine("", ""), StringHelper.combine("", ""));
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Steps depend on order: symbolName and directionText must be set before loadCounterDistribute
     * and refreshWinLossHint test them, and distributeId before loadContractInfo and
     * loadPointScale use it. A null record is ignored and leaves the screen unchanged.
     */
    public final void applyDistribute(CampaignDistribute distribute) {
        if (distribute != null) {
            currentDistribute = distribute;
            distributeId = currentDistribute.getInt(StringHelper.combine("", ""));
            productType = currentDistribute.getInt(StringHelper.combine("", ""));
            // Sends NativeBridge the ids OrderManager collects for this record so updates for it
            // start arriving on RxBus.
            NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().collectIdsWith(distributeId));
            symbolName = getSymbolName(currentDistribute);
            directionText = getDirectionText(currentDistribute);
            // Clears inputs so figures entered for the previous record are not reused with the new
            // contract data.
            et_open_price_value.setText("");
            et_close_price_value.setText("");
            et_lot_value.setText("");
            loadCounterDistribute();
            refreshPriceLabels();
            loadContractInfo();
            refreshWinLossHint();
            loadPointScale();
            showCalculatedValues(StringHelper.combine("", ""), StringHelper.combine("", ""));
            // Price fields take the first filter argument from the record and lots take a fixed 2;
            // all three are bounded from 0 to 1.0E8.
            et_open_price_value.setFilters(new InputFilter[]{
                    new ActionState(currentDistribute.getInt(StringHelper.combine("", "")), 0.0, 1.0E8)});
            et_close_price_value.setFilters(new InputFilter[]{
                    new ActionState(currentDistribute.getInt(StringHelper.combine("", "")), 0.0, 1.0E8)});
            et_lot_value.setFilters(new InputFilter[]{
                    new ActionState(2, 0.0, 1.0E8)});
        }
    }

    /**
     * With display mode 0 the hint is hidden; otherwise the text depends on side and, for product
     * type 2, on whether the side text ends with, starts with or lacks the reference string. Only
     * the starts-with and lacks cases append a symbol name, the latter taken from a paired record.
     */
    public final void refreshWinLossHint() {
        if (GTConfig.instance().getDisplayMode() == 0) {
            tv_win_loss_hint.setVisibility(View.GONE);
        } else if (productType == 2) {
            if (directionText.endsWith(QuiteRepresent.getAppString(R.string.slightpositive))) {
                if (direction == 1) {
                    tv_win_loss_hint.setText(QuiteRepresent.getAppString(R.string.barnone));
                } else {
                    tv_win_loss_hint.setText(QuiteRepresent.getAppString(R.string.actuallycheap));
                }
            } else if (directionText.startsWith(QuiteRepresent.getAppString(R.string.slightpositive))) {
                if (direction == 1) {
                    tv_win_loss_hint.setText(QuiteRepresent.getAppString(R.string.barnone)
                            + StringHelper.combine("", "") + symbolName
                            + QuiteRepresent.getAppString(R.string.universalincome));
                } else {
                    tv_win_loss_hint.setText(QuiteRepresent.getAppString(R.string.actuallycheap)
                            + StringHelper.combine("", "") + symbolName
                            + QuiteRepresent.getAppString(R.string.universalincome));
                }
            } else {
                // The paired record is found by an id stored on the current record, and its name
                // and side text drive the rest of this branch.
                int pairedId = currentDistribute.getInt(StringHelper.combine("", ""));
                CampaignDistribute paired = OrderManager.getInstance().getById(pairedId);
                String str_code = getSymbolName(paired);
                String str_product_type = getDirectionText(paired);
                if (str_product_type.endsWith(QuiteRepresent.getAppString(R.string.slightpositive))) {
                    if (direction == 1) {
                        tv_win_loss_hint.setText(QuiteRepresent.getAppString(R.string.barnone)
                                + StringHelper.combine("", "") + str_code
                                + QuiteRepresent.getAppString(R.string.universalincome));
                    } else {
                        tv_win_loss_hint.setText(QuiteRepresent.getAppString(R.string.actuallycheap)
                                + StringHelper.combine("", "") + str_code
                                + QuiteRepresent.getAppString(R.string.universalincome));
                    }
                } else if (direction == 1) {
                    tv_win_loss_hint.setText(QuiteRepresent.getAppString(R.string.barnone)
                            + StringHelper.combine("", "") + str_code
                            + QuiteRepresent.getAppString(R.string.universalincome));
                } else {
                    tv_win_loss_hint.setText(QuiteRepresent.getAppString(R.string.actuallycheap)
                            + StringHelper.combine("", "") + str_code
                            + QuiteRepresent.getAppString(R.string.universalincome));
                }
            }
        } else if (direction == 1) {
            tv_win_loss_hint.setText(QuiteRepresent.getAppString(R.string.barnone));
        } else {
            tv_win_loss_hint.setText(QuiteRepresent.getAppString(R.string.actuallycheap));
        }
    }

    @Override
    public void onClick(View view) {
        // Chart opens a new task for this record; the product label opens a picker whose result
        // returns through the quoteKey RxBus topic.
        if (view.getId() == R.id.tv_calculator_chart) {
            ActivityManager.openComedyUnderstandingNewTask(this, distributeId, productType, 4, null);
        } else if (view.getId() == R.id.tv_calculator_pro) {
            ActivityManager.openRiverFounderForResult(this, quoteKey, distributeId, bindId);
        } else if (view.getId() == R.id.sign_in_button) {
            calculate();
        } else if (view.getId() == R.id.tv_pl_point) {
            showPointPopup(view);
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        bindSubscription(RxBus.getDefault().observe(StringHelper.combine("", ""), CampaignDistribute.class)
                .q(AndroidSchedulers.mainThread())
                .u(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute distribute) {
                        try {
                            // A record with the current id only refreshes the price label; one
                            // with the counter id replaces the stored counter record, which
                            // calculate reads next time.
                            if (distribute.getInt(StringHelper.combine("", "")) == distributeId) {
                                updateDistribution(distribute);
                            } else if (distribute.getInt(StringHelper.combine("", "")) == counterId) {
                                counterDistribute = distribute;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Receives the record chosen in the picker opened from onClick; it becomes the current
        // record through applyDistribute, and then onSendQuote resubmits ids for its product type.
        bindSubscription(RxBus.getDefault().observe(StringHelper.combine("", "") + quoteKey, CampaignDistribute.class)
                .q(AndroidSchedulers.mainThread())
                .u(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute distribute) {
                        if (distribute != null) {
                            try {
                                bindId = distribute.getInt(StringHelper.combine("", ""));
                                applyDistribute(distribute);
                                onSendQuote();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }

    /**
     * Refreshes the price labels only; inputs, contract figures and the point scale stay as they
     * were.
     */
    public void updateDistribution(CampaignDistribute newInfo) {
        if (newInfo != null) {
            currentDistribute = newInfo;
            refreshPriceLabels();
        }
    }

    /**
     * Checks run in order and the first failure returns early, so nothing is computed on a fast
     * repeat click or without a network. An exception in parsing or calculation leaves the
     * displayed results unchanged.
     */
    public void calculate() {
        try {
            if (ClickGuard.isFastClick()) {
                return;
            }
            if (!NetworkUtil.isNetworkAvailable()) {
                showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
                return;
            }
            double openPrice = calculator.readDouble(et_open_price_value);
            double closePrice = calculator.readDouble(et_close_price_value);
            double pointValue = calculator.readDouble(et_point_value);
            double lots = calculator.readDouble(et_lot_value);
            // These two figures are read from the tags set in loadContractInfo, which keep the
            // unstripped summary strings.
            double financingRatio = calculator.readTagFloat(tv_initial_margin_value);
            double contractSize = calculator.readTagFloat(tv_contract_unit_value);
            // Example: a margin figure of 5 with open price 200 becomes 5 * 200 / 100 = 10.
            if (percentFlag == 1) {
                financingRatio = (financingRatio * openPrice) / 100;
            }
            // The close price is checked only in price mode and the point value only in point
            // mode; each failure shows its own message and stops.
            if (openPrice <= 0) {
                showToastPopWindow(StringHelper.combine("", ""));
                return;
            } else if (rg_type.getCheckedRadioButtonId() == R.id.rl_type_price && closePrice <= 0) {
                showToastPopWindow(StringHelper.combine("", ""));
                return;
            } else if (rg_type.getCheckedRadioButtonId() == R.id.rl_type_point && pointValue <= 0) {
                showToastPopWindow(tv_pl_point.getText().toString()
                        + StringHelper.combine("", ""));
                return;
            } else if (lots <= 0) {
                showToastPopWindow(StringHelper.combine("", ""));
                return;
            } else {
                // In point mode the close price is derived from the open price and the point offset
                if (rg_type.getCheckedRadioButtonId() == R.id.rl_type_point) {
                    // Example: an exponent of 4 gives a scale of 0.0001, so 50 points on open
                    // price 1.1000 give 1.1050 for buy with pointIndex 0 and 1.0950 for sell;
                    // pointIndex 1 swaps the two.
                    double pointSco = Math.pow(10.0, -(pointDistribute.getInt(StringHelper.combine("", ""))));
                    if (pointIndex == 0) {
                        if (direction == 1) {
                            closePrice = openPrice + (pointValue * pointSco);
                        } else {
                            closePrice = openPrice - (pointValue * pointSco);
                        }
                    } else if (direction == 1) {
                        closePrice = openPrice - (pointValue * pointSco);
                    } else {
                        closePrice = openPrice + (pointValue * pointSco);
                    }
                }
                // Rate choice: types other than 2 and side text ending with the reference string
                // use 1.0; text starting with it uses a rate string on the current record;
                // otherwise the counter record's rate is used, with the inverse formula when the
                // counter's side text ends with the string.
                HashMap<String, String> position = null;
                if (productType != 2) {
                    position = calculator.buildPositionMap(openPrice, closePrice, lots, direction, financingRatio, contractSize, 1.0d);
                } else if (directionText.endsWith(QuiteRepresent.getAppString(R.string.slightpositive))) {
                    position = calculator.buildPositionMap(openPrice, closePrice, lots, direction, financingRatio, contractSize, 1.0d);
                } else if (directionText.startsWith(QuiteRepresent.getAppString(R.string.slightpositive))) {
                    position = calculator
                            .buildPositionMap(openPrice, closePrice, lots, direction, financingRatio, contractSize,
                                    StringUtils.toFloat(currentDistribute.getString(StringHelper.combine("", ""))));
                } else {
                    String direction_type = getDirectionText(counterDistribute);
                    double currencyRate = Double.parseDouble(counterDistribute.getString(StringHelper.combine("", "")));
                    if (direction_type.endsWith(QuiteRepresent.getAppString(R.string.slightpositive))) {
                        position = calculator
                                .buildPositionMapInverse(openPrice, closePrice, lots, direction, financingRatio, contractSize,
                                        currencyRate);
                    } else {
                        position = calculator
                                .buildPositionMap(openPrice, closePrice, lots, direction, financingRatio, contractSize,
                                        currencyRate);
                    }
                }
                // Shows two entries of the returned map as the margin and win/loss results.
                showCalculatedValues(position.get(StringHelper.combine("", "")), position.get(StringHelper.combine("", "")));
            }
        } catch (Exception e) {
        }
    }

    /**
     * The label shows name and side text separated by a space; the price comes from a string field
     * of the current record.
     */
    public final void refreshPriceLabels() {
        tv_calculator_pro.setText(symbolName + " " + directionText);
        tv_new_price_value.setText(currentDistribute.getString(StringHelper.combine("", "")));
    }

    public final String getSymbolName(CampaignDistribute distribution) {
        return OrderManager.getInstance().getName(distribution);
    }

    public final String getDirectionText(CampaignDistribute distribution) {
        return OrderManager.getInstance().getDistName(distribution);
    }

    /**
     * Price mode needs open price, close price and lots; point mode needs open price, point value
     * and lots. Whitespace-only input counts as empty. The state is refreshed only on mode change
     * and keyboard hide, not on each keystroke.
     */
    public final void refreshSubmitState() {
        if (rg_type.getCheckedRadioButtonId() == R.id.rl_type_price) {
            if (TextUtils.isEmpty(et_open_price_value.getText().toString().trim())
                    || TextUtils.isEmpty(et_close_price_value.getText().toString().trim())
                    || TextUtils.isEmpty(et_lot_value.getText().toString().trim())) {
                sign_in_button.setClickable(false);
                sign_in_button.setBackgroundResource(R.drawable.reservationsevere);
            } else {
                sign_in_button.setClickable(true);
                sign_in_button.setBackgroundResource(R.drawable.shallgiant);
            }
        } else if (TextUtils.isEmpty(et_open_price_value.getText().toString().trim())
                || TextUtils.isEmpty(et_point_value.getText().toString().trim())
                || TextUtils.isEmpty(et_lot_value.getText().toString().trim())) {
            sign_in_button.setClickable(false);
            sign_in_button.setBackgroundResource(R.drawable.reservationsevere);
        } else {
            sign_in_button.setClickable(true);
            sign_in_button.setBackgroundResource(R.drawable.shallgiant);
        }
    }

    /**
     * Only hiding the keyboard matters here: it is the point where typed values are re-checked to
     * enable the button.
     */
    public final void listenKeyboard() {
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.KeyboardCallback() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
                refreshSubmitState();
            }
        });
    }

    /**
     * The popup's initial label is the resource string of the selected option; picking one updates
     * pointIndex and the label and clears results, since the offset direction changed.
     */
    public final void showPointPopup(View view) {
        new OptionPopup(this, tv_pl_point, R.drawable.initiativeinner,
                QuiteRepresent.getAppString(pointOptions.getItem(pointIndex).getInt(StringHelper.combine("", ""))),
                pointOptions, new ItemClickListener() {

            @Override
            public void onItemClick(int position, CampaignDistribute item) {
                pointIndex = position;
                tv_pl_point.setEncodeText(item.getInt(StringHelper.combine("", "")));
                showCalculatedValues(StringHelper.combine("", ""), StringHelper.combine("", ""));
            }
        })
                .show(DensityUtil.dpToPx(this, 4.0f),
                        DensityUtil.dpToPx(this, -10.0f));
    }

    /**
     * Runs only for product type 2 when the side text neither ends nor starts with the reference
     * string; in other cases counterId and counterDistribute keep any earlier values.
     */
    public final void loadCounterDistribute() {
        if (productType == 2 && !directionText.endsWith(QuiteRepresent.getAppString(R.string.slightpositive))
                && !directionText.startsWith(QuiteRepresent.getAppString(R.string.slightpositive))) {
            counterId = currentDistribute.getInt(StringHelper.combine("", ""));
            counterDistribute = OrderManager.getInstance().getById(counterId);
            // Subscribes to the counter record's ids so RxBus can keep counterDistribute current.
            NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().collectIdsWith(counterId));
        }
    }

    /**
     * Walks the summary from last item to first, so when a key appears twice the earlier item's
     * value is written last and wins.
     */
    public final void loadContractInfo() {
        RecordSummary summary = new RecordSummary(distributeId, productType);
        FrustrationScholarship items = summary.buildSummary();
        percentFlag = summary.mode;
        for (int i = items.getItemCount() - 1; i >= 0; i--) {
            CampaignDistribute item = items.getItem(i);
            String str_key = item.getString(StringHelper.combine("", ""));
            String str_value = item.getString(StringHelper.combine("", ""));
            if (str_key.equals(QuiteRepresent.getAppString(R.string.associatemedication))) {
                // The visible text has spaces and two substrings removed, while the tag keeps the
                // full string for readTagFloat in calculate.
                tv_initial_margin_value.setText(str_value.replace(" ", "").replace(StringHelper.combine("", ""), "").replace(StringHelper.combine("", ""), ""));
                tv_initial_margin_value.setTag(str_value);
            }
            if (str_key.equals(QuiteRepresent.getAppString(R.string.everythingsearch))) {
                tv_contract_unit_value.setText(str_value);
                tv_contract_unit_value.setTag(str_value);
            }
            if (str_key.equals(QuiteRepresent.getAppString(R.string.classabsorb))) {
                unitSuffix = str_value;
            }
        }
    }

    /**
     * Both results get unitSuffix appended; one specific win/loss value is swapped for a different
     * display string before the suffix.
     */
    public final void showCalculatedValues(String margin, String winLoss) {
        et_trade_margin_value.setText(margin + unitSuffix);
        if (winLoss.equals(StringHelper.combine("", ""))) {
            et_win_loss_value.setText(StringHelper.combine("", "") + unitSuffix);
        } else {
            et_win_loss_value.setText(winLoss + unitSuffix);
        }
    }

    /**
     * Fetches the range for the current record and side; only text JSONUtils treats as wrapped
     * replaces pointDistribute, otherwise, or on a parse error, the previous scale stays.
     */
    public void loadPointScale() {
        try {
            JSONObject json = null;
            String str_json = NativeBridge.getInstance().getRange(distributeId, direction);
            if (JsonUtils.isJsonWrapped(str_json)) {
                json = new JSONObject(str_json);
                pointDistribute.clear();
                JsonUtils.fillFromJsonFlat(pointDistribute, json);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Submits the ids OrderManager filters by the current product type, as text.
     */
    @Override
    public void onSendQuote() {
        NativeBridge.getInstance().submitCampaigns(OrderManager.getInstance().filterIds(productType + ""));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
