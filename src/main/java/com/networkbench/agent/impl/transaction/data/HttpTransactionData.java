/*
 * Holds everything recorded about one HTTP request: identity, timing phases, sizes, status and
 * error details, headers and bodies. The constructor fills most fields at once, setters fill the
 * rest as the request progresses, and updateFromState and setStateDetails copy values from an
 * NBSTransactionState. Only status is guarded by lock; every other field is read and written
 * without synchronisation. Several getters expose the same field under different names, so check
 * which field a getter reads before relying on it.
 */
package com.networkbench.agent.impl.transaction.data;

import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.harvest.RequestMethodType;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.util.AgentConfig;

import app.text2.StringHelper;

import java.util.HashMap;
import java.util.Map;

//每一个请求的数据包
public class HttpTransactionData {
    //requestID
    private final String requestId;
    //线程名称
    private final String name;
    private int threadId;
    private int port;
    //状态
    private int status;

    private final long startTime;

    private final long endTime;
    /**
     * Set from the constructor's currentTimeMillis argument, not from startTime.
     */
    private final long timestamp;

    public String url;
    private final String requestBody;
    private final String hostname;

    private boolean timeout = false;
    /**
     * Starts empty but is always overwritten by the constructor argument, which may be null.
     */
    private String someData = "";
    private boolean error = false;

    private boolean isFinished;

    /**
     * getResponseBody returns this field, while responseBody below is what getResponseMessage
     * returns.
     */
    private String responseBodyText = "";
    private String responseBody;

    private String contentType;

    private String remoteIp;

    //http状态码
    private int responseCode;

    //错误 code
    private String errorCode;

    private String domain;
    //tcp 握手耗时
    private int tcpHandShakeTime;
    //ssl握手耗时
    private int sslHandShakeTime;
    //首包耗时
    private int firstPacketPeriod;
    //dns耗时
    private int dnsTime;
    //错误信息
    private String errorMessage;
    //请求方法
    private RequestMethodType requestMethod;

    private int retryCount;

    private int packageCount;

    public HashMap<String, String> requestHeaders;
    public HashMap<String, String> responseHeaders;

    private String methodName;

    private HttpLibType httpLibType;

    /**
     * Taken from AgentConfig at construction, not from the response; setStatusCode overrides it.
     */
    private int statusCode;

    private long duration;

    /**
     * Separate from requestHeaders and responseHeaders; null until setHeaders is called.
     */
    private Map headers;

    /**
     * Guards status only: getStatus, setStatus and getConnectionId lock on it, so a status set on
     * one thread is seen by readers on another.
     */
    private final Object lock = new Object();

    /**
     * Stores the arguments as given: the requestBody field is filled from requestBody2, timestamp
     * from currentTimeMillis, retryCount starts at 0 and no method here changes it, and statusCode
     * comes from AgentConfig. The two header maps are kept by reference, so later changes by the
     * caller show up here. contentType, headers and both body texts keep their defaults.
     */
    public HttpTransactionData(String requestId, String name, int threadId, int port, int status, long startTime, long endTime, String url, String hostname, String requestBody, RequestMethodType requestMethod, HttpLibType httpLibType, int responseCode, String errorCode, int tcpHandShakeTime, int sslHandShakeTime, int firstPacketPeriod, String remoteIp, String domain, int dnsTime, String errorMessage, String methodName, int packageCount, HashMap requestHeaders, HashMap responseHeaders, String requestBody2, long currentTimeMillis, String someData, long duration) {
        this.requestId = requestId;
        this.name = name;
        this.threadId = threadId;
        this.port = port;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.url = url;
        this.requestBody = requestBody2;
        this.timestamp = currentTimeMillis;
        this.hostname = hostname;
        this.requestMethod = requestMethod;
        this.httpLibType = httpLibType;
        this.responseCode = responseCode;
        this.errorCode = errorCode;
        this.tcpHandShakeTime = tcpHandShakeTime;
        this.sslHandShakeTime = sslHandShakeTime;
        this.firstPacketPeriod = firstPacketPeriod;
        this.remoteIp = remoteIp;
        this.domain = domain;
        this.dnsTime = dnsTime;
        this.errorMessage = errorMessage;
        this.methodName = methodName;
        this.retryCount = 0;
        this.packageCount = packageCount;
        this.requestHeaders = requestHeaders;
        this.responseHeaders = responseHeaders;
        statusCode = AgentConfig.getInstance().getStatusCode();
        this.someData = someData;
        this.duration = duration;
    }


