package com.networkbench.agent.impl.crash;

/**
 * Kinds of error events the crash reporter keeps track of.
 */
public enum NBSErrorEventType {
    crash,
    anr,
    customError,
    anomalous
}
