package menu.beach.owner.wear;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.List;

import app.model.ItemSpec;

/**
 * The K-line chart ({@link chartview.KLineChart}) under the name the K-line page uses: the main
 * chart and the sub chart below it, whose highlight follows the other's.
 */
public class StockChart extends chartview.KLineChart {

    /** The values highlighted on the other chart, shown here too. */
    public ItemSpec[] syncedHighlights;

    public StockChart(Context context) {
        super(context);
    }

    public StockChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void syncWith(ItemSpec[] highlights) {
        syncedHighlights = highlights;
        invalidate();
    }

    /** The open positions' lines: their rows and the take-profit and stop-loss prices of both sides. */
    public void setPositionLines(List<HashMap<String, String>> rows, float winPriceA, float profitPriceA,
                                 float winPriceB, float profitPriceB) {
        setOrderData(rows, winPriceA, profitPriceA, winPriceB, profitPriceB);
    }

    public void moveToLatest() {
        animateToLatest();
    }

    public void finishLoad() {
        endLoading();
    }
}
