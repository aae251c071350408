package com.networkbench.agent.impl.data;

/**
 * A scene the plugins can be asked to diagnose: its name and kind.
 */
public class SceneData {
    private final String name;
    private final int type;

    public SceneData(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
