/*
 * A chart marker that shows a text label followed by a float formatted with the supplied
 * DecimalFormat in a single small text view. Callers store the label and value with setData, and
 * refreshContent later renders that stored pair while ignoring the entry and highlight it
 * receives. setText renders a given value at once without storing it. Both offset methods return
 * 0, so they add no shift.
 */
package alter.fiction.digital;

import android.content.Context;
import android.widget.TextView;

import app.model.ItemSpec;

import hyh.ph.bn.R$id;

import java.text.DecimalFormat;

import entry.ChartEntry;

import yours.leave.asleep.AllyLunch;

public class GunPlane extends AllyLunch {

    public TextView markerView;
    public float value;
    /**
     * Defaults to empty, so after only setData(float) the text is the formatted value alone.
     */
    public String label = "";
    public DecimalFormat format;
    public GunPlane(Context context, int layoutResource, DecimalFormat format) {
        super(context, layoutResource);
        this.format = format;
        markerView = findViewById(R$id.marker_tv);
        // setTextSize(float) takes scaled pixels, so this is 9sp.
        markerView.setTextSize(9);
    }

    public void setData(float value) {
        this.value = value;
    }

    public void setTextColor(int textColor, int bgColor) {
        // A zero argument leaves that colour as it is.
        if (textColor != 0) {
            markerView.setTextColor(textColor);
        }
        if (bgColor != 0) {
            markerView.setBackgroundColor(bgColor);
        }
    }

    public void setData(String label, float value) {
        this.value = value;
        this.label = label;
    }

    @Override
    public void refreshContent(ChartEntry e, ItemSpec highlight) {
        // For example, with label "Max: ", pattern "0.00" and stored value 3.456, the marker reads
        // "Max: 3.46".
        String s = format.format(value);
        markerView.setText(label + s);
    }

    @Override
    public int getOffsetX(float xpos) {
        return 0;
    }

    @Override
    public int getOffsetY(float ypos) {
        return 0;
    }

    /**
     * The value is not stored, so the next refreshContent call replaces this text with the stored
     * value.
     */
    public void setText(float value) {
        String str = format.format(value);
        markerView.setText(label + str);
    }
    /**
     * The new format takes effect at the next refreshContent or setText call; text already shown
     * keeps the old format.
     */
    public void setmFormat(DecimalFormat format) {
        this.format = format;
    }
}
