/*
 * Runs one cell-info collection per plugin task and hands the result to the harvest layer. The
 * constructor reads the cell types and the limit from the plugin payload. markReady collects the
 * records, sets dataReady only if any were found and always reports the plugin as finished.
 * asJsonObject then wraps the records, and shouldSend decides through a throttle shared by all
 * instances whether they go out.
 */
package com.networkbench.agent.impl.plugin.telephony;

import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.agent.impl.plugin.base.PluginGroup;
import com.networkbench.agent.impl.plugin.base.RateLimiter;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;

import app.text2.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects cell information of the requested types and reports it as a harvestable object.
 */
public class CellInfoPlugin extends PluginHarvestable {

    /**
     * Static, so one throttle is shared by every CellInfoPlugin instance.
     */
    private static RateLimiter throttle = new RateLimiter();

    /**
     * Payload taken from the plugin configuration.
     */
    public JSONObject payload;
    private List<CellRecord> records = new ArrayList();

    /**
     * Class names of the CellInfo types to keep, passed to collectCells as types.
     */
    private JSONArray cells;

    /**
     * Passed to collectCells as max, the cap on unregistered cells; it is 0 when the payload lacks
     * it.
     */
    private int version;

    public CellInfoPlugin(PluginGroup pluginGroup, TaskEntry entry) {
        super(HarvestableType.OBJECT, pluginGroup, entry);
        // parseParams relies on config having been set by the superclass constructor, and it does
        // not read its params argument.
        parseParams(pluginGroup.getAttributes());
    }

    @Override
    public void markReady() {
        try{
            if (AgentConfig.getInstance().isCellInfoEnabled()) {
                // When cell info is disabled, records keeps its earlier value, which starts as an
                // empty list.
                records = CellInfoCollector.getInstance().collectCells(cells,version);
            }
            if (records != null && records.size() > 0) {
                dataReady = true;
            }

        }catch (Throwable e){
            log.error(StringHelper.combine("", ""), e);
        }finally{
            // Runs whether collection succeeded, failed or found nothing, so the plugin group is
            // told this plugin is done in every case.
            pluginInfo.onPluginFinished(config.key);
        }



    }

    @Override
    public JsonObject asJsonObject() {
        // Records are serialised in the order collectCells sorted them and nested two objects
        // deep.
        JsonArray jsonArray = new JsonArray();
        for (CellRecord r : records) {
            jsonArray.add(r.asJson());
        }
        JsonObject retJson = new JsonObject();
        retJson.add(StringHelper.combine("", ""), jsonArray);
        JsonObject root = new JsonObject();
        root.add(StringHelper.combine("", ""), retJson);
        return root;
    }

    @Override
    public boolean shouldSend() {
        // allow and recordCall each read the clock, and a send is recorded only when it is
        // allowed.
        if (throttleEnabled) {
            if (throttle.allow(System.currentTimeMillis())) {
                throttle.recordCall(System.currentTimeMillis());
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public void parseParams(Map<String, Object> params) {
        try {
            payload = config.payload;
            // With no payload, cells stays null and version stays 0.
            if (payload == null) {
                dataReady = false;
                return;
            }
            cells = payload.optJSONArray(StringHelper.combine("", ""));
            version = payload.optInt(StringHelper.combine("", ""));
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean isFilterMatched() {
        return true;
    }

}
