package diagnostics;

import session.LogBuffer;

/**
 * Writes operation logs into the app's log buffer ({@link LogBuffer}).
 */
public final class BugFenceHelper {

    private static final BugFenceHelper instance = new BugFenceHelper();

    private BugFenceHelper() {
    }

    public static BugFenceHelper getInstance() {
        return instance;
    }

    /**
     * @param msg      the log line
     * @param withTime whether the time is put before it
     * @param flush    whether the buffer is written to its file at once
     */
    public void appendLog(String msg, boolean withTime, boolean flush) {
        LogBuffer.getInstance().append(msg, withTime, flush);
    }
}
