package com.networkbench.agent.impl.background;

/**
 * Told when the app goes to the foreground or the background.
 */
public interface ApplicationStateListener {
    void onApplicationForeground(ApplicationStateEvent e);

    void onApplicationBackground(ApplicationStateEvent e);
}
