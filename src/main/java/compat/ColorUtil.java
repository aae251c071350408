package compat;

/**
 * Colours, drawables and permission checks through ContextCompat (those of app.compat.ColorUtil).
 */
public class ColorUtil extends app.compat.ColorUtil {
}
