package viewport;

import app.zoom.ViewportMatrix;

/** The chart's view port ({@link ViewportMatrix}) with the edges of its content area. */
public class ViewportBounds extends ViewportMatrix {

    public boolean isInBoundsX(float x) {
        return isHorizontallyInBounds(x);
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }
}
