package ui.trade.widget.stoploss;

import android.content.Context;
import android.util.AttributeSet;

import scandal.negotiation.amazing.burden.StopLossPanel;

/** The stop-loss / take-profit panel of the order page (see {@link StopLossPanel}). */
public class StopLossProfitView extends StopLossPanel {

    public StopLossProfitView(Context context) {
        super(context);
    }

    public StopLossProfitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StopLossProfitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
