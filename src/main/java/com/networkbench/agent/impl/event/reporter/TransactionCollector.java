/*
 * Turns a transaction state and caller details into an HttpTransaction and reports it through the
 * inherited Reporter under the transaction event type.
 */
package com.networkbench.agent.impl.event.reporter;

import com.networkbench.agent.impl.event.EventType;
import com.networkbench.agent.impl.event.transaction.HttpTransaction;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

import java.util.Map;

public class TransactionCollector extends Reporter {
    private static final AgentLogger logger = LoggerFactory.getLogger();

    /**
     * The HttpTransaction reads the state's data at this moment, and it is reported even when a
     * null request id left its fields unset.
     */
    public void addTransaction(NBSTransactionState transaction, final String className, Map<String, Object> extras,
                               String requestIds) {
        HttpTransaction httpTransaction = new HttpTransaction(transaction, className, extras, requestIds);
        reportEvent(httpTransaction);
    }

    public TransactionCollector() {
        super(EventType.TRANSACTION);
    }

}
