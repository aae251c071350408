/*
 * LinearLayout that leaves taps to its children but takes over a gesture once the finger moves
 * more than touchSlop pixels from where it went down. onInterceptTouchEvent stores the raw down
 * point and compares each move against it.
 */
package move.incorporate.encounter.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ScholarshipRecord extends LinearLayout{

    /**
     * 触发滑动的最短距离
     */
    public int touchSlop;

    public int downX;
    public int downY;

    public ScholarshipRecord(Context context) {
        super(context);
        init();
    }

    public ScholarshipRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScholarshipRecord(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init(){
        // Fixed at 10 raw pixels and not scaled by screen density.
        touchSlop = 10;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean isIntercept = false;
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                isIntercept = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates keep the distance correct even if this view moves; for
                // example, down at (100,200) and a move to (105,212) give deltaY 12 > 10, so the
                // gesture is intercepted.
                int deltaX = x - downX;
                int deltaY = y - downY;
                if(Math.abs(deltaX) > touchSlop
                        || Math.abs(deltaY) > touchSlop){
                    isIntercept=true;
                }
                break;

            case MotionEvent.ACTION_UP:
                break;
        }

        return isIntercept;
    }


}
