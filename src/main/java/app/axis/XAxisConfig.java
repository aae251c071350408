package app.axis;

import horizontalaxis.HorizontalAxis;

/**
 * The x axis' place: its labels below or above the content.
 */
public abstract class XAxisConfig extends HorizontalAxis {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
