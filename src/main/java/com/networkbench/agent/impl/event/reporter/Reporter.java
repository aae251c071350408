package com.networkbench.agent.impl.event.reporter;

import com.networkbench.agent.impl.dispatch.Event2;
import com.networkbench.agent.impl.dispatch.reporter.EventProducer;
import com.networkbench.agent.impl.event.AgentEvent;
import com.networkbench.agent.impl.event.EventType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collects the events of one type until the dispatcher takes them.
 */
public class Reporter implements EventProducer {
    private final EventType eventType;
    private final List<Event2> events = new ArrayList<Event2>();

    public Reporter(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void reportEvent(AgentEvent event) {
        if (event == null) {
            return;
        }
        synchronized (events) {
            events.add(event);
        }
    }

    public void reportTransaction(AgentEvent event) {
        reportEvent(event);
    }

    @Override
    public Collection<Event2> getEvents() {
        synchronized (events) {
            List<Event2> taken = new ArrayList<Event2>(events);
            events.clear();
            return taken;
        }
    }
}
