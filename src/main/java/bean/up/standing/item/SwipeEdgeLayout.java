package bean.up.standing.item;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe-back layout ({@link EmotionPorch}) under the name the swipe delegate hands out.
 */
public class SwipeEdgeLayout extends EmotionPorch {

    public SwipeEdgeLayout(Context context) {
        super(context);
    }

    public SwipeEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
