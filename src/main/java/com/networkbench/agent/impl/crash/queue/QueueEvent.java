package com.networkbench.agent.impl.crash.queue;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;

/**
 * An event kept in the bounded event queue, known by its id.
 */
public abstract class QueueEvent extends HarvestableArray {
    public abstract String getEventId();
}
