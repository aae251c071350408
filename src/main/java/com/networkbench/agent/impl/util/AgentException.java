package com.networkbench.agent.impl.util;

/**
 * A step of the agent that could not be done (nothing to send, a report that cannot be built).
 */
public class AgentException extends Exception {
    public AgentException(String message) {
        super(message);
    }
}
