/*
 * Static facade over a ViewUtilsImpl chosen once by SDK level when the class loads: API 29 and up,
 * 23 to 28, 22, or a default for older releases. Matrix transforms, frame setting, transition
 * visibility and alpha calls all forward to that instance. Two Property objects expose transition
 * alpha and clip bounds to property animators, and the window-id and overlay factories build a new
 * wrapper on every call.
 */
package app.transition.compat;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import app.view.ViewHelper;

public class ViewUtils {
    /**
     * Reads and writes through getTransitionAlpha and setTransitionAlpha, so animating this
     * property goes through the selected impl.
     */
    public static final Property<View, Float> TRANSLATION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
        @Override
        public Float get(View view) {
            return getTransitionAlpha(view);
        }
        @Override
        public void set(View view, Float alpha) {
            setTransitionAlpha(view, alpha);
        }
    };
    /**
     * Clip bounds are read and written through ViewHelper, not through impl.
     */
    public static final Property<View, Rect> CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds") {
        @Override
        public Rect get(View view) {
            return ViewHelper.getClipBounds(view);
        }
        @Override
        public void set(View view, Rect clip) {
            ViewHelper.setClipBounds(view, clip);
        }
    };
    public static ViewUtilsImpl impl;
    static {
        // Checks run from the highest level down, so each device gets the most specific
        // implementation it qualifies for, e.g. API 25 gets ViewUtilsApi23.
        if (Build.VERSION.SDK_INT>=29) impl = new ViewUtilsApi29();
        else if (Build.VERSION.SDK_INT>=23) impl = new ViewUtilsApi23();
        else if (Build.VERSION.SDK_INT>=22) impl = new ViewUtilsApi22();
        else impl = new ViewUtilsDefault();
    }
    public static WindowIdImpl getWindowId(View view) {
        return new ViewWindowId(view);
    }
    public static void transformMatrixToGlobal(View view, Matrix matrix) {
        impl.transformMatrixToGlobal(view, matrix);
    }
    public static void transformMatrixToLocal(View view, Matrix matrix) {
        impl.transformMatrixToLocal(view, matrix);
    }
    public static void setAnimationMatrix(View view, Matrix matrix) {
        impl.setAnimationMatrix(view, matrix);
    }
    public static void setLeftTopRightBottom(View view, int left, int top, int right,
                                             int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }
    public static void setTransitionVisibility(View view, int visibility) {
        impl.setTransitionVisibility(view, visibility);
    }
    public static void saveNonTransitionAlpha(View view) {
        impl.saveNonTransitionAlpha(view);
    }
    public static void clearNonTransitionAlpha(View view) {
        impl.clearNonTransitionAlpha(view);
    }
    public static void setTransitionAlpha(View view, float alpha) {
        impl.setTransitionAlpha(view, alpha);
    }
    public static float getTransitionAlpha(View view) {
        return impl.getTransitionAlpha(view);
    }
    /**
     * Returns an overlay wrapper for this view.
     * @param view a View
     * @return The overlay for this view.
     */
    public static OverlayImpl createViewOverlay(View view) {
        return new ViewOverlayApi14(view);
    }
}
