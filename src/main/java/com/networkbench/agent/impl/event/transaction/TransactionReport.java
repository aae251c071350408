/*
 * Turns a finished NBSTransactionState into the events reported for it. The constructor normalizes
 * the status code and converts the data's timestamp, and buildReports always creates a
 * TransactionEvent handed to StatusUtils.handleEvent. It also creates an HttpTransaction, but only
 * when the state reports a network and has error data. Callers then fetch both and may attach a
 * stack trace.
 */
package com.networkbench.agent.impl.event.transaction;

import com.networkbench.agent.impl.event.EventType;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.transaction.data.ErrorData;
import com.networkbench.agent.impl.transaction.data.HttpTransactionData;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.StatusUtils;

public class TransactionReport extends com.networkbench.agent.impl.event.BaseEvent {

    private ErrorData errorData;
    private TransactionEvent requestEvent;
    private HttpTransaction httpTransaction;

    public NBSTransactionState transactionState;
    public HttpTransactionData transactionData;

    public TransactionReport(NBSTransactionState transactionState) {
        super(EventType.ERROR);
        this.transactionState = transactionState;
        this.transactionData = transactionState.getTransactionData();

        if (transactionState.isNetworkExist()) {
            errorData = transactionState.getErrorData();
        }

        // The rewrite goes into the shared state object, so other holders of transactionState see
        // -1 too.
        if (transactionState.getStatusCode() == 0) {
            transactionState.setStatusCode(-1);
        }

        buildReports();
    }

    private void buildReports() {
        transactionData.setTimeValue(AgentConfig.getInstance().convertTime(transactionData.getTimestamp()));
        if (errorData != null) {
            httpTransaction = new HttpTransaction(transactionState, errorData.className, errorData.extras, errorData.requestId);
            // Replaces the HttpTransaction's port-to-status mapping with the raw port, so port 0
            // gives status 0 here, not -1.
            httpTransaction.setStatusCode(transactionData.getPort());
        }

        requestEvent = new TransactionEvent(transactionData);
        StatusUtils.handleEvent(requestEvent);
    }

    /**
     * Has no effect when no HttpTransaction was built; null becomes an empty string.
     */
    public void setStackTrace(String stackTrace) {
        if (httpTransaction != null) {
            httpTransaction.setStackTrace(stackTrace == null ? "" : stackTrace);
        }
    }


    public boolean hasUrl() {
        return StatusUtils.isValidUrl(transactionData.getRequestId());
    }

    public TransactionEvent getRequestEvent() {
        return requestEvent;
    }

    public HttpTransaction getHttpTransaction() {
        return httpTransaction;
    }
}
