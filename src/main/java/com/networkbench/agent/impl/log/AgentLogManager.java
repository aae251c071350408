package com.networkbench.agent.impl.log;

public class AgentLogManager {
    public static AgentLogger getAgentLog() {
        return LoggerFactory.getLogger();
    }
}
