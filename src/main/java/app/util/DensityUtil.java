package app.util;

import android.content.Context;

/**
 * dp / sp sizes in pixels for the context's screen (the same as {@link util.DensityUtil}).
 */
public class DensityUtil {

    public static int dp(Context context, float dp) {
        return util.DensityUtil.dpToPx(context, dp);
    }

    public static int sp(Context context, float sp) {
        return util.DensityUtil.spToPx(context, sp);
    }
}
