package com.networkbench.agent.impl.transaction.data;

import java.util.Map;

/**
 * Why a transaction failed: the message, the response headers and extra text kept with it, and
 * the id of its request.
 */
public class ErrorData {
    public final String errorMessage;
    public final Map<String, Object> extras;
    public final String className;
    public final String requestId;

    public ErrorData(String errorMessage, Map<String, Object> extras, String className, String requestId) {
        this.errorMessage = errorMessage;
        this.extras = extras;
        this.className = className;
        this.requestId = requestId;
    }
}
