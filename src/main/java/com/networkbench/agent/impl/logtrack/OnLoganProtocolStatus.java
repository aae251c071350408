package com.networkbench.agent.impl.logtrack;

/**
 * Told the result code of each call of the log writer that failed.
 */
public interface OnLoganProtocolStatus {
    void loganProtocolStatus(String cmd, int code);
}
