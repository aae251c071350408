package com.networkbench.agent.impl.dispatch.action;

import com.networkbench.agent.impl.dispatch.Event2;
import com.networkbench.agent.impl.dispatch.EventKind;

/**
 * Takes the events of one kind from the dispatcher.
 */
public interface ActionConsumer {
    EventKind getState();

    void onEvent(Event2 event);
}
