package com.networkbench.agent.impl.crash;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.transport.SocketClient;
import com.networkbench.com.google.gson.JsonObject;

import java.nio.charset.Charset;

/**
 * Sends one stored report over the agent's socket channel; on an acknowledgement the report is
 * dropped from its store, otherwise it stays there.
 */
public class CrashSendTask implements Runnable {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    private final JsonObject payload;
    private final CrashCallback store;
    private final String payloadId;
    private final int command;
    private final String token;

    public CrashSendTask(JsonObject payload, CrashCallback store, String payloadId, int command, String token) {
        this.payload = payload;
        this.store = store;
        this.payloadId = payloadId;
        this.command = command;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            byte[] response = SocketClient.sendRequest(payload.toString().getBytes(Charset.forName("UTF-8")), command, token, "");
            if (response != null && response.length >= 2 && SocketClient.readCode(response) == SocketClient.CODE_ACK) {
                store.markSent(payloadId);
            } else {
                store.onSendError();
            }
        } catch (Throwable e) {
            logger.warn("report send failed: " + e);
            store.onSendError();
        }
    }
}
