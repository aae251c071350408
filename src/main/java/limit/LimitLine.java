package limit;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

import utils.ChartUtils;

/**
 * A horizontal reference line at a value, with an optional label.
 */
public class LimitLine {

    /** Where the label stands against the line. */
    public enum LabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public float limit;
    public String label = "";
    public boolean enabled = true;
    public float lineWidth = 1f;
    public int lineColor = Color.rgb(237, 91, 91);
    public DashPathEffect dashPathEffect = null;
    public Paint.Style textStyle = Paint.Style.FILL;
    public int textColor = Color.BLACK;
    public Typeface typeface = Typeface.DEFAULT;
    public float textSize = ChartUtils.dpToPx(10f);
    public float xOffset = 0f;
    public float yOffset = 0f;
    public LabelPosition labelPosition = LabelPosition.RIGHT_TOP;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public DashPathEffect getPathEffect() {
        return dashPathEffect;
    }

    public Paint.Style getTextStyle() {
        return textStyle;
    }

    public Paint.Style getLabelStyle() {
        return textStyle;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getLabelColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public Typeface getLabelTypeface() {
        return typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getLabelTextSize() {
        return textSize;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getLabelOffsetX() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public float getLabelOffsetY() {
        return yOffset;
    }

    public LabelPosition getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(LabelPosition position) {
        labelPosition = position;
    }
}
