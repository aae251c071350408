package parse;

import number.NumberUtils;

/** Reads numbers from text (bad or empty text reads as 0). */
public final class StringUtils {

    private StringUtils() {
    }

    public static float toFloat(String text) {
        return NumberUtils.parseFloat(text);
    }
}
