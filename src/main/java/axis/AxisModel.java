package axis;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import limit.LimitLine;
import utils.ChartUtils;

/**
 * A value (y) axis of a chart: which side it belongs to, how its labels are placed and drawn,
 * its grid, axis line, zero line and limit lines, and the label values (entries) computed for
 * the range in view.
 */
public class AxisModel {

    /** The side of the chart the axis belongs to. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    /** Other name of AxisDependency. */
    public enum a_3 {
        LEFT, RIGHT
    }

    /** Where the labels stand against the axis line. */
    public enum AxisAlignment {
        START, END
    }

    /** Whether the labels are drawn inside or outside the chart's content. */
    public enum LabelPosition {
        INSIDE_CHART, OUTSIDE_CHART
    }

    // label values in view
    public float[] entries = new float[]{};
    public int entryCount;
    public int decimals;

    public AxisDependency dependency = AxisDependency.LEFT;
    public AxisAlignment alignment = AxisAlignment.START;
    public LabelPosition labelPosition = LabelPosition.OUTSIDE_CHART;

    public boolean enabled = true;
    public boolean labelsEnabled = true;
    public boolean gridEnabled = true;
    public boolean axisLineEnabled = true;
    public boolean zeroLineEnabled = false;
    public boolean reversed = false;
    public boolean evenlySpaced = false;
    public boolean rangeOnly = false;
    public boolean lastLabelShown = true;

    public int labelCount = 6;
    public float customMinimum = 0f;
    public boolean customMinimumSet = false;

    public int textColor = Color.BLACK;
    public float textSize = ChartUtils.dpToPx(10f);
    public Typeface typeface = null;
    public float labelOffset = ChartUtils.dpToPx(5f);
    public float labelSpacing = 0f;

    public int lineColor = Color.GRAY;
    public float lineWidth = 1f;
    public int axisLineColor = Color.GRAY;
    public float axisLineWidth = 1f;
    public int gridColor = Color.GRAY;
    public float gridWidth = 1f;
    public DashPathEffect gridPathEffect = null;

    public List<LimitLine> limitLines = new ArrayList<LimitLine>();

    public AxisModel() {
    }

    public AxisModel(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getDependency() {
        return dependency;
    }

    public AxisAlignment getAlignment() {
        return alignment;
    }

    public void setAlignment(AxisAlignment alignment) {
        this.alignment = alignment;
    }

    public void setLabelPosition(LabelPosition position) {
        labelPosition = position;
        alignment = position == LabelPosition.INSIDE_CHART ? AxisAlignment.END : AxisAlignment.START;
    }

    public LabelPosition getLabelPosition() {
        return labelPosition;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // ---- labels ----

    /** How many labels; evenly spaced over the range when forced. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(count, 0);
        evenlySpaced = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isEvenlySpaced() {
        return evenlySpaced;
    }

    public boolean isRangeOnly() {
        return rangeOnly;
    }

    public void setRangeOnly(boolean rangeOnly) {
        this.rangeOnly = rangeOnly;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    /** The smallest step between labels. */
    public void setCustomMinimum(float minimum) {
        customMinimum = minimum;
        customMinimumSet = true;
    }

    public boolean hasCustomMinimum() {
        return customMinimumSet;
    }

    public float getCustomMinimum() {
        return customMinimum;
    }

    /** The label of entry i, with the decimals of the steps. */
    public String getLabel(int index) {
        if (index < 0 || index >= entries.length) {
            return "";
        }
        return String.format(java.util.Locale.US, "%." + Math.max(decimals, 0) + "f", entries[index]);
    }

    public boolean isLastLabelShown() {
        return lastLabelShown;
    }

    public void setDrawLabels(boolean enabled) {
        labelsEnabled = enabled;
    }

    public boolean isLabelsEnabled() {
        return labelsEnabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getLabelOffset() {
        return labelOffset;
    }

    public float getLabelSpacing() {
        return labelSpacing;
    }

    // ---- lines ----

    public void setLineColor(int color) {
        lineColor = color;
        axisLineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawAxisLine(boolean enabled) {
        axisLineEnabled = enabled;
    }

    public boolean isAxisLineEnabled() {
        return axisLineEnabled;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setDrawGridLines(boolean enabled) {
        gridEnabled = enabled;
    }

    public boolean isGridEnabled() {
        return gridEnabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public float getGridWidth() {
        return gridWidth;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridPathEffect() {
        return gridPathEffect;
    }

    public void setDrawZeroLine(boolean enabled) {
        zeroLineEnabled = enabled;
    }

    public boolean isZeroLineEnabled() {
        return zeroLineEnabled;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
