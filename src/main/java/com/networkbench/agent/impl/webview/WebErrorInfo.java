package com.networkbench.agent.impl.webview;

import java.util.Map;

/**
 * A web view resource that failed: its URL, the agent's error code, the detail, the request.
 */
public class WebErrorInfo {
    public final String url;
    public boolean mainFrame;
    private int errorCode;
    private String detail = "";
    private String httpMethod = "";
    private Map<String, String> requestHeaders;
    public final long timestamp = System.currentTimeMillis();

    public WebErrorInfo(String url) {
        this.url = url;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail == null ? "" : detail;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod == null ? "" : httpMethod;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(Map<String, String> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }
}
