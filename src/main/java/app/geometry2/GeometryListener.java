package app.geometry2;

/** Told of the gestures a touch handler picks out: a drag, a fling and a pinch. */
public interface GeometryListener {

    /** A drag by the given distances. */
    void onPointMoved(float dx, float dy);

    /** A fling from the given point at the given velocities. */
    void onRectChanged(float startX, float startY, float velocityX, float velocityY);

    /** A pinch by the given factor around the given focus. */
    void onCoordinates(float scaleFactor, float focusX, float focusY);
}
