package com.networkbench.agent.impl.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.Base64Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps reports that are still to be sent in the app's preferences file of the given name;
 * keys and values are stored Base64-encoded.
 */
public class CrashSender implements CrashCallback {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    private final SharedPreferences prefs;
    private int sendErrors;

    public CrashSender(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void save(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        prefs.edit().putString(Base64Util.encode(key), Base64Util.encode(value)).commit();
    }

    @Override
    public synchronized Map<String, String> loadAll() {
        Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                result.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return result;
    }

    /** The stored (encoded) values. */
    public synchronized List<String> readAll() {
        return new ArrayList<String>(loadAll().values());
    }

    @Override
    public synchronized void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    @Override
    public synchronized void clearAll() {
        prefs.edit().clear().commit();
    }

    public void clear() {
        clearAll();
    }

    @Override
    public void markSent(String payloadId) {
        remove(Base64Util.encode(payloadId));
    }

    @Override
    public synchronized void onSendError() {
        sendErrors++;
        logger.warn("report not sent, kept for later (" + sendErrors + ")");
    }

    public synchronized int getSendErrors() {
        return sendErrors;
    }

    public int count() {
        return prefs.getAll().size();
    }
}
