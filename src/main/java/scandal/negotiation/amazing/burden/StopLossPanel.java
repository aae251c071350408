package scandal.negotiation.amazing.burden;

import android.content.Context;
import android.util.AttributeSet;

import app.pricing.PriceConfig;

import bean.up.grass.imply.CampaignDistribute;

import move.incorporate.expansion.talk.NumberInputView;

/**
 * The stop-loss / take-profit panel under the names the order forms of the trade screens use:
 * the loss and win inputs, the product's ranges and the checks are {@link LossWinView}'s.
 */
public class StopLossPanel extends LossWinView {

    /** The form the panel sits in. */
    public enum FromType {
        ORDER
    }

    public NumberInputView lossInputView;
    public NumberInputView winInputView;
    public NumberInputView lossField;
    public NumberInputView winField;
    public FromType fromType = FromType.ORDER;
    /** The product's value the form gave with its price settings. */
    public String productValue = "";

    public StopLossPanel(Context context) {
        super(context);
        bindFields();
    }

    public StopLossPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindFields();
    }

    public StopLossPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindFields();
    }

    public final void bindFields() {
        lossInputView = lossNumber;
        winInputView = winNumber;
        lossField = lossNumber;
        winField = winNumber;
    }

    public void setFromType(FromType type) {
        fromType = type;
    }

    public void setProductInfo(PriceConfig config, String lot, CampaignDistribute result, String value) {
        productValue = value == null ? "" : value;
        setProductInfo(config, lot, result);
    }

    /** The lot or the price changed: the ranges follow. */
    public void updateProduct(PriceConfig config, String lot, CampaignDistribute result) {
        refreshProductInfo(config, lot, result);
    }

    public void refresh(PriceConfig config, String lot, CampaignDistribute result) {
        refreshProductInfo(config, lot, result);
    }

    /** The loss value an existing order holds. */
    public void setLossValue(String value) {
        lossNumber.setText(value == null ? "" : value);
    }

    /** The win value an existing order holds. */
    public void setProfitValue(String value) {
        winNumber.setText(value == null ? "" : value);
    }

    public String getErrorMessage() {
        return getErrorText();
    }

    public void onInputFocusChange(android.view.View view, boolean hasFocus) {
        handleFocusChange(view, hasFocus);
    }

    /** The form is sent: no input keeps the focus. */
    public void clearInputFocus() {
        getLossInput().clearFocus();
        getWinInput().clearFocus();
    }

    public void finishInput() {
        clearInputFocus();
    }

    public void commitInput() {
        clearInputFocus();
    }

    /** The loss and win prices the order was sent with. */
    public void setStopValues(int productId, String lossPrice, String winPrice) {
        updateDefaults(productId, lossPrice, winPrice);
    }

    public void updateValues(int productId, String lossPrice, String winPrice) {
        updateDefaults(productId, lossPrice, winPrice);
    }

    /** The loss and win points the order was sent with. */
    public void savePoints(int productId, String lossPoint, String winPoint) {
        this.productId = productId;
        if (pointType) {
            lossNumber.setText(lossPoint == null ? "" : lossPoint);
            winNumber.setText(winPoint == null ? "" : winPoint);
        }
    }
}
