package com.networkbench.agent.impl.okhttp3;

import com.networkbench.agent.impl.instrumentation.NBSTransactionState;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * What the agent's OkHttp interceptor tells about each call: the request, the response, a failure.
 */
public interface TransactionHandler {
    boolean isEnabled();

    boolean isNetworkEnabled();

    void onRequest(Request request, NBSTransactionState transactionState);

    void onResponse(Response response, NBSTransactionState transactionState);

    void onFailure(NBSTransactionState transactionState, IOException e);
}
