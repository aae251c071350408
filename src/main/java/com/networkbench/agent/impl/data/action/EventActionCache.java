/*
 * Tracks in-progress named actions in a static map and moves ended ones to a finished list until
 * the next harvest flush. The expected order is startAction, then transaction events fed through
 * dispatchEvent, then endAction, and finally flushActions, which hands finished actions to the
 * harvest data. Every method is static synchronized on the class, so these calls run one at a
 * time.
 */
package com.networkbench.agent.impl.data.action;

import app.text2.StringHelper;

import com.networkbench.agent.impl.event.transaction.TransactionEvent;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventActionCache {
    /**
     * Keyed by event name. An entry stays here after it is ended and reported, and it keeps
     * receiving events until it is replaced by a restart or removed on expiry.
     */
    public static ConcurrentHashMap<String, EventAction> actions = new ConcurrentHashMap();

    public static List<EventAction> finishedActions = new CopyOnWriteArrayList<>();

    private static final AgentLogger log = LoggerFactory.getLogger();

    public static synchronized void dispatchEvent(TransactionEvent event) {
        if (!AgentConfig.getInstance().isActionTrackingEnabled()) {
            return;
        }

        // With no open actions there is nothing to do; otherwise each event goes to every tracked
        // action, and each window filters by time when it renders.
        if (actions.size() == 0) {
            return;
        }

        for (EventAction action : actions.values()) {
            action.timeline.addEvent(event);
        }
    }

    public static synchronized void startAction(String eventName) {
        // A name that is still running and not yet reported is left untouched, so a repeated start
        // does not reset its start time.
        if (actions.get(eventName) != null) {
            EventAction actionInfo = actions.get(eventName);
            if (!actionInfo.reported) {
                return;
            } else {
                actions.remove(actionInfo);
            }
        }

        // The new action captures the current screen name at start, and put replaces any earlier
        // entry under the same name.
        EventAction actionInfo = new EventAction(eventName, Harvest.currentActivityOrFragmentName);
        actions.put(eventName, actionInfo);
    }

    public static synchronized void endAction(String eventName, String tag, Map<String, Object> params) {
        EventAction actionInfo = actions.get(eventName);

        if (actionInfo != null) {
            // For example, an action created at 10000 and ended at 75000 has run 65000 ms, which
            // is over the 60000 limit, so it is dropped without being reported.
            if (System.currentTimeMillis() - actionInfo.getCreatedTime() > 60 * 1000) {
                //超过一分钟则认为无效
                log.debug(StringHelper.combine("", ""));
                actions.remove(eventName);
                return;
            }
            // Only the first end of an action is recorded; later ends for an already reported
            // action change nothing.
            if (actionInfo.reported == false) {
                actionInfo.timeline.setEndTime(System.currentTimeMillis());
                actionInfo.setParams(params);
                actionInfo.setTag(tag);
                finishedActions.add(actionInfo);
                actionInfo.reported = true;
            }
        }
    }

    public static synchronized void flushActions() {
        // Moves each finished action into the harvest data's event action list, then empties the
        // queue so each one is handed over once.
        for (EventAction action : finishedActions) {
            Harvest.getInstance().getHarvestData().getNbsEventActions().add(action);
        }
        finishedActions.clear();
    }
}
