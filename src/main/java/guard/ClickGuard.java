package guard;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Guards against repeated clicks: a click that follows the last one within the interval is refused.
 */
public final class ClickGuard {

    public static final long INTERVAL = 500L;
    public static final int MAX_COUNT = 99;

    private static long lastClick;

    private ClickGuard() {
    }

    /** True when this click comes within {@link #INTERVAL} of the last one; records this click. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < INTERVAL;
        lastClick = now;
        return fast;
    }

    public static boolean isDoubleClick() {
        return isFastClick();
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean isRepeatClick() {
        return isFastClick();
    }

    public static boolean isRapidClick() {
        return isFastClick();
    }

    public static boolean check() {
        return isFastClick();
    }

    /** True when the given moment lies within {@link #INTERVAL} of the last recorded click. */
    public static synchronized boolean isGuarded(long time) {
        return time - lastClick < INTERVAL;
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** A message may be shown only when it has text. */
    public static boolean allow(String text) {
        return isNotEmpty(text);
    }

    /** Shows a badge count, capped at {@link #MAX_COUNT}+. */
    public static void showCount(int count, TextView view) {
        if (view == null) {
            return;
        }
        view.setText(count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count));
    }
}
