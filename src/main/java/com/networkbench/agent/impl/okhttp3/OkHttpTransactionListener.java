/*
 * Turns OkHttp callbacks into recorded transactions. onRequest splits the URL at a marker into a
 * base and a parameter part, then runs the parameter and header filters. onResponse copies the
 * status code, body length, app-data headers, CDN header and content type onto the state, then
 * finishTransaction captures error details when the status is 400 or above and adds the state to
 * EventQueue.transactionStates, except in one 504 case. onFailure instead ends the state and
 * enqueues a TransactionReport. Every callback returns at once when Harvest reports HTTP
 * monitoring off, and this is checked on each call.
 */
package com.networkbench.agent.impl.okhttp3;

import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.event.transaction.TransactionReport;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.instrumentation.NBSNetworkProcessHeader;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.instrumentation.NBSTransactionStateUtil;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.transaction.data.HttpTransactionData;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.EventQueue;
import com.networkbench.agent.impl.util.NBSAndroidAgentImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpTransactionListener implements TransactionHandler {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    /**
     * Starts true and is not changed anywhere in this class.
     */
    private volatile boolean enabled = true;

    /**
     * Acts only for status 400 or above. Headers go into a TreeMap sorted by name, and Headers.get
     * keeps the last value of a repeated name. If the response message is empty, the state's
     * exception text becomes the main message; otherwise the response message is the main one and
     * the exception text is passed third.
     */
    private static void captureErrorResponse(NBSTransactionState transactionState, Response response) {
        if (transactionState.getStatusCode() >= 400L) {
            Map<String, Object> headerMap = new TreeMap<String, Object>();
            Headers headers = response.headers();
            if (headers != null && headers.size() > 0) {
                for (String name : headers.names()) {
                    String headerValue = headers.get(name);
                    if (headerValue != null) {
                        headerMap.put(name, headerValue);
                    }
                }
            }
            String errorMsg = transactionState.getException() != null ? transactionState.getException() : "";
            if (TextUtils.isEmpty(response.message())) {
                transactionState.setErrorDataInfo(errorMsg, headerMap, "");
            } else {
                transactionState.setErrorDataInfo(response.message(), headerMap, errorMsg);
            }
        }
    }

    /**
     * Error capture must run before setEndState so it is part of the ended state. A 504 whose
     * error message starts with a set prefix is only logged and never queued.
     */
    private static void finishTransaction(NBSTransactionState transactionState, Response response) {
        captureErrorResponse(transactionState, response);
        transactionState.setEndState();
        if (transactionState.getStatusCode() == 504 && transactionState.getErrorData().errorMessage.startsWith(f9.a_2.a("", ""))) {
            logger.info(f9.a_2.a("", "") + transactionState.getErrorData().errorMessage);
            return;
        }
        EventQueue.transactionStates.add(transactionState);
        AgentLog.verbose(f9.a_2.a("", "") + transactionState.toString());
    }


    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * App data is stored only when it is non-null, non-empty and app data is enabled; the content
     * length and status are always written.
     */
    public static void recordResponseMeta(NBSTransactionState transactionState, String value, int contentLength, int statusCode) {
        if (value != null && !"".equals(value) && AgentConfig.getInstance().isAppDataEnabled()) {
            transactionState.setAppData(value);
        }

        transactionState.setBytesReceivedContent(contentLength);
        transactionState.setStatusCode(statusCode);
    }


    /**
     * The error code is set from the exception first, so isError reflects it. Nothing further
     * happens for an already complete state, or when end() returns null; otherwise error info with
     * an empty header map is attached and a TransactionReport is enqueued.
     */
    @Override
    public void onFailure(NBSTransactionState transactionState, IOException e) {
        if (!isNetworkEnabled()) return;

        logger.info(f9.a_2.a("", ""));

        NBSTransactionStateUtil.setErrorCodeFromException(transactionState, e);

        if (!transactionState.isComplete()) {
            HttpTransactionData httpTransactionData = transactionState.end();
            if (httpTransactionData == null) {
                return;
            }
            httpTransactionData.setHttpLibType(HttpLibType.OkHttp);

            if (transactionState.isError()) {
                String errMsg = transactionState.getException() != null ? transactionState.getException() : "";

                logger.info(f9.a_2.a("", "") + errMsg);

                transactionState.setErrorDataInfo(errMsg, new HashMap<String, Object>(), "");
            }

            TransactionReport transactionReport = new TransactionReport(transactionState);
            EventQueue.enqueue(transactionReport);
        }

    }



    @Override
    public boolean isNetworkEnabled() {
        return Harvest.isHttp_network_enabled();
    }


    /**
     * Splits at the first occurrence of the marker: the text after it becomes urlParams and the
     * text before it becomes url. Without the marker, urlParams stays null. The same value also
     * feeds setAllGetRequestParams, and the carrier is reset to "".
     */
    @Override
    public void onRequest(Request request, NBSTransactionState transactionState) {
        if (!isNetworkEnabled()) return;

        String url = request.url().toString();
        String urlParams = null;

        if (url != null && url.contains(f9.a_2.a("", ""))) {
            final int queryParamIndex = url.indexOf(f9.a_2.a("", ""));
            urlParams = url.substring(queryParamIndex + 1);
            url = url.substring(0, queryParamIndex);
        }

        transactionState.setUrl(url);
        transactionState.setUrlParams(urlParams);
        transactionState.setAllGetRequestParams(urlParams);
        NBSTransactionStateUtil.setRequestMethod(transactionState, request.method());


        transactionState.setCarrier("");
        transactionState.setHttpLibType(HttpLibType.OkHttp);
        if (url == null) {
            return;
        }

        addRequestParams(transactionState, request);


    }

    /**
     * Reads only headers and the declared length; the body is not consumed here. A null response
     * is logged and nothing is recorded.
     */
    @Override
    public void onResponse(Response response, NBSTransactionState transactionState) {
        if (!isNetworkEnabled()) return;

        if (response == null) {
            logger.warn(f9.a_2.a("", ""));
            return;
        }

        if (Harvest.isCdn_enabled()) {
            NBSAndroidAgentImpl nbsAndroidAgent = NBSAgent.getImpl();
            if (nbsAndroidAgent != null) {
                // The CDN vendor comes from a configured header name; a missing header is stored
                // as "".
                String cdnHeader = nbsAndroidAgent.m().getCdnHeaderName();
                logger.info(f9.a_2.a("", "") + cdnHeader);
                if (cdnHeader != null && !cdnHeader.isEmpty()) {
                    String value = response.header(cdnHeader);
                    transactionState.setCdnVendorName(value == null ? "" : value);
                    logger.info(f9.a_2.a("", "") + value);
                }
            }
        }

        int statusCode = response.code();

        ResponseBody responseBody = response.body();
        // A null body counts as length 0; contentLength is -1 when the server gives no length.
        long responseBodyLength = responseBody == null ? 0 : responseBody.contentLength();

        // An empty value when app data is disabled makes recordResponseMeta skip setAppData.
        String xNbsAppData = AgentConfig.getInstance().isAppDataEnabled() ? response.header(f9.a_2.a("", "")) : "";

        recordResponseMeta(transactionState, xNbsAppData, (int) responseBodyLength, statusCode);
        AgentLog.info(f9.a_2.a("", ""));

        // The newer app-data header is read only when both app-data flags are on.
        if (AgentConfig.getInstance().isAppDataEnabled() && AgentConfig.getInstance().isAppDataNewEnabled()) {
            String xNbsAppDataNew = response.header(f9.a_2.a("", ""));
            transactionState.setAppDataNew(xNbsAppDataNew);
        }

        recordContentType(transactionState, response);
        finishTransaction(transactionState, response);

    }

    /**
     * Any exception from parsing is logged and the content type is left unset.
     */
    private static void recordContentType(NBSTransactionState transactionState, Response response) {
        try {
            String contentType = response.header(f9.a_2.a("", ""));
            transactionState.setContentType(AgentUtils.parseContentType(contentType));

        } catch (Exception ignored) {
            logger.debug(f9.a_2.a("", ""));
        }
    }

    /**
     * Filters the URL parameters first, then header parameters through a callback that reads
     * request headers by name and returns "" for a null name.
     */
    private static void addRequestParams(NBSTransactionState transactionState, final Request request) {

        NBSTransactionStateUtil.processParamsFilter(transactionState, transactionState.getUrlParams());



        NBSNetworkProcessHeader networkProcessHeader = new NBSNetworkProcessHeader() {
            @Override
            public String getFilterHeader(String name) {
                return request != null && name != null ? request.header(name) : "";
            }
        };

        NBSTransactionStateUtil.processHeaderParam(transactionState.getUrl(), networkProcessHeader, transactionState);

    }

}
