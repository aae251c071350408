package no;

import java.util.HashMap;
import java.util.Map;

/**
 * Guards against repeated clicks: a click within MIN_INTERVAL ms of the last one counts as fast.
 */
public class ClickGuard {

    public static final long MIN_INTERVAL = 500L;

    public static long lastClickTime = 0L;

    public static final Map<String, Long> lastByKey = new HashMap<String, Long>();

    /** True when called again within MIN_INTERVAL ms; the call counts as the last click. */
    public static synchronized boolean isInCooldown(long now) {
        boolean fast = lastClickTime != 0L && now - lastClickTime >= 0 && now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastClick() {
        return isInCooldown(System.currentTimeMillis());
    }

    public static boolean isBusy() {
        return isFastClick();
    }

    /** True unless the same key was allowed within MIN_INTERVAL ms. */
    public static synchronized boolean allow(String key) {
        long now = System.currentTimeMillis();
        Long last = lastByKey.get(key);
        if (last != null && now - last >= 0 && now - last < MIN_INTERVAL) {
            return false;
        }
        lastByKey.put(key, now);
        return true;
    }
}
