package com.networkbench.agent.impl.profile;

import java.util.Map;

/**
 * A profile the app set: its name, category, time, source, target and parameters.
 */
public class ProfileData {
    private final String name;
    private final String category;
    private final Long time;
    private final String source;
    private final String target;
    private final Map<String, Object> params;

    public ProfileData(String name, String category, Long time, String source, String target, Map<String, Object> params) {
        this.name = name;
        this.category = category == null ? "" : category;
        this.time = time == null ? Long.valueOf(System.currentTimeMillis()) : time;
        this.source = source == null ? "" : source;
        this.target = target == null ? "" : target;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public Long getTime() {
        return time;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
