package line;

/**
 * Line data sets: how the line between the points is drawn.
 */
public final class LineDataSet {

    public enum LineMode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }
}
