package display;

import android.content.Context;

/** Converts dp and sp sizes to pixels for the context's screen ({@link util.DensityUtil}). */
public class DensityUtil extends util.DensityUtil {

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return spToPx(context, sp);
    }
}