    public String getSomeData() {
        return someData;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getMethodName() {
        return methodName;
    }

    public long getDuration() {
        return duration;
    }

    public Map getHeaders() {
        return headers;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Reads status under lock and reports 0 as -1, e.g. status 0 gives -1 and status 7 gives 7.
     */
    public int getConnectionId() {
        synchronized (lock) {
            if (status == 0) {
                return -1;
            }
            return status;
        }
    }

    @Override
    public String toString() {
        // Joins identity, timing, address, status and phase fields in a fixed order, each preceded
        // by a piece built by StringHelper.combine; headers, bodies and error details are left
        // out.
        StringBuilder sb = new StringBuilder(StringHelper.combine("", ""));
        sb.append(requestId);
        sb.append(StringHelper.combine("", ""));
        sb.append(name);
        sb.append(StringHelper.combine("", ""));
        sb.append(threadId);
        sb.append(StringHelper.combine("", ""));
        sb.append(port);
        sb.append(StringHelper.combine("", ""));
        sb.append(status);
        sb.append(StringHelper.combine("", ""));
        sb.append(startTime);
        sb.append(StringHelper.combine("", ""));
        sb.append(endTime);
        sb.append(StringHelper.combine("", ""));
        sb.append(url);
        sb.append(StringHelper.combine("", ""));
        sb.append(hostname);
        sb.append(StringHelper.combine("", ""));
        sb.append(requestMethod);
        sb.append(StringHelper.combine("", ""));
        sb.append(remoteIp);
        sb.append(StringHelper.combine("", ""));
        sb.append(domain);
        sb.append(StringHelper.combine("", ""));
        sb.append(responseCode);
        sb.append(StringHelper.combine("", ""));
        sb.append(tcpHandShakeTime);
        sb.append(StringHelper.combine("", ""));
        sb.append(sslHandShakeTime);
        sb.append(StringHelper.combine("", ""));
        sb.append(firstPacketPeriod);
        sb.append(StringHelper.combine("", ""));
        sb.append(packageCount);
        sb.append(StringHelper.combine("", ""));
        sb.append(timestamp);
        sb.append(StringHelper.combine("", ""));
        sb.append(retryCount);

        return sb.toString();
    }

    public int getStatus() {
        synchronized (lock) {
            return status;
        }
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setFirstPacketPeriod(int firstPacketPeriod) {
        this.firstPacketPeriod = firstPacketPeriod;


    }

    public void setPort(int port) {
        this.port = port;


    }

    public void setStatus(int status) {
        synchronized (lock) {
            this.status = status;
        }
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public void setDnsTime(int dnsTime) {
        this.dnsTime = dnsTime;
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }


    public void setSslHandShakeTime(int sslHandShakeTime) {
        this.sslHandShakeTime = sslHandShakeTime;
    }

    public void setTcpHandShakeTime(int tcpHandShakeTime) {
        this.tcpHandShakeTime = tcpHandShakeTime;
    }

    public void setResponseBodyText(String responseBodyText) {
        this.responseBodyText = responseBodyText;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public void setHeaders(Map headers) {
        this.headers = headers;
    }

    /**
     * isSuccess returns this flag, so it reports completion as callers set it, not the HTTP
     * status.
     */
    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setRequestMethod(RequestMethodType requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setHttpLibType(HttpLibType httpLibType) {
        this.httpLibType = httpLibType;
    }


    public void setError(boolean error) {
        this.error = error;
    }

    /**
     * Only okhttp3 states overwrite the tcp, ssl and first-packet times and set packageCount to
     * remainPackage; for other states these fields keep their current values. state must be
     * non-null.
     */
    public void updateFromState(NBSTransactionState state) {

        if (state.isOkhttp3()) {
            tcpHandShakeTime = state.getTcpHandShakeTime();
            sslHandShakeTime = state.getSslHandShakeTime();
            packageCount = state.remainPackage;
            firstPacketPeriod = state.getFirstPacketPeriod();
        }
    }

    public HttpLibType getHttpLibType() {
        return httpLibType;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public int getThreadId() {
        return threadId;
    }

    public boolean isError() {
        return error;
    }

    public boolean isSuccess() {
        return isFinished;
    }

    public String getResponseBody() {
        return responseBodyText;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public String getResponseMessage() {
        return responseBody;
    }

    public String getContentType() {
        return contentType;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getTcpHandShakeTime() {
        return tcpHandShakeTime;
    }

    public int getSslHandShakeTime() {
        return sslHandShakeTime;
    }

    public int getFirstPacketPeriod() {
        return firstPacketPeriod;
    }

    public int getDnsTime() {
        return dnsTime;
    }

    public RequestMethodType getRequestMethod() {
        return requestMethod;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getPort() {
        return port;
    }

    public String getHostname() {
        return hostname;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * -1 is turned into 0, e.g. endTime -1 gives 0 and 1500 gives 1500.
     */
    public long getEndTime() {
        return endTime == -1 ? 0 : endTime;
    }

    public String getUrl() {
        return url;
    }

    public String getRequestBody() {
        return requestBody;
    }

    // ---- what the HTTP listener, the action metrics and the reports read (filled from the
    // request's state when it ends) ----
    public HashMap<String, String> requestParams = new HashMap<String, String>();
    /**
     * Both maps start empty and are replaced by fresh copies in setStateDetails.
     */
    public HashMap<String, String> responseHeaderParams = new HashMap<String, String>();
    private String suuid = "";
    private long sentBytes;
    private long receivedBytes;
    private String appData = "";
    private String appDataNew = "";
    private String cdnVendorName = "";
    private String urlParams = "";
    private String responseContentType = "";
    private String statusMessage = "";
    private String actionName = "";
    private String sessionId = "";
    private String addressAllStr = "";
    private long timeValue;
    private boolean okhttp3;

    /**
     * Null strings from the state become empty strings for uuid, appData, appDataNew,
     * cdnVendorName, urlParams and the exception text stored as statusMessage. The content type
     * and the ip address string are copied as they are and may be null. sessionId is read from
     * AgentConfig at call time, and the header maps are copied into new HashMaps, so later changes
     * to the state's maps don't show here.
     */
    public void setStateDetails(NBSTransactionState state) {
        suuid = state.getUUid() == null ? "" : state.getUUid();
        sentBytes = state.getBytesSent();
        receivedBytes = state.getBytesReceived();
        appData = state.getAppData() == null ? "" : state.getAppData();
        appDataNew = state.getAppDataNew() == null ? "" : state.getAppDataNew();
        cdnVendorName = state.getCdnVendorName() == null ? "" : state.getCdnVendorName();
        urlParams = state.getUrlParams() == null ? "" : state.getUrlParams();
        responseContentType = state.getContentType();
        statusMessage = state.getException() == null ? "" : state.getException();
        addressAllStr = state.getIpAddress();
        okhttp3 = state.isOkhttp3();
        sessionId = AgentConfig.getInstance().getSessionId();
        requestParams = new HashMap<String, String>(state.requestHeaderParam);
        responseHeaderParams = new HashMap<String, String>(state.responseHeaderParam);
    }

    /**
     * Empty until setStateDetails runs and not null after it.
     */
    public String getSuuid() {
        return suuid;
    }

    /** The HTTP status of the response. */
    public int getCdnHeader() {
        // Same value as getResponseCode.
        return responseCode;
    }

    /** The network error code (0 when the request got a response). */
    public int captureStackTrace() {
        try {
            // Integer.parseInt throws for null or non-numeric text, which lands in the catch; e.g.
            // "42" gives 42, while null or "abc" gives 0.
            return Integer.parseInt(errorCode);
        } catch (Exception e) {
            return 0;
        }
    }

    public long getTotalTime() {
        // Same value as getDuration.
        return duration;
    }

    public long getReceivedBytes() {
        return receivedBytes;
    }

    public long getSentBytes() {
        return sentBytes;
    }

    public String getAppData() {
        return appData;
    }

    public String getAppDataValue() {
        // Same field as getAppData.
        return appData;
    }

    public String getAppDataNew() {
        return appDataNew;
    }

    public String getUrlParams() {
        return urlParams;
    }

    public HttpLibType getLibType() {
        // Same field as getHttpLibType.
        return httpLibType;
    }

    /** Time to connect (tcp handshake). */
    public int getClassName() {
        return tcpHandShakeTime;
    }

    /** Time of the ssl handshake. */
    public int getStackTrace2() {
        return sslHandShakeTime;
    }

    /** Time to the first package of the response. */
    public int getExtras() {
        return firstPacketPeriod;
    }

    public String getResponseHeaderMap() {
        // Empty string when no response headers were given, otherwise HashMap's toString form such
        // as {k=v}.
        return responseHeaders == null ? "" : responseHeaders.toString();
    }

    public int getRemainPkTime() {
        // Returns packageCount, which updateFromState fills from remainPackage for okhttp3 states.
        return packageCount;
    }

    public String getBytesReceived() {
        // Decimal text of receivedBytes, e.g. 2048 gives "2048"; it stays "0" until
        // setStateDetails runs.
        return String.valueOf(receivedBytes);
    }

    public boolean isOkhttp3() {
        return okhttp3;
    }

    public boolean isOk2DnsFromThread() {
        // Needs both an okhttp3 state and a positive dnsTime; dnsTime 0 gives false.
        return okhttp3 && dnsTime > 0;
    }

    public String getAddressAllStr() {
        return addressAllStr;
    }

    public String getSessionId() {
        // Session id captured when setStateDetails ran; empty before that.
        return sessionId;
    }

    /** The phases were measured by the client itself (no correction needed). */
    public boolean isTimingDirect() {
        // For example, okhttp3 with tcpHandShakeTime 0 gives true and with -1 gives false; a state
        // that is not okhttp3 always gives false.
        return okhttp3 && tcpHandShakeTime >= 0;
    }

    public String getResponseContentType() {
        return responseContentType;
    }

    public String getStatusMessage() {
        // Holds the state's exception text from setStateDetails, empty when there was none.
        return statusMessage;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimeValue(long timeValue) {
        // Only setTimeValue writes this field and only getTimeValue reads it within this class.
        this.timeValue = timeValue;
    }

    public long getTimeValue() {
        return timeValue;
    }

    public void setActionName(String actionName) {
        // Starts empty; only this setter changes it.
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }

    public String getCdnVendorName() {
        return cdnVendorName;
    }
}
