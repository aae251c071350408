package expand.market.fuel.left;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of a product's pages; c(...) adds a page-change listener (ViewPager.addOnPageChangeListener). */
public class MadBecause extends ViewPager {

    public MadBecause(Context context) {
        super(context);
    }

    public MadBecause(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void c(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }
}
