package header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.widgets.DecimalFormatter;
import bean.up.grass.imply.CampaignDistribute;
import hello.trip.loss.potentially.OpinionEngine;

/**
 * The quote header above a chart: shows the instrument's latest tick, or, while the chart's cursor is
 * active, the bar under the cursor.
 */
public abstract class QuoteHeaderView extends RelativeLayout {

    public boolean cursorActive = false;

    public QuoteHeaderView(Context context) {
        super(context);
    }

    public QuoteHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuoteHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setTickData(CampaignDistribute instrument);

    public abstract void setCursorData(double price, OpinionEngine bar, DecimalFormatter formatter);
}
