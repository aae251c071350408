package net;

import session.LogBuffer;

/** Writes events into the operation log ({@link LogBuffer}). */
public final class EventLog {

    private static final EventLog INSTANCE = new EventLog();

    private EventLog() {
    }

    public static EventLog getInstance() {
        return INSTANCE;
    }

    public void log(String message, boolean withTime, boolean flush) {
        LogBuffer.getInstance().append(message, withTime, flush);
    }
}
