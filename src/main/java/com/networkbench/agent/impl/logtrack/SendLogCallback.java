package com.networkbench.agent.impl.logtrack;

/**
 * Told how an upload of log files ended: the HTTP status and the body the server answered.
 */
public interface SendLogCallback {
    void onLogSendCompleted(int statusCode, byte[] body);
}
