package ui.common.view.title;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title bar ({@link expand.market.again.mystery.ChinesePublication}) under the name these screens use.
 */
public class TitleBar extends expand.market.again.mystery.ChinesePublication {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
