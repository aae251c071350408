package com.networkbench.agent.impl.crash;

import java.util.Map;

/**
 * A store of reports waiting to be sent: what sending tasks tell when a report got through.
 */
public interface CrashCallback {
    void save(String key, String value);

    Map<String, String> loadAll();

    void remove(String key);

    void clearAll();

    /** The report under this (plain) id reached the collector: it is dropped from the store. */
    void markSent(String payloadId);

    /** Sending failed: the report stays in the store for a later try. */
    void onSendError();
}
