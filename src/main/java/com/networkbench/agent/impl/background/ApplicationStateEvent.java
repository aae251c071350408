package com.networkbench.agent.impl.background;

import java.util.EventObject;

/**
 * The app went to the foreground or the background.
 */
public class ApplicationStateEvent extends EventObject {
    private final boolean foreground;

    public ApplicationStateEvent(Object source, boolean foreground) {
        super(source);
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
