package click;

/**
 * Guards against repeated clicks: a click within MIN_INTERVAL ms of the last one counts as fast.
 */
public class ClickGuard {

    public static final long MIN_INTERVAL = 500L;

    public static long lastClickTime = 0L;

    /** True when called again within MIN_INTERVAL ms; the call counts as the last click. */
    public static synchronized boolean isInCooldown(long now) {
        boolean fast = lastClickTime != 0L && now - lastClickTime >= 0 && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastClick() {
        return isInCooldown(System.currentTimeMillis());
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean isRepeatedClick() {
        return isFastClick();
    }

    public static boolean isGuarded() {
        return isFastClick();
    }

    public static boolean isBlocked() {
        return isFastClick();
    }

    public static boolean isWithinPeriod(long now) {
        return isInCooldown(now);
    }
}
