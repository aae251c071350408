package app.text;

import app.text2.StringHelper;

/**
 * Where these screens take their texts ({@link StringHelper#combine}): hands back what it is given.
 */
public final class TextCombiner {

    private TextCombiner() {
    }

    public static String combine(String a, String b) {
        return StringHelper.combine(a, b);
    }
}
