package xaxis;

/**
 * The x axis of a K-line chart (see chartaxis.XAxisBase): its place, and whether the chart is a
 * line (its points from edge to edge) rather than bars (half a bar's room at each end).
 */
public class XAxisBase extends chartaxis.XAxisBase {

    public enum Position {
        TOP, BOTTOM
    }

    public boolean lineMode = false;

    public void setPosition(Position position) {
        positionMode = position.ordinal();
    }

    public void setLineMode(boolean lineMode) {
        this.lineMode = lineMode;
    }
}
