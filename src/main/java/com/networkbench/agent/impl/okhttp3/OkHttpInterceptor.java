/*
 * Records each OkHttp call as an NBSTransactionState. intercept takes the state from the request's
 * tag or creates one, publishes it in the NBSOkHttpClientFactory.transactionState holder, adds
 * configured headers to the request, and then hands the request on to the chain. The outcome goes
 * to a TransactionHandler: onRequest first, then either onResponse or onFailure. When a client has
 * been supplied through setClient, its Dns is wrapped by TimedDns before the call proceeds, so
 * lookups during the call write to the same state. Unless the response body's class name starts
 * with an entry of NBSOkHttpClientFactory.presetList, the body is replaced by a TracedResponseBody
 * bound to the state.
 */
package com.networkbench.agent.impl.okhttp3;

import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;

public class OkHttpInterceptor implements Interceptor {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    /**
     * Receives the request, response and failure callbacks; it is created in the constructor and
     * recreated in intercept if it is null.
     */
    private TransactionHandler transactionHandler;
    /**
     * Optional; it is only used to install the DNS timing wrapper, and a null client skips that
     * step.
     */
    private OkHttpClient client;


    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpInterceptor() {
        transactionHandler = new OkHttpTransactionListener();
        Log.d(f9.a_2.a("", ""), f9.a_2.a("", ""));
    }

    /**
     * A null request, or HTTP monitoring switched off, passes straight through with no state.
     * Failures while building the state or reading headers are logged and swallowed so that
     * monitoring cannot stop the call; only an IOException from chain.proceed leaves this method,
     * after onFailure has seen it.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request == null || !Harvest.isHttp_network_enabled()) {
            return chain.proceed(request);
        }

        NBSTransactionState transactionState = obtainTransactionState(request);
        transactionState.setokhttp3(true);
        // Publishes the state in the shared factory holder, which is read back after chain.proceed
        // returns.
        NBSOkHttpClientFactory.transactionState.set(transactionState);

        AgentLog.verbose(f9.a_2.a("", "") + transactionState.toString());

        try {
            transactionState.setHttpLibType(HttpLibType.OkHttp);

            if (transactionHandler == null) {
                transactionHandler = new OkHttpTransactionListener();
            }

            transactionHandler.isEnabled();


            try {
                // The reassigned request, with the injected headers, is the one that onRequest,
                // the header capture and chain.proceed all see; if building fails,
                // instrumentRequest hands back the original request.
                request = instrumentRequest(request, transactionState);
                transactionHandler.onRequest(request, transactionState);

            } catch (Throwable e) {
                logger.error(f9.a_2.a("", ""), e);
            }

            try {
                // Runs after instrumentation, so the recorded request headers include the injected
                // ones.
                transactionState.requestHeaderParam = AgentUtils.toHeaderMap(request.headers().toMultimap());
            } catch (Throwable e) {
                AgentLog.error(f9.a_2.a("", "") + e);
            }

        } catch (Throwable e) {
            logger.error(f9.a_2.a("", ""), e);
        }

        // Installed before proceed so that DNS lookups made for this call can be timed against
        // this state.
        if(client!=null && client.dns()!=null){
            TimedDns.installDnsWrapper(client,transactionState);
        }

        Response response;
        try {
            response = chain.proceed(request);
            NBSTransactionState currentState = NBSOkHttpClientFactory.transactionState.get();
            AgentLog.verbose(f9.a_2.a("", "") + currentState.toString());
        } catch (final IOException e) {
            if (transactionHandler.isEnabled()) {
                try {
                    transactionHandler.onFailure(transactionState, e);
                } catch (final Exception e2) {
                    logger.debug(f9.a_2.a("", "") + e2);
                }
            }
            throw e;
        }

        try {

            // These fields are set before onResponse because onResponse ends the transaction and
            // queues the state.
            transactionState.responseHeaderParam = AgentUtils.toHeaderMap(response.headers().toMultimap());

            transactionState.setContentType(AgentUtils.parseContentType(response.header(f9.a_2.a("", ""))));
            // Uses the request body's contentLength: 0 without a body, and OkHttp's -1 when the
            // length is unknown.
            transactionState.setBytesSent(getRequestBodyLength(request));

        } catch (final Exception e) {
            logger.error(f9.a_2.a("", ""), e);
        }

        if (transactionHandler.isEnabled() || response != null) {
            try {
                transactionHandler.onResponse(response, transactionState);
            } catch (final Exception e2) {
                logger.debug(f9.a_2.a("", "") + e2);
            }
        }

        ResponseBody responseBody = response.body();
        try {
            // A body whose class name starts with a preset entry gets a rebuilt response without
            // tracing. For example, the entry "com.x." matches "com.x.Body".
            if (NBSOkHttpClientFactory.presetList.size() > 0)
                for (int i = 0; i < NBSOkHttpClientFactory.presetList.size(); i++) {
                    String host = NBSOkHttpClientFactory.presetList.get(i);
                    if (responseBody.getClass().getName().startsWith(host)) {
                        return response.newBuilder().body(response.body()).build();
                    }
                }
        } catch (Throwable throwable) {
            response.newBuilder().body(response.body()).build();
        }

        // Tells TracedResponseBody whether the response declared a content type.
        boolean hasContentType = hasContentType(response);
        return response.newBuilder()
                .body(new TracedResponseBody(response.body(), transactionState, hasContentType))
                .build();


    }

    /**
     * Reuses a state a caller attached as a request tag of type NBSTransactionState; if there is
     * no tag or the lookup throws, a fresh state is returned, so the result is never null.
     */
    private NBSTransactionState obtainTransactionState(Request request) {
        NBSTransactionState transactionState = null;
        try {
            transactionState = request.tag(NBSTransactionState.class);
            if (transactionState != null) {
                logger.info(f9.a_2.a("", ""));
                return transactionState;
            }
        } catch (Throwable throwable) {
            logger.warn(f9.a_2.a("", "") + throwable.getMessage());
        }

        return new NBSTransactionState();
    }

