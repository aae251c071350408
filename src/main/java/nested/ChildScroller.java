package nested;

import androidx.core.view.NestedScrollingChild;

/**
 * A view that scrolls inside a nested-scrolling parent (the AndroidX nested-scrolling child).
 */
public interface ChildScroller extends NestedScrollingChild {
}
