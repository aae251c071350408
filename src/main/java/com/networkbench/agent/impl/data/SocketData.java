package com.networkbench.agent.impl.data;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

/**
 * One socket connect: host, port, how long it took or why it failed.
 */
public class SocketData extends HarvestableArray {
    private String host;
    private String url;
    private int port;
    private int connectTime;
    private int errorCode;
    private String errorMessage = "";
    private final long timestamp = System.currentTimeMillis();

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(int connectTime) {
        this.connectTime = connectTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage == null ? "" : errorMessage;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(host == null ? "" : host));
        array.add(new JsonPrimitive(port));
        array.add(new JsonPrimitive(connectTime));
        array.add(new JsonPrimitive(errorCode));
        array.add(new JsonPrimitive(errorMessage));
        array.add(new JsonPrimitive(timestamp));
        return array;
    }
}
