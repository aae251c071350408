package axis;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The x axis of a bar chart: its labels (one per x index), how they are drawn and its grid lines. */
public class XAxisBase {

    public List<String> values = new ArrayList<String>();
    /** Every labelStep-th label is drawn. */
    public int labelStep = 1;
    public float labelRotationAngle = 0f;
    public boolean avoidFirstLastClipping = false;
    public boolean enabled = true;
    public boolean drawGridLines = true;
    public int gridColor = Color.GRAY;
    public float gridLineWidth = 1f;

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values == null ? new ArrayList<String>() : values;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public boolean isAvoidFirstLastClipping() {
        return avoidFirstLastClipping;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public int getGridColor() {
        return gridColor;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }
}
