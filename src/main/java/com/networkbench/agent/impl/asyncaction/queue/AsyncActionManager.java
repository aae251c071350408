/*
 * Keeps a process-wide list of AsyncAction objects in a copy-on-write list. addAction admits each
 * action at most once and only if valid, notifyAll passes a time and source string to every
 * action, and flushCompleted releases and drops finished ones. Each loop works on a snapshot, so
 * actions added meanwhile aren't seen by it.
 */
package com.networkbench.agent.impl.asyncaction.queue;

import com.networkbench.agent.impl.util.AgentLog;

import app.text2.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AsyncActionManager {
    private static final String TAG = StringHelper.combine("", "");

    public List<AsyncAction> actions = new CopyOnWriteArrayList<>();

    public static final AsyncActionManager INSTANCE = new AsyncActionManager();

    public List<AsyncAction> getActions() {
        return actions;
    }

    /**
     * Completed actions are collected first, released, then removed in one removeAll, so the
     * shared list changes only once.
     */
    public void flushCompleted() {
        List<AsyncAction> toRemove = new ArrayList<>();
        for (AsyncAction action : actions) {
            if (action.isCompleted()) {
                toRemove.add(action);
            }
        }
        for (AsyncAction action : toRemove) {
            action.release();
        }
        actions.removeAll(toRemove);
    }

    public void addAction(AsyncAction action) {
        // contains compares with equals; duplicates and invalid actions are logged and not added.
        if (actions.contains(action)) {
            AgentLog.e(TAG, StringHelper.combine("", ""));
            return;
        }
        if (action.isInvalid()) {
            AgentLog.e(TAG, StringHelper.combine("", "") + action.hashCode());
            return;
        }
        actions.add(action);
    }

    public void notifyAll(long time, String sourceData) {
        for (AsyncAction action : actions) {
            action.onNotify(time, sourceData);
        }
    }
}
