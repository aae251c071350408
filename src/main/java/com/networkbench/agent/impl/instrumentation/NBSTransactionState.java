package com.networkbench.agent.impl.instrumentation;

import android.net.Uri;

import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.harvest.RequestMethodType;
import com.networkbench.agent.impl.transaction.data.ErrorData;
import com.networkbench.agent.impl.transaction.data.HttpTransactionData;
import com.networkbench.agent.impl.util.AgentConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of one HTTP request while it runs: filled in by the client's interceptor and event
 * listener (url, method, timings, sizes, status), then ended into its transaction data.
 */
public class NBSTransactionState {
    private enum State {
        READY,
        SENT,
        COMPLETE
    }

    private final long startTime;
    private long endTime;
    private State state = State.READY;
    private String url;
    private String urlParams;
    private String allGetRequestParams;
    private RequestMethodType requestMethod = RequestMethodType.GET;
    private HttpLibType httpLibType = HttpLibType.URLConnection;
    private int statusCode;
    private int errorCode;
    private String exception;
    private long bytesSent;
    private long bytesReceived;
    private int bytesReceivedContent;
    private String appData;
    private String appDataNew;
    private String carrier = "";
    private String cdnVendorName = "";
    private String contentType = "";
    private String ipAddress = "";
    private String requestHeaderIdValue;
    private String uuid;
    private boolean okhttp3;
    private int dnsElapse = -1;
    private int tcpHandShakeTime = -1;
    private int sslHandShakeTime = -1;
    private int firstPacketPeriod = -1;
    public int remainPackage = -1;
    private ErrorData errorData;
    private HttpTransactionData transactionData;
    private final Map<String, String> apmsList = new ConcurrentHashMap<String, String>();
    public Map<String, String> requestHeaderParam = new HashMap<String, String>();
    public Map<String, String> responseHeaderParam = new HashMap<String, String>();

