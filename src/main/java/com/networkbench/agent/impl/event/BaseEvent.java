package com.networkbench.agent.impl.event;

import com.networkbench.agent.impl.dispatch.EventKind;

/**
 * Base of the agent's events: its type and when it happened.
 */
public class BaseEvent implements AgentEvent {
    private final EventType eventType;
    private long timestamp;

    public BaseEvent(EventType eventType) {
        this.eventType = eventType;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public EventType getEventType() {
        return eventType;
    }

    @Override
    public EventKind getScene() {
        return eventType.getKind();
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }
}
