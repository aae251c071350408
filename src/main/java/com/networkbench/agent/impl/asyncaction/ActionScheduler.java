package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.asyncaction.queue.AsyncActionManager;
import com.networkbench.agent.impl.data.type.TraceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts and ends traced actions, and keeps the page timings waiting for their actions.
 */
public class ActionScheduler {
    private static final int MAX_TRACES = 50;
    private static final ActionScheduler INSTANCE = new ActionScheduler();

    private final List<AsyncAction> running = new ArrayList<AsyncAction>();
    private final List<TraceData> traces = new ArrayList<TraceData>();

    public static ActionScheduler getInstance() {
        return INSTANCE;
    }

    /** Starts the action now. */
    public synchronized void schedule(AsyncAction action) {
        if (action == null) {
            return;
        }
        if (action.getStartTime() <= 0) {
            action.setStartTime(System.currentTimeMillis());
        }
        running.add(action);
    }

    /** Ends the action at the given time and tells the waiting work. */
    public void schedule(AsyncAction action, long endTime) {
        if (action == null) {
            return;
        }
        synchronized (this) {
            action.setEndTime(endTime);
            running.remove(action);
        }
        AsyncActionManager.INSTANCE.notifyAll(endTime, action.getName());
    }

    public synchronized void enqueue(TraceData timing) {
        if (timing == null) {
            return;
        }
        if (traces.size() >= MAX_TRACES) {
            traces.remove(0);
        }
        traces.add(timing);
    }

    public synchronized List<TraceData> drainTraces() {
        List<TraceData> taken = new ArrayList<TraceData>(traces);
        traces.clear();
        return taken;
    }

    public synchronized List<AsyncAction> getRunning() {
        return new ArrayList<AsyncAction>(running);
    }
}
