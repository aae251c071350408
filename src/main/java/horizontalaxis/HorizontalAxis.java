package horizontalaxis;

import chart2.AxisBase;

/** The time axis: the colour of its line, and of its labels (its text colour). */
public abstract class HorizontalAxis extends AxisBase {

    public int lineColor = android.graphics.Color.GRAY;

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setAxisLineColor(int color) {
        setLineColor(color);
    }

    public int getAxisLineColor() {
        return lineColor;
    }

    public void setLabelColor(int color) {
        setTextColor(color);
    }

    public int getLabelColor() {
        return getTextColor();
    }
}
