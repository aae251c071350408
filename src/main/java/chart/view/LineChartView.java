package chart.view;

import app.zoom.ViewportMatrix;

/**
 * The viewport of a chart: its size, content area, zoom and pan (see ViewportMatrix), with the
 * content's offsets under the names the chart views use.
 */
public class LineChartView extends ViewportMatrix {

    /** Space between the content's bottom and the view's bottom. */
    public float bottomOffset() {
        return height - contentRect.bottom;
    }

    public float offsetBottom() {
        return bottomOffset();
    }

    /** Space between the content's right and the view's right. */
    public float rightOffset() {
        return width - contentRect.right;
    }

    public float offsetRight() {
        return width - contentRect.right;
    }

    public boolean isInBoundsLeft(float x) {
        return isLeftReached(x);
    }

    public boolean isInBoundsRight(float x) {
        return isRightReached(x);
    }
}
