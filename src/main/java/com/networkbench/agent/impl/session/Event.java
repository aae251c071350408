package com.networkbench.agent.impl.session;

import java.util.HashMap;
import java.util.Map;

/**
 * An event of the session (a gesture trail, a drift), with its name, type and attributes.
 */
public class Event {
    private final String name;
    private final int type;
    private final long timestamp = System.currentTimeMillis();
    private final Map<String, Object> attributes;

    public Event(String name, int type, Map<String, Object> attributes) {
        this.name = name;
        this.type = type;
        this.attributes = attributes == null ? new HashMap<String, Object>() : attributes;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
