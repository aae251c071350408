package scandal.negotiation.amazing.burden;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.campaign4.CampaignCalculator;
import app.pricing.PriceConfig;

import bean.up.grass.imply.CampaignDistribute;

import hyh.ph.bn.R;

import move.incorporate.expansion.talk.NumberInputView;

import numbers.NumberUtils;

/**
 * The stop-loss / take-profit panel of an order form: a loss input and a win input, entered either
 * as prices or as points (switched by the two type views the form gives it). It keeps the allowed
 * range of each input from the product's price settings and tells its form when an input changes,
 * so the form can check it ({@link #getErrorText()}).
 */
public class LossWinView extends LinearLayout {

    /** Told that an input changed and the form should check it. */
    public interface ErrorCheckListener {
        void onErrorCheck();
    }

    /** The allowed ranges (as texts) of the inputs: as points, or as loss / win prices. */
    public static class TradeRangeModel {
        public String pointMin = "";
        public String pointMax = "";
        public String lossMin = "";
        public String lossMax = "";
        public String winMin = "";
        public String winMax = "";
    }

    public NumberInputView lossNumber;
    public NumberInputView winNumber;
    public TextView lossTitle;
    public TextView winTitle;
    public TextView priceTypeView;
    public TextView pointTypeView;
    public boolean pointType = false;
    public final TradeRangeModel rangeModel = new TradeRangeModel();
    public PriceConfig priceConfig;
    public String lot = "";
    public int productId = -1;
    public ErrorCheckListener errorCheckListener;
    public OnFocusChangeListener focusChangeListener;

    public LossWinView(Context context) {
        super(context);
        initViews(context);
    }

    public LossWinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LossWinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public final void initViews(Context context) {
        setOrientation(VERTICAL);
        lossTitle = new TextView(context);
        lossTitle.setText(R.string.esma_stop_loss);
        addView(lossTitle);
        lossNumber = new NumberInputView(context);
        addView(lossNumber, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        winTitle = new TextView(context);
        winTitle.setText(R.string.esma_take_profit);
        addView(winTitle);
        winNumber = new NumberInputView(context);
        addView(winNumber, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkErrors();
            }
        };
        lossNumber.addTextWatcher(watcher);
        winNumber.addTextWatcher(watcher);
    }

