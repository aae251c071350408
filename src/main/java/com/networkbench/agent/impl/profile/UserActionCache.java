/*
 * Process-wide singleton that writes validated user action events to a CacheStore and later loads
 * up to 100 stored entries into memory for upload as a JSON array. recordEvent checks the event
 * type, attribute names and attribute values. It then writes the event straight to the store, or
 * parks it in pendingRecords when the store could not be built because the agent context was null.
 * The upload side should call loadFromStore, then asJsonArray, then removeStored after a
 * successful send, which deletes from the store the keys that were loaded.
 */
package com.networkbench.agent.impl.profile;

import android.text.TextUtils;

import com.networkbench.agent.impl.harvest.control.EventCountStats;
import com.networkbench.agent.impl.harvest.type.BaseHarvestable;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.Base64Util;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonParser;

import app.text2.StringHelper;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserActionCache extends HarvestableArray {
    private static UserActionCache instance;
    /**
     * Records made while the store was null, keyed by the same random-plus-time long later used as
     * their store key.
     */
    private Map<Long, UserActionRecord> pendingRecords = new ConcurrentHashMap<Long, UserActionRecord>();
    private static final String TAG = StringHelper.combine("", "");
    private AgentLogger log = LoggerFactory.getLogger();

    private com.networkbench.agent.impl.store.CacheStore store;

    /**
     * Decoded key to decoded JSON text; loadFromStore fills it, asJsonArray reads it and
     * removeStored empties it.
     */
    private Map<String, String> storedData = new ConcurrentHashMap<String, String>();

    /**
     * The holder class builds the instance on the first getInstance call, and the JVM's class
     * initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        public static UserActionCache instance = new UserActionCache();
    }

    public static UserActionCache getInstance() {
        return UserActionCache.InstanceHolder.instance;
    }

    /**
     * The store needs a context, so if the context is null at construction, store stays null until
     * a later recordEvent calls this again.
     */
    private void initStore() {
        if (store == null && AgentConfig.getInstance().getContext() != null) {
            store = new com.networkbench.agent.impl.store.CacheStore(AgentConfig.getInstance().getContext(), TAG);
        }
    }

    @Override
    public JsonArray asJsonArray() {
        // Each stored value must parse as a JSON array, so two entries yield [[...],[...]]; a
        // value that is not an array makes getAsJsonArray throw.
        JsonArray result = new JsonArray();
        String value;
        if (storedData != null && storedData.size() > 0) {
            for (Map.Entry<String, String> entry : storedData.entrySet()) {
                value = entry.getValue();
                result.add(new JsonParser().parse(value).getAsJsonArray());
            }
        }
        return result;
    }

    /**
     * Writes every pending record under its key; recordEvent calls this only after checking that
     * store is non-null.
     */
    public void saveAll() {
        //存入缓存
        for (Map.Entry<Long, UserActionRecord> entry : pendingRecords.entrySet()) {
            BaseHarvestable record = entry.getValue();
            long successful_sent_time = entry.getKey();
            store.save(record.asJson().toString(), successful_sent_time);
        }
    }

    public void loadFromStore() {
        if (store != null) {
            Map<String, ?> map = this.store.getAll();
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    String storedVal = (String) entry.getValue();
                    String key = entry.getKey();

                    if (!TextUtils.isEmpty(storedVal)) {
                        // Loading stops entirely at 100 held entries, and the rest stay on disk
                        // for a later call; empty values are skipped, and a repeated key
                        // overwrites the earlier one.
                        if (storedData.size() >= 100) return;
                        storedData.put(Base64Util.decode(key), Base64Util.decode(storedVal));
                    }
                }
            }
        } else log.debug(StringHelper.combine("", ""));
    }

    public void removeStored() {
        if (store != null && storedData != null && storedData.size() > 0) {
            for (Map.Entry<String, String> entry : storedData.entrySet()) {
                this.store.remove(entry.getKey());
            }
            storedData.clear();
        }
    }

    /**
     * Reads the store rather than storedData, so entries not yet loaded still count; a null store
     * counts as empty.
     */
    public boolean isStoreEmpty(){
        if (store != null) {
            Map<String, ?> map = this.store.getAll();
            if (map != null && map.size() > 0) {
                return false;
            }
        }
        return true;
    }

    private UserActionCache() {
        super();
        initStore();
    }

    /**
     * Does nothing while harvest is disabled, and the first invalid name or value drops the whole
     * event without recording any of it.
     */
    public void recordEvent(String eventType, String eventName, Map<String, Object> attributes) {
        try {
            UserActionRecord record;
            if (com.networkbench.agent.impl.harvest.control.HarvestControl.getInstance().isHarvestEnabled()) {
                AgentLog.trace(StringHelper.combine("", "") + eventType);
                if (!AgentUtils.isValidName(eventType)) {
                    log.error(StringHelper.combine("", "") + eventType);
                    if (AgentConfig.getInstance().isLogEnabled()) {
                        AgentLog.print(StringHelper.combine("", "") + eventType);
                    }
                    return;
                }
                if (attributes != null) {
                    for (String key : attributes.keySet()) {
                        if (!AgentUtils.isValidName(key)) {
                            log.error(StringHelper.combine("", "") + key + StringHelper.combine("", ""));
                            if (AgentConfig.getInstance().isLogEnabled()) {
                                AgentLog.print(StringHelper.combine("", "") + key + StringHelper.combine("", ""));
                            }
                            return;
                        }
                    }
                    for (Object val : attributes.values()) {
                        if (!AgentUtils.isValidValue(val)) {
                            if (AgentConfig.getInstance().isLogEnabled()) {
                                AgentLog.print(StringHelper.combine("", ""));
                            }
                            log.error(StringHelper.combine("", ""));
                            return;
                        }
                    }
                }

                record = new UserActionRecord(eventType, eventName, attributes);
                if (store != null) {
                    SecureRandom random = new SecureRandom();
                    // The key is a random long plus the current milliseconds; the sum can wrap
                    // around, which only changes the key.
                    long flag = random.nextLong() + System.currentTimeMillis();
                    store.save(record.asJson().toString(), flag);
                    saveAll();
                } else {

                    // Retries building the store and parks the record; saveAll moves it into the
                    // store on a later event once the store exists.
                    initStore();
                    SecureRandom random = new SecureRandom();
                    long flag = random.nextLong() + System.currentTimeMillis();
                    pendingRecords.put(flag, record);
                }
            }
        } catch (Throwable e) {
            // Any failure is counted in EventCountStats instead of being passed back to the
            // caller.
            EventCountStats.getInstance().count(EventCountStats.USER_ACTION, 0, true);
        }
    }
}
