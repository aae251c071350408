package charttouch;

/** The touch handling of a chart: the gesture a touch is taken for. */
public abstract class ChartTouchHandler {

    /** The gesture a touch on the chart is taken for. */
    public enum GestureSession {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