    /** The two views that switch the inputs between prices and points. */
    public void setPriceTypeView(TextView priceView, TextView pointView) {
        priceTypeView = priceView;
        pointTypeView = pointView;
        if (priceView != null) {
            priceView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPointType(false);
                }
            });
        }
        if (pointView != null) {
            pointView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPointType(true);
                }
            });
        }
        setPointType(pointType);
    }

    public void setPointType(boolean points) {
        if (pointType != points) {
            lossNumber.setText("");
            winNumber.setText("");
        }
        pointType = points;
        if (priceTypeView != null) {
            priceTypeView.setSelected(!points);
        }
        if (pointTypeView != null) {
            pointTypeView.setSelected(points);
        }
        applyRanges();
        checkErrors();
    }

    public boolean getPointType() {
        return pointType;
    }

    public TradeRangeModel getTradeRangeModel() {
        return rangeModel;
    }

    public void setFocusChange(OnFocusChangeListener listener) {
        focusChangeListener = listener;
        lossNumber.getNumericInput().setOnFocusChangeListener(listener);
        winNumber.getNumericInput().setOnFocusChangeListener(listener);
    }

    public void setErrorCheckLisenter(ErrorCheckListener listener) {
        errorCheckListener = listener;
    }

    public EditText getLossInput() {
        return lossNumber.getNumericInput();
    }

    public EditText getWinInput() {
        return winNumber.getNumericInput();
    }

    /** A new product: its inputs start empty. */
    public void setDefaultLoss(int productId) {
        if (this.productId != productId) {
            lossNumber.setText("");
            winNumber.setText("");
        }
        this.productId = productId;
    }

    /** The product's price settings and the lot: the ranges the inputs allow. */
    public void setProductInfo(PriceConfig config, String lot, CampaignDistribute result) {
        this.priceConfig = config;
        this.lot = lot == null ? "" : lot;
        if (config != null) {
            String price = TextUtils.isEmpty(config.notes) ? config.category : config.notes;
            rangeModel.lossMin = config.category == null ? "" : config.category;
            rangeModel.lossMax = price == null ? "" : price;
            rangeModel.winMin = price == null ? "" : price;
            rangeModel.winMax = config.status == null ? "" : config.status;
            double tick = config.tickSize > 0 ? config.tickSize : 1;
            double span = NumberUtils.parseValue(rangeModel.winMax) - NumberUtils.parseValue(rangeModel.lossMin);
            rangeModel.pointMin = "1";
            rangeModel.pointMax = NumberUtils.format(Math.max(1, Math.floor(span / tick)), 0);
        }
        applyRanges();
    }

    public void refreshProductInfo(PriceConfig config, String lot, CampaignDistribute result) {
        setProductInfo(config, lot, result);
        checkErrors();
    }

    public final void applyRanges() {
        if (pointType) {
            setRange(lossNumber, rangeModel.pointMin, rangeModel.pointMax, 1);
            setRange(winNumber, rangeModel.pointMin, rangeModel.pointMax, 1);
        } else {
            double step = priceConfig != null && priceConfig.tickSize > 0 ? priceConfig.tickSize : 1;
            setRange(lossNumber, rangeModel.lossMin, rangeModel.lossMax, step);
            setRange(winNumber, rangeModel.winMin, rangeModel.winMax, step);
        }
    }

    public static void setRange(NumberInputView input, String min, String max, double step) {
        input.setMin(NumberUtils.parseValue(min));
        input.setMax(NumberUtils.parseValue(max));
        input.setMinSteps(step);
    }

    /** The form's texts after an order: the loss and win prices it was sent with. */
    public void updateDefaults(int productId, String lossPrice, String winPrice) {
        this.productId = productId;
        if (!pointType) {
            lossNumber.setText(lossPrice == null ? "" : lossPrice);
            winNumber.setText(winPrice == null ? "" : winPrice);
        }
    }

    public void handleFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && (view == getLossInput() || view == getWinInput())) {
            checkErrors();
        }
    }

    public final void checkErrors() {
        if (errorCheckListener != null) {
            errorCheckListener.onErrorCheck();
        }
    }

    /** What is wrong with a filled-in input (out of its range), "" when nothing. */
    public String getErrorText() {
        if (getVisibility() != VISIBLE) {
            return "";
        }
        String loss = lossNumber.getText();
        if (!TextUtils.isEmpty(loss)) {
            String message = pointType
                    ? CampaignCalculator.getStartValue(rangeModel.pointMin, rangeModel.pointMax, loss)
                    : CampaignCalculator.getStartValue(rangeModel.lossMin, rangeModel.lossMax, loss);
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }
        String win = winNumber.getText();
        if (!TextUtils.isEmpty(win)) {
            String message = pointType
                    ? CampaignCalculator.getStartValue(rangeModel.pointMin, rangeModel.pointMax, win)
                    : CampaignCalculator.getStartValue(rangeModel.winMin, rangeModel.winMax, win);
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }
        return "";
    }

    public String getLossPrice() {
        return pointType || getVisibility() != VISIBLE ? "" : lossNumber.getText();
    }

    public String getWinPrice() {
        return pointType || getVisibility() != VISIBLE ? "" : winNumber.getText();
    }

    public String getLossPoint() {
        return pointType && getVisibility() == VISIBLE ? lossNumber.getText() : "";
    }

    public String getWinPoint() {
        return pointType && getVisibility() == VISIBLE ? winNumber.getText() : "";
    }

    /** The form is going away: it is told nothing more. */
    public void release() {
        errorCheckListener = null;
        focusChangeListener = null;
        if (priceTypeView != null) {
            priceTypeView.setOnClickListener(null);
        }
        if (pointTypeView != null) {
            pointTypeView.setOnClickListener(null);
        }
    }
}
