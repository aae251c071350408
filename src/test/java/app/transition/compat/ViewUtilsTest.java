package app.transition.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What transitions do to views: move a view's frame, fade it through the transition-alpha
 * property, and hold a parent's layout while they run.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void movesFadesAndHoldsLayout() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        parent.addView(child);

        ViewUtils.setLeftTopRightBottom(child, 1, 2, 31, 42);
        assertEquals(30, child.getWidth());
        assertEquals(40, child.getHeight());

        ViewUtils.TRANSLATION_ALPHA.set(child, 0.25f);
        assertEquals(0.25f, ViewUtils.TRANSLATION_ALPHA.get(child), 0f);
        assertEquals(1f, child.getAlpha(), 0f);

        ViewGroupUtils.suppressLayout(parent, true);
        assertTrue(parent.isLayoutSuppressed());
        ViewGroupUtils.suppressLayout(parent, false);
        assertFalse(parent.isLayoutSuppressed());
    }
}
