package expand.market.ever.best;

import android.content.Context;
import android.util.AttributeSet;

import header.QuoteHeaderView;

/** The quote header a chart screen shows its latest tick in (EssayDramatically); while frozen it keeps what it shows. */
public abstract class QuoteChartView extends QuoteHeaderView {

    public boolean frozen = false;

    public QuoteChartView(Context context) {
        super(context);
    }

    public QuoteChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuoteChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