    public NBSTransactionState() {
        this.startTime = System.currentTimeMillis();
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** The response has been read: no more data is taken. */
    public void setEndState() {
        if (endTime <= 0) {
            endTime = System.currentTimeMillis();
        }
        state = State.SENT;
    }

    public boolean isSent() {
        return state != State.READY;
    }

    public boolean isComplete() {
        return state == State.COMPLETE;
    }

    /** Ends the request and returns its transaction data (the same data when ended again). */
    public synchronized HttpTransactionData end() {
        if (state == State.COMPLETE) {
            return transactionData;
        }
        if (endTime <= 0) {
            endTime = System.currentTimeMillis();
        }
        state = State.COMPLETE;
        if (url == null) {
            return null;
        }
        Thread t = Thread.currentThread();
        String host = "";
        try {
            Uri uri = Uri.parse(url);
            host = uri.getHost() == null ? "" : uri.getHost();
        } catch (Throwable ignored) {
        }
        transactionData = new HttpTransactionData(url, t.getName(), (int) t.getId(), statusCode, errorCode,
                startTime, endTime, "", host, "", requestMethod, httpLibType, statusCode,
                String.valueOf(errorCode), tcpHandShakeTime, sslHandShakeTime, firstPacketPeriod, ipAddress, host,
                dnsElapse, exception == null ? "" : exception, urlParams == null ? "" : urlParams, remainPackage,
                new HashMap<String, String>(requestHeaderParam), new HashMap<String, String>(responseHeaderParam), "",
                System.currentTimeMillis(), appData == null ? "" : appData, endTime - startTime);
        transactionData.setContentType(contentType);
        transactionData.setRemoteIp(ipAddress);
        transactionData.setStatus(statusCode);
        transactionData.setError(isError());
        transactionData.setFinished(true);
        transactionData.updateFromState(this);
        transactionData.setStateDetails(this);
        return transactionData;
    }

    public HttpTransactionData getTransactionData() {
        return transactionData;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlParams() {
        return urlParams;
    }

    public void setUrlParams(String urlParams) {
        this.urlParams = urlParams;
    }

    public String getAllGetRequestParams() {
        return allGetRequestParams;
    }

    public void setAllGetRequestParams(String allGetRequestParams) {
        this.allGetRequestParams = allGetRequestParams;
    }

    public RequestMethodType getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(RequestMethodType requestMethod) {
        this.requestMethod = requestMethod;
    }

    public HttpLibType getHttpLibType() {
        return httpLibType;
    }

    public void setHttpLibType(HttpLibType httpLibType) {
        this.httpLibType = httpLibType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        if (!isComplete()) {
            this.statusCode = statusCode;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCode(int errorCode, String exception) {
        this.errorCode = errorCode;
        this.exception = exception;
    }

    public String getException() {
        return exception;
    }

    /** A failed request: a network error or a status of 400 and above. */
    public boolean isError() {
        return errorCode != 0 || statusCode >= 400;
    }

    /** Whether the request got as far as the network (it has an error or a response). */
    public boolean isNetworkExist() {
        return errorData != null;
    }

    public ErrorData getErrorData() {
        return errorData;
    }

    /** Keeps what tells why the request failed: message, the response headers, extra text. */
    public void setErrorDataInfo(String message, Map<String, ?> headers, String extra) {
        Map<String, Object> extras = new HashMap<String, Object>();
        if (headers != null) {
            extras.putAll(headers);
        }
        this.errorData = new ErrorData(message == null ? "" : message, extras, extra == null ? "" : extra, uuid);
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public void setBytesSent(long bytesSent) {
        if (!isComplete()) {
            this.bytesSent = bytesSent;
        }
    }

    public long getBytesReceived() {
        return bytesReceived > 0 ? bytesReceived : bytesReceivedContent;
    }

    public void setBytesReceived(long bytesReceived) {
        if (!isComplete()) {
            this.bytesReceived = bytesReceived;
        }
    }

    /** The size the response declared (Content-Length). */
    public void setBytesReceivedContent(int contentLength) {
        this.bytesReceivedContent = contentLength;
    }

    public String getAppData() {
        return appData;
    }

    public void setAppData(String appData) {
        this.appData = appData;
    }

    public String getAppDataNew() {
        return appDataNew;
    }

    public void setAppDataNew(String appDataNew) {
        this.appDataNew = appDataNew;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCdnVendorName() {
        return cdnVendorName;
    }

    public void setCdnVendorName(String cdnVendorName) {
        this.cdnVendorName = cdnVendorName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType == null ? "" : contentType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress == null ? "" : ipAddress;
    }

    public String getRequestHeaderIdValue() {
        return requestHeaderIdValue;
    }

    public void setRequestHeaderIdValue(String requestHeaderIdValue) {
        this.requestHeaderIdValue = requestHeaderIdValue;
    }

    public String getUUid() {
        return uuid;
    }

    public void setUUid(String uuid) {
        this.uuid = uuid;
    }

    /** Headers the app set itself under the agent's tracing names. */
    public Map<String, String> getApmsList() {
        return apmsList;
    }

    public boolean isOkhttp3() {
        return okhttp3;
    }

    public void setokhttp3(boolean okhttp3) {
        this.okhttp3 = okhttp3;
    }

    public int getDnsElapse() {
        return dnsElapse;
    }

    public void setDnsElapse(int dnsElapse) {
        this.dnsElapse = dnsElapse;
    }

    public int getTcpHandShakeTime() {
        return tcpHandShakeTime;
    }

    public void setTcpHandShakeTime(int tcpHandShakeTime) {
        this.tcpHandShakeTime = tcpHandShakeTime;
    }

    public int getSslHandShakeTime() {
        return sslHandShakeTime;
    }

    public void setSslHandShakeTime(int sslHandShakeTime) {
        this.sslHandShakeTime = sslHandShakeTime;
    }

    public int getFirstPacketPeriod() {
        return firstPacketPeriod;
    }

    public void setFirstPacketPeriod(int firstPacketPeriod) {
        this.firstPacketPeriod = firstPacketPeriod;
    }

    /** Milliseconds from start to end (so far, while running). */
    public long getDuration() {
        return (endTime > 0 ? endTime : System.currentTimeMillis()) - startTime;
    }

    @Override
    public String toString() {
        return "NBSTransactionState{url=" + url + ", method=" + requestMethod + ", status=" + statusCode
                + ", error=" + errorCode + ", sent=" + bytesSent + ", received=" + getBytesReceived()
                + ", lib=" + httpLibType + ", state=" + state + "}";
    }
}
