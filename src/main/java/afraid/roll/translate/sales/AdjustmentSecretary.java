/*
 * A ViewPager whose paging can be switched off: while noScroll is true it neither handles nor
 * intercepts touches, and the one-argument setCurrentItem always jumps without animation.
 */
package afraid.roll.translate.sales;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// 可禁止滚动的ViewPager
public class AdjustmentSecretary extends ViewPager {
    public boolean noScroll = false;// 不能滚动 默认可以滚动
    public AdjustmentSecretary(Context context) {
        super(context);
    }
    public AdjustmentSecretary(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super lets the touch pass to other views instead of
        // turning pages.
        return noScroll ? false : super.onTouchEvent(event);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return noScroll ? false : super.onInterceptTouchEvent(event);
    }
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
    /**
     * 设置能否滚动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll to false, so callers who want animation must use the two-argument
        // overload.
        super.setCurrentItem(item, false);
    }
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
