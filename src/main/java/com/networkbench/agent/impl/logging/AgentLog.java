package com.networkbench.agent.impl.logging;

/**
 * The agent's static log front, under the name these callers use.
 */
public class AgentLog extends com.networkbench.agent.impl.log.AgentLog {
}
