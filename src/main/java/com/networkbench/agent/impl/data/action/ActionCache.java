/*
 * Tracks named user actions in a static map keyed by prefixed name and copies every recorded
 * transaction event into each action that is still open. When an action ends, its end time is
 * stamped, it is queued for harvest if it lasted at most 18000 ms, and it is removed from the map.
 * All three methods synchronize on the class, so starting, ending and recording do not interleave
 * with each other, although the public map can still be touched directly.
 */
package com.networkbench.agent.impl.data.action;

import android.text.TextUtils;

import app.text2.StringHelper;
import com.networkbench.agent.impl.event.transaction.TransactionEvent;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

import java.util.concurrent.ConcurrentHashMap;

public class ActionCache {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    // key: actionName
    public static ConcurrentHashMap<String, UserActionData> actions = new ConcurrentHashMap<>();

    public static synchronized void addEvent(TransactionEvent transaction) {
        // Stamps the event with the recording thread's id and name before fan-out, overwriting
        // whatever those fields held.
        transaction.timestamp2 = Thread.currentThread().getId();
        transaction.summary = Thread.currentThread().getName();

        // Every open action receives the same event instance, so an event recorded while two
        // actions are open is counted in both.
        for (final UserActionData eventAction : actions.values()) {
            eventAction.metricsStats.events.add(transaction);
        }
    }

    public static synchronized UserActionData endAction(String actionName) {
        // Any Throwable raised here, including one from Harvest, is swallowed and the method
        // returns null.
        try {
            UserActionData endAction = null;
            if (TextUtils.isEmpty(actionName)) {
                return endAction;
            }
            // Names without the StringHelper prefix get it prepended, so a bare name and its
            // prefixed form resolve to the same key; startAction applies the same rule.
            if(!actionName.contains(StringHelper.combine("", ""))){
                actionName = StringHelper.combine("", "")+actionName;
            }
            endAction = actions.get(actionName);
            if (endAction != null) {
                endAction.setEndTime(System.currentTimeMillis());
                // Only actions of 18000 ms or less reach the harvest queue; longer ones are still
                // removed from the map and returned.
                if (endAction.getElapsedTime() <= 18000) {
                    logger.debug(StringHelper.combine("", ""));
                    Harvest.getInstance().getHarvestData().getNbsEventActions().add(endAction);
                }
                actions.remove(actionName);
                return endAction;
            }
        } catch (Throwable t) {
        }
        return null;
    }

    public static synchronized void startAction(String actionName) {
        try {
            if (TextUtils.isEmpty(actionName)) {
                return;
            }
            if(!actionName.contains(StringHelper.combine("", ""))){
                actionName = StringHelper.combine("", "")+actionName;
            }
            UserActionData startAction = actions.get(actionName);
            // Starting a name that is already open first ends the old entry, which may queue it,
            // and then replaces it with a fresh action whose end time is -1.
            if (startAction != null) {
                endAction(actionName);
            }
            startAction = new UserActionData(System.currentTimeMillis(), -1, actionName);
            actions.put(actionName, startAction);
        } catch (Throwable e) {
        }
    }
}
