package com.networkbench.agent.impl.instrumentation;

/**
 * Reads a header of the request being recorded, whatever client made it.
 */
public interface NBSNetworkProcessHeader {
    String getFilterHeader(String name);
}
