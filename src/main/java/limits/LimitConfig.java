package limits;

/** How many times a login may be retried before it gives up. */
public final class LimitConfig {

    public static int maxCount = 10;

    private LimitConfig() {
    }

    public static int getMaxCount() {
        return maxCount;
    }
}
