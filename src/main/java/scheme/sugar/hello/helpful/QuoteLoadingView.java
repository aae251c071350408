package scheme.sugar.hello.helpful;

import android.content.Context;
import android.util.AttributeSet;

/** 行情加载中的转动图标（即 {@link LoadingAnimView}）。 */
public class QuoteLoadingView extends LoadingAnimView {

    public QuoteLoadingView(Context context) {
        super(context);
    }

    public QuoteLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
