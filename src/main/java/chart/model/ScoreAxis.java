package chart.model;

import scale.ValueAxis;

/**
 * A value axis that can be centred on a score: labels are spread stepCount steps below and above
 * it. Without a score (NaN) the labels are the axis' own (see ScoreRecord, which keeps the score
 * and the label drawn in place of the lowest value).
 */
public class ScoreAxis extends ValueAxis {

    public int stepCount = 2;
    public boolean drawTopLabel = true;

    public ScoreAxis() {
    }

    public ScoreAxis(AxisDependency dependency) {
        super(dependency);
    }

    /** The value the labels are centred on; NaN: none. */
    public float getScore() {
        return Float.NaN;
    }

    /** The text drawn in place of the lowest label; null: none. */
    public String getLabel() {
        return null;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = Math.max(stepCount, 1);
    }

    public boolean isDrawTopLabelEnabled() {
        return drawTopLabel;
    }

    public String getFormattedLabel(int index) {
        return getLabel(index);
    }
}
