/*
 * Holds plugin data items in memory and reads earlier stored reports from a CrashSender store.
 * asJsonObject builds a payload from the in-memory items, while buildReport builds the same shape
 * from the stored strings, each Base64-decoded and parsed as a JSON array. buildReport fails if
 * the store holds nothing. The store is created lazily by readCachedJson or flushCache, and
 * flushCache empties it.
 */
package com.networkbench.agent.impl.data.c;

import app.text2.StringHelper;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.crash.CrashSender;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.Base64Util;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonParser;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CachedBatch extends HarvestableObject {
    /**
     * Null until ensureCache runs; each method here that touches it calls ensureCache first.
     */
    private CrashSender cache;
    public final List<HarvestableObject> items = new CopyOnWriteArrayList();

    public void addItem(PluginData p) {
        AgentConfig.LOG.debug(StringHelper.combine("", "") + p.asJsonObject().toString());
        this.items.add(p);
    }

    /**
     * Throws AgentException when the store returns no entries, so buildReport never yields a
     * report built from an empty store.
     */
    private JsonArray readCachedJson() throws AgentException {
        ensureCache();
        List<String> cachedLists = this.cache.readAll();
        if (cachedLists.size() > 0) {
            return parseCachedLists(cachedLists);
        }
        throw new AgentException(StringHelper.combine("", ""));
    }

    private void ensureCache() {
        if (this.cache == null) {
            this.cache = new CrashSender(AgentConfig.getInstance().getContext(), StringHelper.combine("", ""));
        }
    }

    private JsonArray itemsAsJson() {
        JsonArray array = new JsonArray();
        for (HarvestableObject it : this.items) {
            array.add(it.asJson());
        }
        return array;
    }

    /**
     * Synchronized on this object; the items list is copy-on-write, so itemsAsJson walks a
     * snapshot even while addItem runs.
     */
    public synchronized JsonObject asJsonObject() {
        JsonObject object;
        object = new JsonObject();
        object.add(StringHelper.combine("", ""), new JsonPrimitive(StringHelper.combine("", "")));
        object.add(StringHelper.combine("", ""), NBSAgent.getDeviceData().asJsonArray());
        object.add(StringHelper.combine("", ""), itemsAsJson());
        AgentLog.debug(StringHelper.combine("", "") + object.toString());
        return object;
    }

    public void flushCache() {
        ensureCache();
        this.cache.clear();
    }

    public JsonObject buildReport() throws AgentException {
        JsonObject obj = new JsonObject();
        obj.add(StringHelper.combine("", ""), new JsonPrimitive(StringHelper.combine("", "")));
        obj.add(StringHelper.combine("", ""), NBSAgent.getDeviceData().asJsonArray());
        obj.add(StringHelper.combine("", ""), readCachedJson());
        return obj;
    }

    /**
     * Each stored string is decoded and parsed on its own, and the elements of its array are
     * appended in order. A string that fails to decode or is not a JSON array is logged and
     * skipped, so the rest still reach the result; for example, stored arrays of 2 and 3 elements
     * plus one broken string give 5 elements.
     */
    public JsonArray parseCachedLists(List<String> lists) {
        JsonArray array = new JsonArray();
        for (String item : lists) {
            try {
                String decodeString = Base64Util.decode(item);
                AgentConfig.LOG.debug(StringHelper.combine("", "") + decodeString);
                array.addAll(new JsonParser().parse(decodeString).getAsJsonArray());
            } catch (Throwable e) {
                AgentConfig.LOG.error(StringHelper.combine("", ""), e);
            }
        }
        return array;
    }

    public void clearItems() {
        this.items.clear();
    }

    public int itemCount() {
        return this.items.size();
    }
}
