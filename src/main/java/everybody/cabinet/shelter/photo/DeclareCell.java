/*
 * Displays a caller-supplied string in a 9-size label for a chart. setData stores the text, and
 * refreshContent copies it into the label, ignoring the entry and highlight it receives. Both
 * offsets are always zero.
 */
package everybody.cabinet.shelter.photo;

import android.content.Context;
import android.widget.TextView;

import hyh.ph.bn.R;

import entry.ChartEntry;

import app.model.ItemSpec;

import yours.leave.asleep.AllyLunch;

public class DeclareCell extends AllyLunch {

    public TextView markerView;
    public String data;

    public DeclareCell(Context context, int layoutResource) {
        super(context, layoutResource);
        markerView = (TextView) findViewById(R.id.marker_tv);
        markerView.setTextSize(9f);
    }

    /**设置文字颜色和背景颜色，传 0 时不修改
     * @param textColor         文字颜色
     * @param backgroundColor    背景颜色
     */
    public void setTextColor(int textColor, int backgroundColor) {
        // A value of 0 means leave unchanged, so a fully transparent color of value 0 cannot be
        // set through this method.
        if (textColor != 0) {
            markerView.setTextColor(textColor);
        }
        if (backgroundColor != 0) {
            markerView.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public int getOffsetX(float xpos) {
        return 0;
    }

    @Override
    public int getOffsetY(float ypos) {
        return 0;
    }

    @Override
    public void refreshContent(ChartEntry e, ItemSpec highlight) {
        // Shows whatever setData stored last, so data is null until setData has been called.
        markerView.setText(data);
    }

    public void setData(String data) {
        this.data = data;
    }
}
