package app.axis;

import horizontalaxis.HorizontalAxis;

/**
 * The x axis' place: its labels below or above the content.
 */
public abstract class XAxisConfig extends HorizontalAxis {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    /** The place as its index in XAxisPosition (0 top, 1 bottom). */
    public int positionMode = XAxisPosition.BOTTOM.ordinal();

    public void setPosition(XAxisPosition position) {
        this.positionMode = position.ordinal();
    }

    public XAxisPosition getPosition() {
        return XAxisPosition.values()[positionMode];
    }
}
