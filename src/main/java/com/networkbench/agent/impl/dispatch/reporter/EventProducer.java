package com.networkbench.agent.impl.dispatch.reporter;

import com.networkbench.agent.impl.dispatch.Event2;

import java.util.Collection;

/**
 * Hands its pending events to the dispatcher.
 */
public interface EventProducer {
    Collection<Event2> getEvents();
}
