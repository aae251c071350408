package alter.joy.supply.agree;

import android.content.Context;
import android.widget.TextView;

import entry.ChartEntry;
import app.model.ItemSpec;
import hyh.ph.bn.R;
import yours.leave.asleep.AllyLunch;

/**
 * A marker with a title and a value (e.g. "open 1.2345" at a price line), drawn at the left of
 * the line.
 */
public class VillageAdvanced extends AllyLunch {

    public TextView markerView;
    public String title = "";
    public String value = "";

    public VillageAdvanced(Context context, int layoutResource) {
        super(context, layoutResource);
        markerView = (TextView) findViewById(R.id.marker_tv);
        markerView.setTextSize(9f);
    }

    public void setData(String title, String value) {
        this.title = title == null ? "" : title;
        this.value = value == null ? "" : value;
    }

    /** Text and background colour; 0 leaves one as it is. */
    public void setTextColor(int textColor, int backgroundColor) {
        if (textColor != 0) {
            markerView.setTextColor(textColor);
        }
        if (backgroundColor != 0) {
            markerView.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public void refreshContent(ChartEntry e, ItemSpec highlight) {
        markerView.setText(title + value);
    }

    @Override
    public int getOffsetX(float xpos) {
        return 0;
    }

    @Override
    public int getOffsetY(float ypos) {
        return 0;
    }
}
