package com.networkbench.agent.impl.data.action;

/**
 * The state flags of a user action.
 */
public class ActionState {

    public enum ActionFlag {
        NONE(0),
        NORMAL(0),
        FAILURE(1),
        ERROR(2),
        SLOW(4);

        private final int value;

        ActionFlag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
