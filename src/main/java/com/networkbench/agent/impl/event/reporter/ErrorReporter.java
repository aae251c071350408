/*
 * Reporter fixed to the error event type, whose reportEvent only forwards to the inherited
 * implementation.
 */
package com.networkbench.agent.impl.event.reporter;

import com.networkbench.agent.impl.event.AgentEvent;
import com.networkbench.agent.impl.event.EventType;

public class ErrorReporter extends Reporter {
    public ErrorReporter() {
        super(EventType.ERROR);
    }

    @Override
    public void reportEvent(AgentEvent event) {
        super.reportEvent(event);
    }
}
