package com.networkbench.agent.impl.harvest.request;

/**
 * Collector requests made outside the regular harvest.
 */
public enum RequestType {
    CONTROLLER("controller");

    private final String path;

    RequestType(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
