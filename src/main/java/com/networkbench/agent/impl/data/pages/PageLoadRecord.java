/*
 * Serializes one page-load measurement taken from a UserAction2 into a harvestable JSON array. The
 * constructor fixes the start time from the recorder and captures the shared
 * ActionTracker.actionData page record. asJsonArray computes state through the configuration's
 * calcState before reading it. That state decides whether the app-key parameter and the recorder's
 * load data are included.
 */
package com.networkbench.agent.impl.data.pages;

import app.text2.StringHelper;
import com.networkbench.agent.impl.data.action.ActionTracker;
import com.networkbench.agent.impl.data.action.UserAction2;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

public class PageLoadRecord extends HarvestableArray {

    /**
     * Must be non-null when constructing, because the constructor reads recorder.stats directly.
     */
    private UserAction2 recorder;
    private int state;
    private long timestamp;
    private String pageName;
    private int pageType;
    private PageRecord page;
    /**
     * Limit in milliseconds used by isOverThreshold; it is public, so callers may change it per
     * record.
     */
    public long threshold = 10000;

    public PageLoadRecord(int pageType, String pageName, UserAction2 recorder) {
        this.pageType = pageType;
        this.pageName = pageName;
        this.recorder = recorder;
        this.timestamp = recorder.stats.getStartTime();
        // Holds a reference to the current page record, not a copy, so later changes to that
        // object show up in the output.
        page = ActionTracker.actionData;
    }

    /**
     * Depends on state, which stays 0 until updateState runs inside asJsonArray, so calling this
     * earlier returns an empty string.
     */
    private String buildNetworkInfo() {
        if (isStateActive()) {
            return AgentUtils.encodeParam(AgentConfig.getInstance().getAppKey(), false);
        }
        return "";
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray result = new JsonArray();
        result.add(new JsonPrimitive(pageType));
        result.add(new JsonPrimitive(pageName));
        result.add(new JsonPrimitive(timestamp));
        if (recorder != null) {
            result.add(new JsonPrimitive(recorder.stats.getEndTime()));
        } else {
            result.add(new JsonPrimitive(timestamp));
        }
        // updateState must run here, before the network-info and load-data slots below read state.
        result.add(new JsonPrimitive(updateState()));
        result.add(new JsonPrimitive(getPageJson()));
        result.add(new JsonPrimitive(buildNetworkInfo()));
        if (recorder != null && isStateActive()) {
            result.add(new JsonPrimitive(buildLoadData().toString()));
        } else {
            result.add(new JsonPrimitive(""));
        }
        if (AgentConfig.getInstance().isExtraDataEnabled()) {
            JsonObject json = new JsonObject();
            json.add(StringHelper.combine("", ""), new JsonPrimitive(AgentConfig.getInstance().formatTime(System.currentTimeMillis())));
            json.add(StringHelper.combine("", ""), new JsonPrimitive(AgentConfig.getInstance().getSessionKey()));
            json.add(StringHelper.combine("", ""), new JsonPrimitive(AgentConfig.getInstance().getSessionStartTime()));
            result.add(new JsonPrimitive(json.toString()));
        }

        return result;
    }

    /**
     * Builds an object with two empty arrays and the recorder's JSON under fixed keys; it needs a
     * non-null recorder.
     */
    public JsonObject buildLoadData() {
        JsonObject result = new JsonObject();
        result.add(StringHelper.combine("", ""), new JsonArray());
        result.add(StringHelper.combine("", ""), new JsonArray());
        result.add(StringHelper.combine("", ""), recorder.asJson());
        return result;
    }

    public static PageRecord currentRecord;

    public String getPageJson() {
        if (page == null) {
            return "";
        }
        return page.toJsonString();
    }

    /**
     * Example: a start of 1000, an end of 12000 and a threshold of 10000 give 11000 > 10000, so
     * this returns true.
     */
    public boolean isOverThreshold() {
        AgentConfig.LOG.debug(StringHelper.combine("", "") + timestamp + StringHelper.combine("", "") + threshold);
        return recorder.stats.getEndTime() - timestamp > threshold;
    }


    /**
     * Stores the result so that isStateActive and getState reflect the latest serialization.
     */
    private int updateState() {
        this.state = Harvest.getInstance().getConfiguration().calcState(timestamp, recorder.stats.getEndTime());
        return state;
    }

    private boolean isStateActive() {
        return state > 0;
    }

    public UserAction2 getRecorder() {
        return recorder;
    }

    public int getState() {
        return state;
    }

    public String getPageName() {
        return pageName;
    }
}
