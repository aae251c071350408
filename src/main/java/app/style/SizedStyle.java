/*
 * Holds a float size, an integer position and a BarEntry style. The shorter constructors set x to
 * 0, and the height-only form sets width to Float.NaN.
 */
package app.style;

import chart.BarEntry;

public class SizedStyle {
    public float width;
    public float height;
    public int x;
    public int y;
    public BarEntry style;

    public SizedStyle(float height, int y, BarEntry style) {
        // With width NaN, every numeric comparison against width is false.
        this(Float.NaN, height, 0, y, style);
    }

    public SizedStyle(float width, float height, int y, BarEntry style) {
        this(width, height, 0, y, style);
    }

    public SizedStyle(float width, float height, int x, int y, BarEntry style) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.style = style;
    }
}
