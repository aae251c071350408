package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request as the harvest sends it: where it went, how it ended and how long each phase
 * took (dns, connect, ssl, first package, rest).
 */
public class ActionData extends HarvestableArray {
    private String suuid = "";
    private String url;
    private String urlParams;
    private int statusCode;
    private int errorCode;
    private int totalTime;
    private String carrier = "";
    private long bytesReceived;
    private long bytesSent;
    private String connectType = "";
    private String appData;
    private String appDataNew;
    private long timestamp = System.currentTimeMillis();
    private RequestMethodType requestMethod = RequestMethodType.GET;
    private HttpLibType httpLibType = HttpLibType.URLConnection;
    private String ip;
    private int timeToDns = -1;
    private int timeToConnect = -1;
    private int timeSslHandshake = -1;
    private int timeFirstPackage = -1;
    private int remainPkTime = -1;
    private String cdnVendorName = "";
    private String appPhase = "";
    private String contentType = "";
    private String timeToQueueTime = "";
    private String dataTag = "";
    private boolean okhttp3;
    private boolean ok2DnsFromThread;
    private String addressAllStr = "";
    private String sessionId = "";
    private int agentStatus;
    private String attributes;
    public Map<String, String> requestHeaderParam = new HashMap<String, String>();
    public Map<String, String> responseHeaderParam = new HashMap<String, String>();
    private final Map<String, JsonObject> unknown = new HashMap<String, JsonObject>();

    public String getSuuid() {
        return suuid;
    }

    public void setSuuid(String suuid) {
        this.suuid = suuid;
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

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = (int) totalTime;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getCarrier() {
        return carrier;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public void setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public void setBytesSent(long bytesSent) {
        this.bytesSent = bytesSent;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public RequestMethodType getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(RequestMethodType requestMethod) {
        this.requestMethod = requestMethod == null ? RequestMethodType.GET : requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        setRequestMethod(RequestMethodType.fromName(requestMethod));
    }

    public HttpLibType getHttpLibType() {
        return httpLibType;
    }

    public void setHttpLibType(HttpLibType httpLibType) {
        this.httpLibType = httpLibType;
    }

    public String getIP() {
        return ip;
    }

    public void setIP(String ip) {
        this.ip = ip;
    }

    /** The agent's status code when the request was recorded. */
    public void setIP(int agentStatus) {
        this.agentStatus = agentStatus;
    }

    public int getAgentStatus() {
        return agentStatus;
    }

    public int getTime_to_dns() {
        return timeToDns;
    }

    public void setTime_to_dns(long timeToDns) {
        this.timeToDns = (int) timeToDns;
    }

    /** The request's attributes (JSON text) given with its transaction data. */
    public void setTime_to_dns(String attributes) {
        this.attributes = attributes;
    }

    public String getAttributes() {
        return attributes;
    }

    public int getTime_to_connect() {
        return timeToConnect;
    }

    public void setTime_to_connect(long timeToConnect) {
        this.timeToConnect = (int) timeToConnect;
    }

    public int getTime_ssl_handshake() {
        return timeSslHandshake;
    }

    public void setTime_ssl_handshake(long timeSslHandshake) {
        this.timeSslHandshake = (int) timeSslHandshake;
    }

    public int getTime_first_package() {
        return timeFirstPackage;
    }

    public void setTime_first_package(long timeFirstPackage) {
        this.timeFirstPackage = (int) timeFirstPackage;
    }

    public int getRemainPkTime() {
        return remainPkTime;
    }

    public void setRemainPkTime(long remainPkTime) {
        this.remainPkTime = (int) remainPkTime;
    }

    public String getCdnVendorName() {
        return cdnVendorName;
    }

    public void setCdnVendorName(String cdnVendorName) {
        this.cdnVendorName = cdnVendorName == null ? "" : cdnVendorName;
    }

    public void setCdnVendorName(HttpLibType libType) {
        if (libType != null) {
            this.httpLibType = libType;
        }
    }

    public String getAppPhase() {
        return appPhase;
    }

    public void setAppPhase(String appPhase) {
        this.appPhase = appPhase;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getTimeToQueueTime() {
        return timeToQueueTime;
    }

    public void setTimeToQueueTime(String timeToQueueTime) {
        this.timeToQueueTime = timeToQueueTime;
    }

    public String getDataTag() {
        return dataTag;
    }

    public void setDataTag(String dataTag) {
        this.dataTag = dataTag;
    }

    public boolean isOkhttp3() {
        return okhttp3;
    }

    public void setOkhttp3(boolean okhttp3) {
        this.okhttp3 = okhttp3;
    }

    public boolean isOk2DnsFromThread() {
        return ok2DnsFromThread;
    }

    public void setOk2DnsFromThread(boolean ok2DnsFromThread) {
        this.ok2DnsFromThread = ok2DnsFromThread;
    }

    public String getAddressAllStr() {
        return addressAllStr;
    }

    public void setAddressAllStr(String addressAllStr) {
        this.addressAllStr = addressAllStr;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** Data the plugins attached to this request, by plugin key. */
    public Map<String, JsonObject> getUnknown() {
        return unknown;
    }

    /** The sum of the measured phases. */
    public int getAllTime() {
        int all = 0;
        for (int t : new int[]{timeToDns, timeToConnect, timeSslHandshake, timeFirstPackage, remainPkTime}) {
            if (t > 0) {
                all += t;
            }
        }
        return all;
    }

    /**
     * Makes the phases fit the total: a phase that was not measured counts as 0 and the rest of
     * the total goes to the remaining-package time.
     */
    public void correctDataInfo() {
        if (totalTime <= 0) {
            totalTime = getAllTime();
            return;
        }
        int measured = Math.max(timeToDns, 0) + Math.max(timeToConnect, 0) + Math.max(timeSslHandshake, 0)
                + Math.max(timeFirstPackage, 0);
        if (measured > totalTime) {
            return;
        }
        remainPkTime = totalTime - measured;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(url == null ? "" : url));
        array.add(new JsonPrimitive(ip == null ? "" : ip));
        array.add(new JsonPrimitive(statusCode));
        array.add(new JsonPrimitive(errorCode));
        array.add(new JsonPrimitive(requestMethod.ordinal()));
        array.add(new JsonPrimitive(httpLibType.name()));
        array.add(new JsonPrimitive(timestamp));
        array.add(new JsonPrimitive(totalTime));
        array.add(new JsonPrimitive(timeToDns));
        array.add(new JsonPrimitive(timeToConnect));
        array.add(new JsonPrimitive(timeSslHandshake));
        array.add(new JsonPrimitive(timeFirstPackage));
        array.add(new JsonPrimitive(remainPkTime));
        array.add(new JsonPrimitive(bytesSent));
        array.add(new JsonPrimitive(bytesReceived));
        array.add(new JsonPrimitive(contentType == null ? "" : contentType));
        array.add(new JsonPrimitive(cdnVendorName));
        JsonObject plugins = new JsonObject();
        for (Map.Entry<String, JsonObject> e : unknown.entrySet()) {
            plugins.add(e.getKey(), e.getValue());
        }
        array.add(plugins);
        return array;
    }
}
