/*
 * Keeps ordered lists of producers and consumers. On each dispatch it drains all producers into
 * one list and delivers every event to each consumer whose state equals the event's kind.
 * Duplicate registrations are refused. Consumer changes hold the same consumers lock that delivery
 * holds, so no consumer is added or removed during a delivery.
 */
package com.networkbench.agent.impl.dispatch;

import com.networkbench.agent.impl.dispatch.action.ActionConsumer;
import com.networkbench.agent.impl.dispatch.reporter.EventProducer;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 事件分发器
 *
 */
public class EventDispatcher {
    private static final AgentLogger log = LoggerFactory.getLogger();
    public final Collection<EventProducer> producers = new ArrayList<EventProducer>();
    public final Collection<ActionConsumer> consumers = new ArrayList<ActionConsumer>();

    public void addProducer(EventProducer producer) {
        // Duplicate producers are ignored silently, whereas addConsumer logs an error for
        // duplicates.
        if (producers.contains(producer))
            return;

        producers.add(producer);
    }

    public void removeProducer(EventProducer producer) {
        if (!producers.contains(producer))
            return;

        producers.remove(producer);
    }

    /**
     * 添加Consumer
     */
    public void addConsumer(ActionConsumer consumer) {
        synchronized (consumers) {
            if (consumers.contains(consumer)) {
                log.error(f9.a_2.a("", "") + consumer + f9.a_2.a("", ""));

                return;
            }

            consumers.add(consumer);
        }
    }

    /**
     * 移除Consumer
     */
    public void removeConsumer(ActionConsumer consumer) {
        synchronized (consumers) {
            if (!consumers.contains(consumer)) {
                log.error(f9.a_2.a("", "") + consumer + f9.a_2.a("", ""));

                return;
            }

            consumers.remove(consumer);
        }
    }

    /**
     * Event收集器
     */
    private List<Event2> collectEvents() {
        List<Event2> allEvents = new ArrayList<Event2>();

        // Producers are polled in registration order, which under DispatchManager is the
        // transaction collector, then the activity reporter, then the error reporter.
        for (EventProducer producer : producers) {
            Collection<Event2> events = producer.getEvents();

            if (events.size() > 0) {
                allEvents.addAll(events);

            }
        }

        return allEvents;
    }

    /**
     * 事件分发器
     */
    public void dispatch() {
        // Any Throwable from collecting or delivering is logged and swallowed, so a failing
        // producer or consumer ends that round without the exception reaching the caller.
        try {
            log.debug(f9.a_2.a("", ""));

            deliver(collectEvents());
        } catch (Throwable t) {
            log.error(f9.a_2.a("", ""), t);
        }
    }

    /**
     * 事件送达器
     */
    private void deliver(List<Event2> events) {
        if (events.size() <= 0) {
            return;
        }
        synchronized (consumers) {
            // Consumers form the outer loop, so each consumer sees all of its matching events
            // before the next consumer starts, and kinds are compared by identity.
            for (ActionConsumer consumer : consumers) {
                for (Event2 event : new ArrayList<Event2>(events)) {
                    if (consumer.getState() == event.getScene()) {
                        consumer.onEvent(event);

                    }
                }
            }
        }
    }


}
