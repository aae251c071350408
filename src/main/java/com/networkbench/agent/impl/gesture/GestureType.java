package com.networkbench.agent.impl.gesture;

/**
 * Kinds of touch gestures the tracker records.
 */
public enum GestureType {
    DOWN,
    SCROLL,
    DOUBLE_TAP,
    DOUBLE_TAP_EVENT,
    RESET
}
