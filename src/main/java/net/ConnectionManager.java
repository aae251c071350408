package net;

import bridge.NativeBridge;

/** Keeps the engine's connection running while the user is signed in (once enabled). */
public final class ConnectionManager {

    private static final ConnectionManager INSTANCE = new ConnectionManager();

    public boolean enabled = false;
    public boolean running = false;

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        if (!enabled) {
            return;
        }
        running = true;
        NativeBridge.getInstance().setActive(true);
    }

    public void stop() {
        running = false;
        NativeBridge.getInstance().setActive(false);
    }
}
