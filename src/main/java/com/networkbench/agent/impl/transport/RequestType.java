package com.networkbench.agent.impl.transport;

/**
 * Kinds of upload sent to the collector, with the number it knows each by.
 */
public enum RequestType {
    CONTROLLER(0),
    ANR(1),
    USER_ACTION(2),
    CUSTOM(3);

    private final int value;

    RequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
