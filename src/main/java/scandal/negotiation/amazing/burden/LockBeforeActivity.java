/*
 * ViewPager that sizes its own height to the page view registered for currentPage, and that can
 * block rightward finger drags. Callers register page views with setObjectForPosition and must set
 * currentPage themselves, because nothing here changes it. onMeasure measures that page with
 * unbounded height and pins the pager to the result. With scrolling disabled, dispatchTouchEvent
 * swallows each move whose x grew since the last recorded point, so only leftward drags go
 * through.
 */
package scandal.negotiation.amazing.burden;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class LockBeforeActivity extends ViewPager {

    public boolean scrollEnabled = true;

    // 记录viewPager是哪一页
    public int currentPage;

    /**
     * Holds the last measured page height. If the current page has no registered view, the old
     * value is reused (0 before the first measure).
     */
    public int currentChildHeight = 0;

    public float lastTouchX;

    /**
     * Maps page position to the view registered for it. A second registration for the same
     * position replaces the first.
     */
    public HashMap<Integer, View> positionViews = new LinkedHashMap<>();

    public LockBeforeActivity(Context context) {
        super(context);
    }

    public LockBeforeActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        positionViews.put(position, view);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollEnabled = scrollble;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(scrollEnabled){
            return super.dispatchTouchEvent(ev);
        }else{
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentX = ev.getX();
                    // Example: down at x=100, then a move to 130 gives +30. The move is consumed
                    // without updating lastTouchX, so later moves still compare against 100.
                    if ((currentX - lastTouchX) > 0) { // 手指向右滑动
                        return true; // 拦截事件
                    }
                    lastTouchX = currentX;
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = null;

        // This compares the entry count, not the keys. With positions 0 and 5 registered,
        // currentPage 1 passes and get returns null, hence the null check below.
        if (positionViews.size() > currentPage) {
            view = positionViews.get(currentPage);
            if (view != null) {
                // UNSPECIFIED height lets the page report its full content height instead of being
                // capped by the parent.
                int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                view.measure(widthMeasureSpec, measureSpec);
                currentChildHeight = view.getMeasuredHeight();
            }
        }
        // EXACTLY makes super.onMeasure lay the pages out at the page's measured height.
        int measureSpec = MeasureSpec.makeMeasureSpec(currentChildHeight, MeasureSpec.EXACTLY);
        try {
            setMeasuredDimension(widthMeasureSpec, measureSpec);
            super.onMeasure(widthMeasureSpec, measureSpec);
        } catch (Exception e) {

        }
    }

}
