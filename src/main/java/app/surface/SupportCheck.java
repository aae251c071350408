/*
 * isSupported unconditionally returns true.
 */
package app.surface;

public class SupportCheck {

    public static boolean isSupported() {
        return true;
    }
}
