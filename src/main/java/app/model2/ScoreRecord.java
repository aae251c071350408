/*
 * Axis-bound record carrying a score, an integer level and a label. The score stays NaN until it
 * is assigned.
 */
package app.model2;

import axis.AxisModel;

public class ScoreRecord extends AxisModel {
    public float score = Float.NaN;
    public int level;
    public String label;

    public ScoreRecord() {
    }

    public ScoreRecord(AxisDependency axisDependency) {
        super(axisDependency);
    }

    public float getScore() {
        return this.score;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

}