    /**
     * True only when the header exists and is non-empty; a missing header yields the default "",
     * and any error yields false.
     */
    private boolean hasContentType(Response response) {
        boolean hasContentType = false;

        try {
            hasContentType = !TextUtils.isEmpty(response.header(f9.a_2.a("", ""), ""));
        } catch (Throwable e) {
            logger.error(f9.a_2.a("", ""), e);
        }

        return hasContentType;
    }

    /**
     * Returns 0 for a null request or body and keeps 0 if contentLength throws.
     */
    private long getRequestBodyLength(Request request) {
        long requestBodyLength = 0;
        if (request == null || request.body() == null) {
            return requestBodyLength;
        }

        try {
            requestBodyLength = request.body().contentLength();
        } catch (Throwable e) {
            logger.debug(f9.a_2.a("", "") + e.getMessage());
        }

        return requestBodyLength;
    }

    /**
     * Builds on newBuilder, so the caller's request is left as it was. Any exception returns the
     * original request, dropping every header added so far. A null state is replaced by a local
     * one that the caller never sees.
     */
    private Request instrumentRequest(Request request, NBSTransactionState transactionState) {
        try {
            final Request.Builder builder = request.newBuilder();

            if (transactionState == null) {
                transactionState = new NBSTransactionState();
            }

            if (AgentConfig.getInstance().isAppDataEnabled()) {
                // Keeps the caller's value of the configured request-id header on the state.
                transactionState.setRequestHeaderIdValue(request.header(AgentConfig.getInstance().requestHeaderIdName));
            }

            addUuidHeaders(request, transactionState, builder);

            String authorizationSecr = AgentConfig.getInstance().getHeaderSecret();
            // The secret is encrypted with the header secret key and added only when it is
            // non-empty and app data is enabled.
            if (!TextUtils.isEmpty(authorizationSecr) && AgentConfig.getInstance().isAppDataEnabled()) {
                String enAuthStr = AgentConfig.encrypt(authorizationSecr, AgentConfig.getHeaderSecretKey());
                builder.addHeader(f9.a_2.a("", ""), enAuthStr);
            }

            if (AgentConfig.getInstance().isExtraHeaderEnabled()) {
                builder.addHeader(f9.a_2.a("", ""), AgentConfig.getInstance().getExtraHeaderValue());
            }

            return builder.build();
        } catch (Exception e) {
            logger.debug(f9.a_2.a("", "") + e);
        }

        return request;
    }


    /**
     * Generates one UUID per request, passed through a replace, and shares it across all
     * whitelisted header names. For each name, up to limitHeaderCount: when the request lacks the
     * header or has it empty, the UUID is added and recorded on the state; otherwise the caller's
     * value goes into the state's apms map. The whitelist's toString must be JSON array text. Any
     * failure stops the loop and keeps the headers added so far.
     */
    private void addUuidHeaders(Request request, NBSTransactionState transactionState, Request.Builder builder) {
        try {
            if (!AgentConfig.getInstance().isHeaderUuidEnabled()) {
                return;
            }

            String UUid = UUID.randomUUID().toString().replace(f9.a_2.a("", ""), "");
            AgentLog.info(f9.a_2.a("", "") + UUid);
            JSONArray jsonArray = new JSONArray(AgentConfig.getInstance().getHeaderWhitelist().toString());
            AgentLog.info(f9.a_2.a("", "") + jsonArray.length());
            for (int i = 0; i < limitHeaderCount(jsonArray.length()); i++) {
                String key = jsonArray.getString(i);
                AgentLog.info(f9.a_2.a("", "") + key);
                if (TextUtils.isEmpty(request.header(key))) {
                    builder.addHeader(key, UUid);
                    transactionState.setUUid(UUid);
                } else {
                    transactionState.getApmsList().put(key, request.header(key));
                    AgentLog.info(f9.a_2.a("", "") + key);
                }
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AgentLog.info(f9.a_2.a("", "") + throwable.getMessage());
        }
    }

    /**
     * Counts below 10 pass through unchanged; otherwise the configured maxHeaderCount is used. For
     * example, 3 gives 3 and 12 gives maxHeaderCount.
     */
    private int limitHeaderCount(int headerCounts) {
        if (headerCounts < 10) {
            return headerCounts;
        }
        return AgentConfig.maxHeaderCount;
    }


}
