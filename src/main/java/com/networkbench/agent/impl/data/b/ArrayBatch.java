/*
 * Collects harvestable arrays into one thread-safe list and turns them into a report object.
 * asJsonObject writes a label, the agent start time, the current time converted to server time and
 * the device data under fixed keys. It then puts every batch's JSON, in list order, into one array
 * under the key held in arrayName.
 */
package com.networkbench.agent.impl.data.b;

import app.text2.StringHelper;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ArrayBatch extends HarvestableObject {
    /**
     * Copy-on-write list, so toJsonArray iterates a snapshot and batches added or removed
     * meanwhile never cause a ConcurrentModificationException.
     */
    public final List<HarvestableArray> batches = new CopyOnWriteArrayList();
    public String arrayName = "";
    public String label = "";

    public void addBatch(HarvestableArray a) {
        try {
            this.batches.add(a);
        } catch (Exception e) {
            AgentLog.error(StringHelper.combine("", "") + e);
        }
    }

    public void removeBatch(HarvestableArray a) {
        this.batches.remove(a);
    }

    public void clearBatches() {
        this.batches.clear();
    }

    public int batchCount() {
        return this.batches.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this batch.
     */
    public List<HarvestableArray> getBatches() {
        return this.batches;
    }

    private String getLabel() {
        return this.label;
    }

    public JsonArray toJsonArray() {
        JsonArray res = new JsonArray();
        for (HarvestableArray batch : this.batches) {
            res.add(batch.asJson());
        }
        return res;
    }

    public JsonObject asJsonObject() {
        JsonObject obj = new JsonObject();
        obj.add(StringHelper.combine("", ""), new JsonPrimitive(getLabel()));
        obj.add(StringHelper.combine("", ""), new JsonPrimitive(Long.valueOf(AgentConfig.getInstance().getStartTime())));
        // The current wall-clock millis go through the config's server-time conversion, unlike the
        // start time above, which is written as stored.
        obj.add(StringHelper.combine("", ""), new JsonPrimitive(Long.valueOf(AgentConfig.getInstance().toServerTime(System.currentTimeMillis()))));
        obj.add(StringHelper.combine("", ""), NBSAgent.getDeviceData().asJson());
        // the batch list is stored under a configurable key
        obj.add(this.arrayName, toJsonArray());
        return obj;
    }
}
