package tracking;

import session.LogBuffer;

/**
 * 用户操作事件记录：带时间记入操作日志。
 */
public class EventLog {

    public static void record(String event, String detail) {
        LogBuffer.getInstance().append(event + " " + detail, true, false);
    }
}
