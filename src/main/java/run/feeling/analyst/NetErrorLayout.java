package run.feeling.analyst;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The no-network layout with its retry button ({@link WonderfulSake}) under the name these screens use.
 */
public class NetErrorLayout extends WonderfulSake {

    public NetErrorLayout(Context context) {
        super(context);
    }

    public NetErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetErrorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
