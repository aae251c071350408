package guideline;

import limits.LimitLine;

/** A limit line of an axis ({@link LimitLine}) under the name the chart screens use. */
public class GuideLine extends LimitLine {

    public GuideLine(float limit) {
        super(limit);
    }

    public GuideLine(float limit, String label) {
        super(limit, label);
    }
}
