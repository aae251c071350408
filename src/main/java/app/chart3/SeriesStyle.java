/*
 * Holds one chart series' look (color, alpha, stroke width, an enabled flag and an optional
 * drawable) on top of BaseSeries. The ScholarshipItem getters hand these back: id as the color,
 * count as the alpha, ratio as the stroke width, icon as the drawable.
 */
package app.chart3;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import chartdata.ChartEntry;

import app.model.item.ScholarshipItem;

import java.util.List;

import series.BaseSeries;

import util.ChartUtils;

public abstract class SeriesStyle<T extends ChartEntry> extends BaseSeries<T> implements ScholarshipItem<T> {
    public int color = Color.rgb(140, 234, 255);
    public int alpha = 85;
    public float strokeWidth = 2.5f;
    public boolean enabled = false;
    public Drawable backgroundDrawable;

    public SeriesStyle(List<T> entries, String label) {
        super(entries, label);
    }

    public void setColor(int color) {
        this.color = color;
        // Each color change drops the drawable, so getIcon returns null until backgroundDrawable
        // is assigned again.
        backgroundDrawable = null;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public void setAlpha(int a) {
        alpha = a;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    // Clamps the width to [0.2, 10] before scaling it.
    public void setStrokeWidth(float width) {
        if (width < 0.2f)
            width = 0.2f;
        if (width > 10.0f)
            width = 10.0f;
        // The clamped value goes through ChartUtils.scale, so strokeWidth holds the scaled figure,
        // not the argument; a request of 15 is stored as scale(10).
        strokeWidth = ChartUtils.scale(width);
    }

    @Override
    public int getId() {
        return color;
    }

    @Override
    public int getCount() {
        return alpha;
    }

    @Override
    public float getRatio() {
        return strokeWidth;
    }

    @Override
    public Drawable getIcon() {
        return backgroundDrawable;
    }
}
