package com.networkbench.agent.impl.event;

import com.networkbench.agent.impl.dispatch.EventKind;

/**
 * Kinds of agent events and the consumer kind each is dispatched to.
 */
public enum EventType {
    ACTIVITY(EventKind.HTTP_TRANSACTION),
    ERROR(EventKind.WEBVIEW_EVENT),
    TRANSACTION(EventKind.HTTP_ERROR);

    private final EventKind kind;

    EventType(EventKind kind) {
        this.kind = kind;
    }

    public EventKind getKind() {
        return kind;
    }
}
