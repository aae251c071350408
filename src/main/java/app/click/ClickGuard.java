package app.click;

/**
 * 防止连续点击：两次点击间隔小于阈值时视为重复点击。
 */
public final class ClickGuard {

    public static final long FAST_INTERVAL = 500L;
    public static final long RAPID_INTERVAL = 1000L;

    private static long lastFastClick;
    private static long lastRapidClick;

    private ClickGuard() {
    }

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastFastClick < FAST_INTERVAL;
        lastFastClick = now;
        return fast;
    }

    public static synchronized boolean isRapidClick() {
        long now = System.currentTimeMillis();
        boolean rapid = now - lastRapidClick < RAPID_INTERVAL;
        lastRapidClick = now;
        return rapid;
    }
}
