package com.networkbench.agent.impl.store;

import android.content.Context;

import java.util.Map;

/**
 * The store of profile data kept until it is sent.
 */
public class ProfileStore extends CacheStore {
    public ProfileStore(Context context, String name) {
        super(context, name);
    }

    public Map<String, ?> loadAll() {
        return getAll();
    }
}
