package com.networkbench.agent.impl.data.type;

/**
 * The agent's run state.
 */
public class AgentStatus {
    public static volatile State current = State.STOPPED;

    public enum State {
        STOPPED(0),
        STARTING(1),
        RUNNING(2),
        DISABLED(3);

        private final int code;

        State(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
