package overlay.chart.time.marker;

import android.content.Context;

import everybody.cabinet.shelter.photo.DeclareCell;

/** The marker showing the time of the highlighted bar on a K-line chart (see DeclareCell). */
public class TimeMarker extends DeclareCell {

    public TimeMarker(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
