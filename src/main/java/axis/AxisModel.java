package axis;

import chart.model.ScoreAxis;

/**
 * A value (y) axis of a chart (see app.axis.AxisModel, which holds its settings, range and
 * label values): the axis the renderers and data sets name.
 */
public class AxisModel extends ScoreAxis {

    /** Other name of AxisDependency. */
    public enum a_3 {
        LEFT, RIGHT
    }

    public AxisModel() {
    }

    public AxisModel(AxisDependency dependency) {
        super(dependency);
    }
}
