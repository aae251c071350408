package com.networkbench.agent.impl.log;

/**
 * Hands out the agent's logger (one for the whole agent, tagged as the agent).
 */
public class LoggerFactory {
    private static final AgentLogger LOGGER = new AgentLogger2();

    public static AgentLogger getLogger() {
        return LOGGER;
    }

    public static AgentLogger getInstance() {
        return LOGGER;
    }
}
