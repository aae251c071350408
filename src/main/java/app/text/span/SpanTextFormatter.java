/*
 * Holds text spans and a SpannableStringBuilder tied to a Context, plus a static table of
 * three-int ColorValue entries. The constructor creates every span and the builder once, so all
 * later uses of an instance share the same span objects.
 */
package app.text.span;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;

public class SpanTextFormatter {
    public Context context;
    public AbsoluteSizeSpan sizeSpanLarge;
    public AbsoluteSizeSpan sizeSpanMedium;
    public AbsoluteSizeSpan sizeSpanSmall;
    public SuperscriptSpan superscriptSpan;
    public SpannableStringBuilder builder;
    public static final ColorValue[] colorTable = new ColorValue[] {
            new ColorValue(65535, 65535, 65535),
            new ColorValue(-1, 65535, 65535),
            new ColorValue(-2, -1, 65535),
            new ColorValue(-3, -2, -1),
            new ColorValue(-2, -1, 65535),
            new ColorValue(-3, -2, -1),
            new ColorValue(-3, -2, -1),
            new ColorValue(-3, -2, -1),
            new ColorValue(-3, -2, -1)};

    public SpanTextFormatter(Context context) {
        this.context = context;
        // All three size spans are 22 with the dip flag set, so the size is in density-independent
        // pixels and scales with the screen rather than being raw pixels.
        this.sizeSpanLarge = new AbsoluteSizeSpan((int)22, true);
        this.sizeSpanMedium = new AbsoluteSizeSpan((int)22, true);
        this.sizeSpanSmall = new AbsoluteSizeSpan((int)22, true);
        this.superscriptSpan = new SuperscriptSpan();
        this.builder = new SpannableStringBuilder();
        builder.clear();
    }

    /**
     * Immutable triple of ints; its final fields are set only by the constructor.
     */
    public static class ColorValue {
        public final int first;
        public final int second;
        public final int third;

        public ColorValue(int first, int second, int third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }
}
