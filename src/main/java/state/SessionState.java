package state;

/**
 * 登录会话的节流状态：短时间内重复进入被拒绝，推送别名设置的重试次数有限。
 */
public class SessionState {

    /** 两次进入之间的最短间隔 */
    public static final long MIN_INTERVAL = 1000L;
    /** 最多重试次数 */
    public static final int MAX_RETRIES = 3;

    private static long lastEnter = 0L;
    private static int retries = 0;

    /** 距上次进入已过最短间隔则记下本次并返回 true。 */
    public static synchronized boolean tryEnter() {
        long now = System.currentTimeMillis();
        if (lastEnter != 0L && now - lastEnter < MIN_INTERVAL) {
            return false;
        }
        lastEnter = now;
        return true;
    }

    /** 还可重试则计一次并返回 true。 */
    public static synchronized boolean shouldRetry() {
        if (retries >= MAX_RETRIES) {
            return false;
        }
        retries++;
        return true;
    }
}
