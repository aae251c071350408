package leftaxis;

import java.util.ArrayList;
import java.util.List;

import app.axis.AxisModel;
import guideline.GuideLine;
import limit.LimitLine;

/** A value axis ({@link AxisModel}): its limit lines as guide lines. */
public abstract class LeftAxis extends AxisModel {

    public LeftAxis() {
    }

    public LeftAxis(AxisDependency dependency) {
        super(dependency);
    }

    public List<GuideLine> getGuideLines() {
        List<GuideLine> lines = new ArrayList<>();
        for (LimitLine line : getLimitLines()) {
            if (line instanceof GuideLine) {
                lines.add((GuideLine) line);
            }
        }
        return lines;
    }
}
