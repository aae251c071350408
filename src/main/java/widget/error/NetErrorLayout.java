package widget.error;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The network error notice ({@link ui.widget.error.NetErrorView}) under the name these screens use.
 */
public class NetErrorLayout extends ui.widget.error.NetErrorView {

    public NetErrorLayout(Context context) {
        super(context);
    }

    public NetErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
