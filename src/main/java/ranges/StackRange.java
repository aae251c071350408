package ranges;

/**
 * The value range a part of a stacked bar covers.
 */
public final class StackRange {

    public final float from;
    public final float to;

    public StackRange(float from, float to) {
        this.from = from;
        this.to = to;
    }

    /** True when the value lies in the range (upper end included). */
    public boolean contains(float value) {
        return value > from && value <= to;
    }
}
