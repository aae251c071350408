package widget.neterror;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The network error notice ({@link ui.widget.error.NetErrorView}) under the name these screens use.
 */
public class NetErrorView extends ui.widget.error.NetErrorView {

    public NetErrorView(Context context) {
        super(context);
    }

    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
