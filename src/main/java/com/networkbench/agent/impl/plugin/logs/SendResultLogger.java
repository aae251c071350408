/*
 * Logs the status code and response body of each completed log upload.
 */
package com.networkbench.agent.impl.plugin.logs;

import app.text2.StringHelper;
import com.networkbench.agent.impl.logtrack.SendLogCallback;
import com.networkbench.agent.impl.util.AgentLog;

public class SendResultLogger implements SendLogCallback {
    private static final String TAG = StringHelper.combine("", "");

    @Override
    public void onLogSendCompleted(int statusCode, byte[] body) {
        // A null body is logged as empty, and the bytes are decoded with the platform default
        // charset.
        String bodyString = body != null ? new String(body) : "";
        String message = StringHelper.combine("", "") + statusCode + StringHelper.combine("", "") + bodyString;
        AgentLog.log(TAG, message);
    }
}
