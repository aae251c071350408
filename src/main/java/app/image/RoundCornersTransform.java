package app.image;

import android.content.Context;

/** Glide transformation rounding a picture's corners by a radius given in dp. */
public class RoundCornersTransform extends image.RoundCornersTransform {

    public RoundCornersTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
