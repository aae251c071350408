package app.transition.compat;

/** The view operations on Android 22 and later (the same public methods as {@link ViewUtilsDefault}). */
public class ViewUtilsApi22 extends ViewUtilsDefault {
}
