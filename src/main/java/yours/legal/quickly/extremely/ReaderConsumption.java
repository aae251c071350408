/*
 * Marker view that shows a stored number as text. setData keeps the value, and refreshContent
 * formats it with formatter into the marker_tv label, ignoring the entry and highlight it
 * receives. Both offsets are zero, so drawAt places the marker exactly at the given point.
 */
package yours.legal.quickly.extremely;

import android.content.Context;
import android.widget.TextView;

import entry.ChartEntry;
import app.model.ItemSpec;
import app.text2.StringHelper;

import hyh.ph.bn.R;

import java.text.DecimalFormat;

import yours.leave.asleep.AllyLunch;

/**
 * 显示数值的标记视图
 */
public class ReaderConsumption extends AllyLunch {


   public TextView label;
    public float value;

    public ReaderConsumption(Context context,   int layout) {
        super(context, layout);

        label = findViewById(R.id.marker_tv);
        // Size 9 is in sp, the default unit of TextView.setTextSize.
        label.setTextSize(9);
    }


    public DecimalFormat formatter = new DecimalFormat(StringHelper.combine("", ""));

    @Override
    public void refreshContent(ChartEntry brassica, ItemSpec highlight) {

            label.setText("" + formatter.format(value));
    }

    @Override
    public int getOffsetX(float posx) {
        return 0;
    }

    @Override
    public int getOffsetY(float posy) {//  距离轴线的偏移量
        return 0;
    }

    public void setData(float value1) {
        value = value1;
    }
}
