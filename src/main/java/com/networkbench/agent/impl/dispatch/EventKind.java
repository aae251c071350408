package com.networkbench.agent.impl.dispatch;

/**
 * Which consumer an event goes to.
 */
public enum EventKind {
    HTTP_TRANSACTION,
    HTTP_ERROR,
    WEBVIEW_EVENT
}
