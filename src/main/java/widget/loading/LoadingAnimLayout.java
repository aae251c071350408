package widget.loading;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pulsing loading layout ({@link scheme.sugar.hello.helpful.AssociateEffort}) under the name these screens use.
 */
public class LoadingAnimLayout extends scheme.sugar.hello.helpful.AssociateEffort {

    public LoadingAnimLayout(Context context) {
        super(context);
    }

    public LoadingAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
