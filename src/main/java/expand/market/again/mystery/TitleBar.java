package expand.market.again.mystery;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The screens' title bar ({@link ChinesePublication}) under the name these screens use.
 */
public class TitleBar extends ChinesePublication {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
