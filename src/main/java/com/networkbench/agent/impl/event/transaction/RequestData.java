package com.networkbench.agent.impl.event.transaction;

import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.transaction.data.HttpTransactionData;

/**
 * A request's figures as an action's event window reads them (times in ms, sizes in bytes).
 */
public class RequestData {
    private final HttpTransactionData data;

    public RequestData(HttpTransactionData data) {
        this.data = data;
    }

    public long getDuration() {
        return data.getTotalTime();
    }

    public int getStatusCode() {
        return data.getCdnHeader();
    }

    public int getErrorCode() {
        return data.captureStackTrace();
    }

    public long getStartTime() {
        return data.getStartTime();
    }

    public String getUrl() {
        return data.getRequestId();
    }

    public HttpLibType getType() {
        return data.getHttpLibType() == null ? HttpLibType.URLConnection : data.getHttpLibType();
    }

    public int getDnsTime() {
        return data.getDnsTime();
    }

    public int getConnectTime() {
        return data.getTcpHandShakeTime();
    }

    public int getSslTime() {
        return data.getSslHandShakeTime();
    }

    public int getFirstByteTime() {
        return data.getFirstPacketPeriod();
    }

    public long getRequestBytes() {
        return data.getSentBytes();
    }

    public long getResponseBytes() {
        return data.getReceivedBytes();
    }

    public long getSendTime() {
        return data.getStartTime();
    }

    public long getReceiveTime() {
        return data.getEndTime();
    }

    public String getHeaders() {
        return data.requestParams == null || data.requestParams.isEmpty() ? null : data.requestParams.toString();
    }

    public String getCustomData() {
        return data.getAppData();
    }
}
