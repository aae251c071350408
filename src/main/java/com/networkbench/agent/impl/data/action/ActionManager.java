/*
 * Maintains one active UserAction2 tree and an index of its nodes keyed by view code. startAction
 * roots the first automatic action and nests later ones beneath it; attachEvent tags each network
 * event with the current action's name and adds it to that action's stats. finishAction stamps end
 * times and, once the root itself finishes, queues the root for harvest and clears all state. The
 * fields are public static; startAction and both finish methods synchronize on the class, but
 * attachEvent does not.
 */
package com.networkbench.agent.impl.data.action;

import app.text2.StringHelper;
import com.networkbench.agent.impl.data.type.SlowStartState;
import com.networkbench.agent.impl.event.transaction.TransactionEvent;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.transaction.data.HttpTransactionData;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionManager {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    public static UserAction2 activeAction = null;
    public static ConcurrentHashMap<Integer, UserAction2> actionsById = new ConcurrentHashMap<>();
    public static UserAction2 pendingAction = null;

    public static void attachEvent(TransactionEvent event) {
        if (activeAction == null && pendingAction == null) {
            return;
        }

        // timestamp2 becomes the thread id plus a random value from 1 to 20, and summary appends
        // it to the thread name; for example, thread 7 named "main" drawing 4 yields 12 and
        // "main12".
        event.timestamp2 = Thread.currentThread().getId() + new SecureRandom().nextInt(20) + 1;
        event.summary = Thread.currentThread().getName() + event.timestamp2;

        HttpTransactionData txData = event.getTransactionData();
        // When both exist, the active action wins over the pending one, for the name here and for
        // the stats below.
        txData.setActionName(activeAction == null ? pendingAction.actionName : activeAction.actionName);

        if (activeAction != null && activeAction.stats != null) {
            activeAction.stats.addEvent(event);
        } else if (pendingAction != null && pendingAction.stats != null) {
            pendingAction.stats.addEvent(event);
        }
    }

    public static synchronized void startAction(SlowStartState.ListenerActionType type, String id, boolean auto, int viewCode, long timeStamp, int frontViewCode) {
        // Non-automatic starts are ignored entirely, including the Harvest bookkeeping.
        if (!auto) {
            return;
        }

        Harvest.addActionAndInteraction(StringHelper.combine("", "")+type.name(), id, id);
        // The action and interaction are reported to Harvest before the disabled check, so that
        // call happens even when harvesting is off.
        if (Harvest.isDisabled()) {
            return;
        }

        ActionTracker.currentActionName = id;
        ActionTracker.setActionData(type.name(), id, id, viewCode);

        UserAction2 action = new UserAction2(timeStamp, -1, id);

        if (activeAction == null) {
            activeAction = action;
        } else {
            // appendChild descends the child chain, so each new action becomes the deepest
            // descendant rather than a sibling.
            activeAction.appendChild(activeAction, action);
        }

        // Every node's override time is the root's start, so detail offsets for all nodes are
        // measured from the root.
        action.setOverrideTime(activeAction.startTime);
        // Stored under frontViewCode while the finish methods look up by viewCode, so callers must
        // pass the same code to both.
        actionsById.put(frontViewCode, action);
    }

    public static synchronized UserAction2 finishActionWithAttributes(int viewCode, long timeStamp, String name, Map<String, Object> attributes) {

        UserAction2 action = actionsById.get(viewCode);
        if (action == null) {
            return null;
        }

        if (attributes != null && attributes.size() > 0) {
            action.attributes.putAll(attributes);
        }

        action.setCustomName(name);

        // finishAction looks up the same key again, so the attributes and custom name are in place
        // before the end time is stamped.
        return finishAction(viewCode, timeStamp);
    }

    public static synchronized UserAction2 finishAction(int viewCode, long timeStamp) {
        UserAction2 action = actionsById.get(viewCode);
        if (action == null) {
            return null;
        }

        action.setEndTime(timeStamp);
        // With no active root, the end time is still set, but null is returned.
        if (activeAction == null) {
            return null;
        }

        // Only finishing the root queues it and clears the index; finishing a nested action just
        // stamps and returns it.
        if (action.equals(activeAction)) {
            if (action.getDuration() <= 18000) {
                logger.debug(StringHelper.combine("", ""));
                Harvest.getInstance().getHarvestData().getNbsEventActions().add(action);
            }
            logger.debug(StringHelper.combine("", "")+ action.asJsonArray());
            activeAction = null;
            actionsById.clear();
        }

        // Reached for both root and nested actions, so finishing any tracked action clears the
        // current name.
        ActionTracker.currentActionName= "";
        return action;

    }
}
