package scandal.negotiation.amazing.burden;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The stop-loss / take-profit panel of the trade order page, whose form reads the allowed ranges
 * as lower / upper bounds.
 */
public class ExperimentRecent extends StopLossPanel {

    /** The panel's ranges as lower / upper bounds of points, win and loss prices. */
    public static class RangeBounds extends TradeRangeModel {
        public String lowerPoint = "";
        public String upperPoint = "";
        public String lowerWin = "";
        public String upperWin = "";
        public String lowerLoss = "";
        public String upperLoss = "";
    }

    public ExperimentRecent(Context context) {
        super(context);
    }

    public ExperimentRecent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExperimentRecent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public RangeBounds getTradeRangeModel() {
        TradeRangeModel range = super.getTradeRangeModel();
        RangeBounds bounds = new RangeBounds();
        bounds.pointMin = bounds.lowerPoint = range.pointMin;
        bounds.pointMax = bounds.upperPoint = range.pointMax;
        bounds.winMin = bounds.lowerWin = range.winMin;
        bounds.winMax = bounds.upperWin = range.winMax;
        bounds.lossMin = bounds.lowerLoss = range.lossMin;
        bounds.lossMax = bounds.upperLoss = range.lossMax;
        return bounds;
    }
}
