package widget.marker.price;

import android.content.Context;

import java.text.DecimalFormat;

import alter.fiction.digital.GunPlane;

/** The marker showing a price on a K-line chart (see GunPlane), in the given format. */
public class PriceMarker extends GunPlane {

    public PriceMarker(Context context, int layoutResource, DecimalFormat format) {
        super(context, layoutResource, format);
    }
}
