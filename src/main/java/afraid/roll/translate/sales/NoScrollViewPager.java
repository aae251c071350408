package afraid.roll.translate.sales;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager whose swiping can be turned off: the same pager as {@link AdjustmentSecretary}.
 */
public class NoScrollViewPager extends AdjustmentSecretary {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a page change listener. */
    public void c(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }
}
