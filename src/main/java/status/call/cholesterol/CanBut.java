/*
 * A ViewPager whose swiping can be switched off: while locked is true, both touch hooks return
 * false, so the pager neither takes nor handles drags and stays on its page.
 */
package status.call.cholesterol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CanBut extends ViewPager {
 
    public boolean locked = false;
    
    public CanBut(Context c) {
        super(c);
    }

	public CanBut(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public void setLock(boolean onOff) {
        locked = onOff;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked) {
            // An IllegalArgumentException from the base interception is swallowed and treated as
            // no interception, so the gesture still reaches the children.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                // 父类抛出异常时不拦截
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !locked && super.onTouchEvent(e);
    }
}
