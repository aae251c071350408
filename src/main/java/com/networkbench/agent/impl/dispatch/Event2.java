package com.networkbench.agent.impl.dispatch;

/**
 * An event the dispatcher hands from producers to the consumers of its kind.
 */
public interface Event2 {
    EventKind getScene();

    long getTimestamp();
}
