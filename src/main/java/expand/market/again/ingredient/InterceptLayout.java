package expand.market.again.ingredient;

import android.content.Context;
import android.util.AttributeSet;

/** The layout that can keep touches from its children ({@link layout.InterceptLayout}) under the name the K-line page uses. */
public class InterceptLayout extends layout.InterceptLayout {

    public InterceptLayout(Context context) {
        super(context);
    }

    public InterceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
