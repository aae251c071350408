package app.chart.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import chart.ChartEntry;
import dataset.EntryDataSet;
import format.ValueFormatter;
import io.LineSet;

/**
 * A line data set: its points, line, circles and the fill below it.
 */
public class LineDataSet extends EntryDataSet<ChartEntry> implements LineSet {

    public line.LineDataSet.LineMode mode = line.LineDataSet.LineMode.LINEAR;
    public List<Integer> circleColors = new ArrayList<Integer>();
    public float circleRadius = 4f;
    public float cubicIntensity = 0.2f;
    public boolean drawFilled = false;
    public int fillColor = Color.rgb(140, 234, 255);
    public int fillAlpha = 85;
    public Drawable icon;
    public int id;
    public ValueFormatter formatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            return String.valueOf(value);
        }
    };

    public LineDataSet(List<? extends ChartEntry> entries, String label) {
        super(new ArrayList<ChartEntry>(entries == null ? new ArrayList<ChartEntry>() : entries), label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    public void setMode(line.LineDataSet.LineMode mode) {
        this.mode = mode;
    }

    @Override
    public line.LineDataSet.LineMode getMode() {
        return mode;
    }

    @Override
    public int getCircleColor(int index) {
        return circleColors.get(Math.abs(index) % circleColors.size());
    }

    @Override
    public int getCircleColorCount() {
        return circleColors.size();
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public float getLineWidth2() {
        return getLineWidth();
    }

    @Override
    public boolean isDrawCircles2() {
        return isDrawCircles();
    }

    @Override
    public DashPathEffect getDashPathEffect2() {
        return getDashPathEffect();
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    @Override
    public boolean isDrawFilled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    @Override
    public ValueFormatter getFormatter() {
        return formatter;
    }

    @Override
    public float getCubicIntensity() {
        return cubicIntensity;
    }

    @Override
    public boolean isDrawValues() {
        return isDrawValuesEnabled();
    }

    @Override
    public boolean isEnabled() {
        return isVisible();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getCount() {
        return getEntryCount();
    }

    /** The share of the x values this set has points for. */
    @Override
    public float getRatio() {
        return getEntryCount() == 0 ? 0f : 1f;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }
}
