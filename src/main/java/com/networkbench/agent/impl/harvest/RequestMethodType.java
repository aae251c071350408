package com.networkbench.agent.impl.harvest;

/**
 * HTTP request methods.
 */
public enum RequestMethodType {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    TRACE,
    OPTIONS,
    CONNECT,
    PATCH;

    public static RequestMethodType fromName(String name) {
        if (name != null) {
            for (RequestMethodType type : values()) {
                if (type.name().equalsIgnoreCase(name.trim())) {
                    return type;
                }
            }
        }
        return GET;
    }
}
