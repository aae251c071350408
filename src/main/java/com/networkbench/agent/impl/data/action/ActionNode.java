package com.networkbench.agent.impl.data.action;

/**
 * A node of the user action tree (an action with its child and next actions).
 */
public class ActionNode extends UserAction2 {
    public ActionNode(long startTime, int endTime, String actionName) {
        super(startTime, endTime, actionName);
    }
}
