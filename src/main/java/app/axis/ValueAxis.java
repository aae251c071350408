package app.axis;

import leftaxis.LeftAxis;

/**
 * A value axis of a chart (see {@link AxisModel}) under the name the time-share chart uses.
 */
public abstract class ValueAxis extends LeftAxis {

    public ValueAxis() {
    }

    public ValueAxis(AxisDependency dependency) {
        super(dependency);
    }
}
