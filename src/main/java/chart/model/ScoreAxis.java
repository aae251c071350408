package chart.model;

import app.model2.ScoreRecord;

/**
 * A value axis centred on a score: labels are spread stepCount steps below and above it.
 */
public class ScoreAxis extends ScoreRecord {

    public int stepCount = 2;
    public boolean drawTopLabel = true;

    public ScoreAxis() {
    }

    public ScoreAxis(AxisDependency dependency) {
        super(dependency);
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
