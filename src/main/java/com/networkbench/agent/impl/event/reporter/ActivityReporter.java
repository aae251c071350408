/*
 * Reporter fixed to the activity event type; reportEvent passes transaction events unchanged to
 * the inherited Reporter handling.
 */
package com.networkbench.agent.impl.event.reporter;

import com.networkbench.agent.impl.event.EventType;
import com.networkbench.agent.impl.event.transaction.TransactionEvent;

public class ActivityReporter extends Reporter {

    public ActivityReporter() {
        super(EventType.ACTIVITY);
    }


    public void reportEvent(TransactionEvent event) {
        super.reportEvent(event);
    }
}
