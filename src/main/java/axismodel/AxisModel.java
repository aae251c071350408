package axismodel;

/**
 * A value axis of a chart (see axis.AxisModel) under the name the time-share charts use.
 */
public class AxisModel extends axis.AxisModel {

    public AxisModel() {
    }

    public AxisModel(AxisDependency dependency) {
        super(dependency);
    }
}
