/*
 * An ExpandableListView that measures itself to its full content height rather than the height its
 * parent offers.
 */
package scheme.scared.consumption.write;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class ButSurgery extends ExpandableListView {
    public ButSurgery(Context context) {
        super(context);
    }

    // Measure with the largest allowed height so the list shows all of its content.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the lower 30.
        // Shifting MAX_VALUE right by 2 gives the largest size that fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public ButSurgery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ButSurgery(Context context, AttributeSet attrs){
        super(context,attrs);
    }
}
