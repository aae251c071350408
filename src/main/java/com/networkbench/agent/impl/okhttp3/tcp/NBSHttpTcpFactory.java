package com.networkbench.agent.impl.okhttp3.tcp;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Makes the agent's timing listener for each call, around the listener the app's client had.
 */
public class NBSHttpTcpFactory implements EventListener.Factory {
    private EventListener.Factory factory;

    public void setFactory(EventListener.Factory factory) {
        this.factory = factory;
    }

    @Override
    public EventListener create(Call call) {
        EventListener original = factory == null ? EventListener.NONE : factory.create(call);
        return new NBSHttpTcpListener(original);
    }
}
