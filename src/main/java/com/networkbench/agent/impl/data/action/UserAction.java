package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.asyncaction.TimedAction;
import com.networkbench.agent.impl.asyncaction.queue.AsyncAction;
import com.networkbench.agent.impl.harvest.Harvest;

import java.util.HashMap;
import java.util.Map;

/**
 * A user action (a click, a named step) as it is harvested, waiting in the action queue until
 * it has ended.
 */
public class UserAction extends UserAction2 implements AsyncAction {
    public Map<String, String> extraParams = new HashMap<String, String>();
    private final boolean auto;
    private boolean harvested;

    public UserAction(TimedAction trace, String actionName) {
        super(trace.getStartTime(), 0, actionName);
        this.auto = false;
        if (trace.getEndTime() > 0) {
            setEndTime(trace.getEndTime());
        }
    }

    public UserAction(long startTime, long endTime, String actionName, boolean auto) {
        super(startTime, 0, actionName);
        this.auto = auto;
        if (endTime > 0) {
            setEndTime(endTime);
        }
    }

    public boolean isAuto() {
        return auto;
    }

    @Override
    public void execute() {
        if (harvested) {
            return;
        }
        harvested = true;
        Harvest.getInstance().getHarvestData().getNbsEventActions().addUserAction(this);
    }

    @Override
    public boolean shouldDiscard() {
        return actionName == null || actionName.length() == 0;
    }

    @Override
    public void onActionEnd(long endTime, String endingName) {
        if (this.endTime <= 0 && endingName != null && endingName.equals(actionName)) {
            setEndTime(endTime);
        }
    }

    @Override
    public boolean isExpired() {
        return this.endTime > 0;
    }
}
