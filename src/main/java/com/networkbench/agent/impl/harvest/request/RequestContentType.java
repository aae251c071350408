package com.networkbench.agent.impl.harvest.request;

/**
 * How a report's payload is sent: as the agent's own data or as custom data.
 */
public enum RequestContentType {
    DEFAULT,
    CUSTOM
}
