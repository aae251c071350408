package app.transition.compat;

/** The view operations on Android 23 and later (the same public methods as {@link ViewUtilsApi22}). */
public class ViewUtilsApi23 extends ViewUtilsApi22 {
}
