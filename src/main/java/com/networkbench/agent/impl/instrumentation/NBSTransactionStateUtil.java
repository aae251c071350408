package com.networkbench.agent.impl.instrumentation;

import com.networkbench.agent.impl.harvest.RequestMethodType;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import javax.net.ssl.SSLException;

/**
 * Fills a transaction state from what the client tells: the method, the error of a failed
 * request, the request's parameters and headers the collector asked to keep.
 */
public class NBSTransactionStateUtil {
    /** Network error codes of failed requests. */
    public static final int UNKNOWN = -1;
    public static final int BAD_URL = 900;
    public static final int DNS_FAILED = 901;
    public static final int TIMED_OUT = 903;
    public static final int CANNOT_CONNECT_TO_HOST = 902;
    public static final int SSL_FAILED = 908;
    public static final int CONNECTION_LOST = 904;

    public static void setRequestMethod(NBSTransactionState state, String method) {
        state.setRequestMethod(RequestMethodType.fromName(method));
    }

    /** The error code of an exception a request failed with. */
    public static int errorCodeOf(Exception e) {
        if (e instanceof UnknownHostException) {
            return DNS_FAILED;
        }
        if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            return TIMED_OUT;
        }
        if (e instanceof ConnectException || e instanceof NoRouteToHostException || e instanceof PortUnreachableException) {
            return CANNOT_CONNECT_TO_HOST;
        }
        if (e instanceof MalformedURLException) {
            return BAD_URL;
        }
        if (e instanceof SSLException) {
            return SSL_FAILED;
        }
        if (e instanceof SocketException) {
            return CONNECTION_LOST;
        }
        return UNKNOWN;
    }

    public static void setErrorCodeFromException(NBSTransactionState state, Exception e) {
        if (state == null || e == null) {
            return;
        }
        state.setErrorCode(errorCodeOf(e), e.toString());
    }

    /** Keeps the query parameters of the request (the part after '?'). */
    public static void processParamsFilter(NBSTransactionState state, String params) {
        if (state == null || params == null) {
            return;
        }
        state.setAllGetRequestParams(params);
    }

    /** Keeps the request headers the agent traces (its whitelist) as the transaction's headers. */
    public static void processHeaderParam(String url, NBSNetworkProcessHeader header, NBSTransactionState state) {
        if (state == null || header == null) {
            return;
        }
        for (Map.Entry<String, String> entry : state.getApmsList().entrySet()) {
            String value = header.getFilterHeader(entry.getKey());
            if (value != null) {
                state.requestHeaderParam.put(entry.getKey(), value);
            }
        }
    }
}
