package yaxis;

/**
 * A value axis of a chart (see axis.AxisModel) under the name the K-line charts use.
 */
public class AxisModel extends axis.AxisModel {

    public AxisModel() {
    }

    public AxisModel(AxisDependency dependency) {
        super(dependency);
    }
}
