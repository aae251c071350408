package com.networkbench.agent.impl.socket;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;

/**
 * A connection that can be told which HTTP transaction it carries, so its timings go into it.
 */
public interface TransactionStateAware {
    void setTransactionState(NBSTransactionState transactionState);
}
