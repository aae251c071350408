package nested;

import android.view.View;

import androidx.core.view.NestedScrollingChildHelper;

/**
 * Passes a nested-scrolling child's scrolls and flings to its parent (AndroidX helper).
 */
public class ScrollChildHelper extends NestedScrollingChildHelper {

    public ScrollChildHelper(View view) {
        super(view);
    }
}
