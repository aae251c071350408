package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.data.c.TaskConfig;

import org.json.JSONObject;

/**
 * The collector's answer to a request. statusCode 0 means the collector took the data; when
 * nothing answers, the error code is NETWORK_ERROR and the caller keeps its data.
 */
public class HarvestResponse {
    /** No answer from the collector (unreachable, timed out, unreadable). */
    public static final int NETWORK_ERROR = 900;

    public static class ErrorCode {
        public int statusCode;
        public String message = "";

        @Override
        public String toString() {
            return statusCode + " " + message;
        }
    }

    private int statusCode = -1;
    private int httpStatus;
    private String responseBody = "";
    private String resultMessage = "";
    private String status = "";
    private final ErrorCode errorCode = new ErrorCode();
    private HarvestConfiguration configuration;
    private TaskConfig extensionConfig;
    private long elapsed;

    public static HarvestResponse networkError(String message) {
        HarvestResponse r = new HarvestResponse();
        r.setErrorCode(NETWORK_ERROR);
        r.errorCode.message = message == null ? "" : message;
        return r;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody == null ? "" : responseBody;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage == null ? "" : resultMessage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int code) {
        this.errorCode.statusCode = code;
    }

    public HarvestConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(HarvestConfiguration configuration) {
        this.configuration = configuration;
    }

    public TaskConfig getExtensionConfig() {
        return extensionConfig;
    }

    public void setExtensionConfig(TaskConfig extensionConfig) {
        this.extensionConfig = extensionConfig;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    /**
     * Reads the collector's answer {"status": "success"|"error", "result": ...}: success sets
     * status code 0, an error its code and message.
     */
    public void parseResult(String body) {
        setResponseBody(body);
        try {
            JSONObject json = new JSONObject(body);
            status = json.optString("status", "");
            if ("success".equals(status)) {
                statusCode = 0;
                errorCode.statusCode = 0;
            } else {
                JSONObject result = json.optJSONObject("result");
                if (result != null) {
                    errorCode.statusCode = result.optInt("errorCode", errorCode.statusCode);
                    errorCode.message = result.optString("errorMessage", "");
                    resultMessage = errorCode.message;
                }
            }
        } catch (Exception e) {
            resultMessage = "unreadable answer";
        }
    }

    public boolean isOK() {
        return statusCode == 0 && errorCode.statusCode == 0;
    }

    @Override
    public String toString() {
        return "HarvestResponse{status=" + statusCode + ", http=" + httpStatus + ", error=" + errorCode + ", message=" + resultMessage + "}";
    }
}
