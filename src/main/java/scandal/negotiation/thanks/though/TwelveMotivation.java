/*
 * A NestedScrollView that stops taking over drag gestures while the shared static flag
 * PopReport.isFetching is true, so the move events keep going to the child. The flag is cleared at
 * every finger-down, so it only affects a gesture if it is set again after that gesture's down
 * event.
 */
package scandal.negotiation.thanks.though;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import menu.beach.owner.wear.PopReport;

public class TwelveMotivation extends NestedScrollView {



    public TwelveMotivation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TwelveMotivation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwelveMotivation(Context context) {
        super(context);
    }

    // 按下时清除标记；标记为真时不拦截滑动事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            PopReport.isFetching=false;
        }else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning false leaves this move to the child and skips the parent's drag detection;
            // every other action falls through to the normal logic.
            if (PopReport.isFetching)
                return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
