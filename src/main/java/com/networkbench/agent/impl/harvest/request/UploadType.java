package com.networkbench.agent.impl.harvest.request;

/**
 * Kinds of stored data the uploaders send.
 */
public enum UploadType {
    STORE("store"),
    USER_ACTION("useraction");

    private final String path;

    UploadType(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
