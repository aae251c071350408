package tool.car.talent.split;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.model.ItemSpec;
import app.zoom.ViewportMatrix;

/**
 * A chart whose zoom and scroll can follow another chart's: it shows its view port (the matrix
 * its data is drawn through) and can clear or set its highlighted values.
 */
public abstract class IdentifyCampaign extends View {

    public IdentifyCampaign(Context context) {
        super(context);
    }

    public IdentifyCampaign(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdentifyCampaign(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract ViewportMatrix getViewPortHandler();

    /** Highlights the given values; null clears the highlight. */
    public abstract void o(ItemSpec[] highlights);
}
