package density;

import android.content.Context;

/** Converts dp and sp sizes to pixels for the context's screen. */
public class DensityUtil extends util.DensityUtil {

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
