package util;

/** The chart's size helpers ({@link utils.ChartUtils}); scale turns a size in dp into pixels. */
public class ChartUtils extends utils.ChartUtils {

    public static float scale(float dp) {
        return convertDpToPixel(dp);
    }
}
