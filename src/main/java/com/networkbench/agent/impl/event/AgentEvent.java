package com.networkbench.agent.impl.event;

import com.networkbench.agent.impl.dispatch.Event2;

/**
 * An event the agent records (a request, a failed request, an error).
 */
public interface AgentEvent extends Event2 {
    EventType getEventType();
}
