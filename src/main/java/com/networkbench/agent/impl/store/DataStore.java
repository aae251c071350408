package com.networkbench.agent.impl.store;

import android.content.Context;

/**
 * The store of harvests that could not be sent (user actions, profiles), kept for the next try.
 */
public class DataStore extends CacheStore {
    public DataStore(Context context, String name) {
        super(context, name);
    }
}
