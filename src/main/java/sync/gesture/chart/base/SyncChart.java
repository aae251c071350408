package sync.gesture.chart.base;

import android.content.Context;
import android.util.AttributeSet;

import tool.car.talent.split.IdentifyCampaign;

/** A chart whose zoom and scroll can follow another chart's (see IdentifyCampaign), as the K-line charts name it. */
public abstract class SyncChart extends IdentifyCampaign {

    public SyncChart(Context context) {
        super(context);
    }

    public SyncChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
