package app.axis;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

import component.ChartComponent;
import limit.LimitLine;
import utils.ChartUtils;

/**
 * A value (y) axis of a chart: which side it belongs to, how its labels are placed, formatted and
 * drawn, its grid, axis line, zero line and limit lines, its range (from the data or set), and the
 * label values (entries) computed for the range in view. The other value-axis names
 * (ValueAxis, LeftAxis, ScoreAxis, axis.AxisModel, ...) extend it.
 */
public class AxisModel extends ChartComponent {

    /** The side of the chart the axis belongs to. */
    public enum AxisDependency {
        LEFT, RIGHT, TOP, BOTTOM
    }

    /** Where the labels stand against the axis line: START outside the content, else inside. */
    public enum AxisAlignment {
        START, END, INSIDE, TOP, BOTTOM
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

    public float labelOffset = ChartUtils.dpToPx(5f);
    public float labelSpacing = 0f;

    public int lineColor = Color.GRAY;
    public float lineWidth = 1f;
    public int axisLineColor = Color.GRAY;
    public float axisLineWidth = 1f;
    public float gridWidth = 1f;
    public DashPathEffect gridPathEffect = null;
    public int zeroLineColor = Color.GRAY;

    public List<LimitLine> limitLines = new ArrayList<LimitLine>();

    public AxisValueFormatter valueFormatter;

    // range: set by the caller, or taken from the data (with space above and below)
    public float axisMinimum = 0f;
    public float axisMaximum = 0f;
    public float axisRange = 0f;
    public boolean customAxisMin = false;
    public boolean customAxisMax = false;
    public float customMinValue = 0f;
    public float customMaxValue = 0f;
    public float spaceTop = 0.1f;
    public float spaceBottom = 0.1f;

    public AxisModel() {
        textSize = ChartUtils.dpToPx(10f);
    }

    public AxisModel(AxisDependency dependency) {
        this();
        this.dependency = dependency;
    }

    public AxisDependency getDependency() {
        return dependency;
    }

    public AxisDependency getAxisDependency() {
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

    public void setLabelPosition(AxisAlignment alignment) {
        this.alignment = alignment;
        labelPosition = alignment == AxisAlignment.START ? LabelPosition.OUTSIDE_CHART : LabelPosition.INSIDE_CHART;
    }

    public LabelPosition getLabelPosition() {
        return labelPosition;
    }

    /** Whether the labels take room beside the content (drawn outside it). */
    public boolean needsOffset() {
        return isEnabled() && labelsEnabled && alignment == AxisAlignment.START;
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

    public void setValueFormatter(AxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public AxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The label of entry i: by the value formatter, else with the decimals of the steps. */
    public String getLabel(int index) {
        if (index < 0 || index >= entries.length) {
            return "";
        }
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(entries[index], this);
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

    public void setAxisLineColor(int color) {
        axisLineColor = color;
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

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    // ---- range ----

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        customMinValue = min;
        axisMinimum = min;
        axisRange = Math.abs(axisMaximum - axisMinimum);
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        customMaxValue = max;
        axisMaximum = max;
        axisRange = Math.abs(axisMaximum - axisMinimum);
    }

    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /**
     * Takes the range from the data's smallest and largest value (with room above and below),
     * keeping the ends the caller set; set ends that leave no range give way to the data's.
     */
    public void calculate(float dataMin, float dataMax) {
        if (Float.isNaN(dataMin) || Float.isNaN(dataMax)) {
            dataMin = 0f;
            dataMax = 0f;
        }
        boolean useMin = customAxisMin;
        boolean useMax = customAxisMax;
        float min = useMin ? customMinValue : dataMin;
        float max = useMax ? customMaxValue : dataMax;
        if (max <= min && (useMin || useMax)) {
            useMin = false;
            useMax = false;
            min = dataMin;
            max = dataMax;
        }
        float range = Math.abs(max - min);
        if (range == 0f) {
            // one value: open a little room around it
            float room = max == 0f ? 1f : Math.abs(max) * 0.01f;
            max += room;
            min -= room;
            range = Math.abs(max - min);
        }
        axisMinimum = useMin ? min : min - range * spaceBottom;
        axisMaximum = useMax ? max : max + range * spaceTop;
        axisRange = Math.abs(axisMaximum - axisMinimum);
    }

    // The same settings under the names the label renderers read.
    public boolean isInverted() {
        return reversed;
    }

    public boolean isDrawLastLabelEnabled() {
        return lastLabelShown;
    }

    public boolean isDrawLabelsEnabled() {
        return labelsEnabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return axisLineEnabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return gridEnabled;
    }

    public float getGridLineWidth() {
        return gridWidth;
    }

    public boolean isDrawZeroLineEnabled() {
        return zeroLineEnabled;
    }
}
