package watch.capital.pay.competition;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of page dots under a pager or a paged list: one dot per page, the current page's dot
 * drawn with the selected image and the others with the normal one. Told of page changes through
 * {@link #setCurrentPoint} / {@link #onPageChanged}.
 */
public class ComedySaving extends LinearLayout {

    public int selectedRes;
    public int normalRes;
    public int currentIndex = 0;

    public ComedySaving(Context context) {
        super(context);
    }

    public ComedySaving(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComedySaving(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Makes count dots, the one at current selected. The flag is false at every call. */
    public void initPoints(Context context, int count, int current, int selectedRes, int normalRes, boolean flag) {
        this.selectedRes = selectedRes;
        this.normalRes = normalRes;
        removeAllViews();
        int gap = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = gap;
            params.rightMargin = gap;
            addView(dot, params);
        }
        setCurrentPoint(current);
    }

    public void setupPoints(Context context, int count, int current, int selectedRes, int normalRes, boolean flag) {
        initPoints(context, count, current, selectedRes, normalRes, flag);
    }

    public void setCurrentPoint(int index) {
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == index ? selectedRes : normalRes);
        }
    }

    public void onPageChanged(int index) {
        setCurrentPoint(index);
    }
}
