package limits;

/**
 * A horizontal reference line at a value, with an optional label (see limit.LimitLine).
 */
public class LimitLine extends limit.LimitLine {

    public LimitLine(float limit) {
        super(limit);
    }

    public LimitLine(float limit, String label) {
        super(limit, label);
    }
}
