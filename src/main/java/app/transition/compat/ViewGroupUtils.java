/*
 * Provides ViewGroup helpers that call the public platform method on API 29 and above and fall
 * back on older releases: child drawing order goes through a hidden method found by reflection,
 * and layout suppression goes through a direct call guarded by a static flag. Overlays are always
 * wrapped in ViewGroupOverlayApi18.
 */
package app.transition.compat;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewGroupUtils {
    public static boolean suppressLayoutAllowed = true;
    public static Method getChildDrawingOrderMethod;
    public static boolean getChildDrawingOrderFetched;
    /**
     * Below API 29 the hidden two-argument method is looked up once and cached; the fetched flag
     * is set even when lookup fails, so a missing method is never searched for again and i is
     * returned unchanged.
     */
    public static int getChildDrawingOrder(ViewGroup viewGroup, int i) {
        if (Build.VERSION.SDK_INT >= 29) {
            return viewGroup.getChildDrawingOrder(i);
        }
        else {
            if (!getChildDrawingOrderFetched) {
                try {
                    getChildDrawingOrderMethod = ViewGroup.class.getDeclaredMethod(
                            "getChildDrawingOrder", new Class[] { int.class, int.class });
                    getChildDrawingOrderMethod.setAccessible(true);
                } catch (NoSuchMethodException ignored) {
                }
                getChildDrawingOrderFetched = true;
            }

            Method method = getChildDrawingOrderMethod;
            if (method != null) {
                try {
                    // The hidden method takes the child count first, then the index.
                    return (Integer) method.invoke(viewGroup, viewGroup.getChildCount(), i);
                } catch (IllegalAccessException | InvocationTargetException ignored) {}
            }
            return i;
        }
    }

    @SuppressLint({"NewApi"})
    public static void suppressLayoutApi18(ViewGroup viewGroup, boolean z) {
        if (suppressLayoutAllowed) {
            try {
                viewGroup.suppressLayout(z);
            } catch (NoSuchMethodError e) {
                // After the first NoSuchMethodError, later calls skip suppressLayout entirely.
                suppressLayoutAllowed = false;
            }
        }
    }

    /**
     * Compatibility version of {@code ViewGroup#suppressLayout(boolean)}.
     */
    public static void suppressLayout(ViewGroup viewGroup, boolean z) {
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(z);
        }
        else {
            suppressLayoutApi18(viewGroup, z);
        }
    }

    /**
     * Returns an overlay wrapper for this view group.
     *
     * @param viewGroup a ViewGroup
     * @return The overlay for this view group.
     */
    public static ViewGroupOverlayImpl createOverlay(ViewGroup viewGroup) {
        return new ViewGroupOverlayApi18(viewGroup);
    }
}
