package com.networkbench.agent.impl.dispatch.action;

import com.networkbench.agent.impl.dispatch.Event2;
import com.networkbench.agent.impl.dispatch.EventKind;

/**
 * A consumer of one kind of event that also filters what the harvest holds before it is sent.
 */
public abstract class BaseActionConsumer implements ActionConsumer {
    private final EventKind state;

    public BaseActionConsumer(EventKind state) {
        this.state = state;
    }

    @Override
    public EventKind getState() {
        return state;
    }

    @Override
    public void onEvent(Event2 event) {
    }

    /** Called before each harvest; drops or corrects the data collected so far. */
    public void onHarvestFilter() {
    }
}
