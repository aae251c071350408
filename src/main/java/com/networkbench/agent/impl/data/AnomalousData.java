package com.networkbench.agent.impl.data;

import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

/**
 * An anomaly (an error the app caught, an ANR) as the anomaly callback hands it over.
 */
public class AnomalousData {
    public int type;
    private final Throwable throwable;
    private final long threadId;
    private final String threadName;
    private final JsonArray imageUuid = new JsonArray();

    public AnomalousData(int type, Throwable throwable) {
        this.type = type;
        this.throwable = throwable;
        Thread t = Thread.currentThread();
        this.threadId = t.getId();
        this.threadName = t.getName();
    }

    public String getThrowable() {
        return throwable == null ? "" : throwable.toString();
    }

    public long getThreadId() {
        return threadId;
    }

    public String getThreadName() {
        return threadName;
    }

    public JsonArray getImageUuid() {
        return imageUuid;
    }

    /** [thread id, thread name, stack] of the throwable. */
    public JsonArray getAllStacktrace() {
        JsonArray all = new JsonArray();
        if (throwable == null) {
            return all;
        }
        JsonArray row = new JsonArray();
        row.add(new JsonPrimitive(threadId));
        row.add(new JsonPrimitive(threadName == null ? "" : threadName));
        row.add(new JsonPrimitive(AgentUtils.getStackTrace(100, throwable).toString()));
        all.add(row);
        return all;
    }
}
