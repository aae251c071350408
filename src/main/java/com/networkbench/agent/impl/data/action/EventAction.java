/*
 * Represents one user-timed action and flattens it into a positional JSON array for harvesting.
 * The constructor starts an EventWindow at the creation time. The end time, tag and params are
 * filled in later by EventActionCache.endAction, before asJsonArray reads them. Serialization
 * first refreshes the window JSON and copies its counters, then emits fields in a fixed order.
 * Extra fields are appended only when the agent config enables the extended format.
 */
package com.networkbench.agent.impl.data.action;

import android.text.TextUtils;

import app.text2.StringHelper;

import com.networkbench.agent.impl.data.ReportData;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Map;

public class EventAction extends HarvestableArray {

    public EventWindow timeline;
    /**
     * Set once the action has been ended and queued; EventActionCache checks it to ignore repeated
     * ends and to allow a name to be restarted.
     */
    public boolean reported = false;
    public JsonObject eventsJson;
    private String eventName;
    private String fullName;
    private int formatVersion = 2;
    private long loadTime = -1;
    private int retryCount = 0;
    private int eventCount;
    private int count;
    private int okCount = 0;
    private int errorCount = 0;
    private Map<String, Object> params;
    private String tag;
    /**
     * Captured when the object is built, so a later session change does not alter the session
     * reported for this action.
     */
    private String sessionId = AgentConfig.getInstance().getSessionId();
    private long timestampMs;
    /**
     * Wall-clock creation time; EventActionCache uses it to discard actions whose end arrives more
     * than a minute after creation.
     */
    private long createdTime = System.currentTimeMillis();

    public EventAction(String eventName, String currentActivityOrFragmentName) {
        this.eventName = eventName;
        this.timeline = new EventWindow(System.currentTimeMillis());
        // fullName joins the current screen name with the event name; a null or empty screen name
        // leaves that prefix out.
        if (TextUtils.isEmpty(currentActivityOrFragmentName)) {
            this.fullName = StringHelper.combine("", "") + eventName;
        } else {
            this.fullName = currentActivityOrFragmentName + StringHelper.combine("", "") + eventName;
        }
    }

    private JsonObject buildAttributes() {
        JsonObject json = new JsonObject();
        json.add(StringHelper.combine("", ""), new JsonPrimitive(eventName));
        // The tag comes from setTag, which never stores null.
        json.add(StringHelper.combine("", ""), new JsonPrimitive(tag));
        // The params map is converted by AgentUtils.toJson and then stringified, so the attributes
        // carry it as a nested JSON string.
        json.add(StringHelper.combine("", ""), new JsonPrimitive(AgentUtils.toJson(params).toString()));
        return json;
    }

    public void setTag(String tag) {
        if (tag == null) {
            tag = "";
        }
        this.tag = tag;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        // toJsonObject runs the per-event pass that increments the window counters, so the
        // counters must be copied after it, not before.
        if (timeline != null) {
            eventsJson = timeline.toJsonObject();
            this.eventCount = this.timeline.eventCount;
            this.count = this.timeline.count;
            this.okCount = this.timeline.okCount;
            this.errorCount = this.timeline.errorCount;
        }
        // Window end minus start; for example, a start of 1000 and an end of 3500 give 2500 ms.
        // The end is set by EventActionCache.endAction.
        long duration = getDuration();
        // The base fields, in fixed order, are: version, full name, duration, load time, retry
        // count, event count, counted requests, network info and a blank slot.
        array.add(new JsonPrimitive((formatVersion)));
        array.add(new JsonPrimitive(fullName));
        array.add(new JsonPrimitive(duration));
        array.add(new JsonPrimitive(loadTime));
        array.add(new JsonPrimitive(retryCount));
        array.add(new JsonPrimitive(eventCount));
        array.add(new JsonPrimitive(count));
        array.add(new JsonPrimitive(getNetworkInfo()));
        array.add(new JsonPrimitive(""));
        // The extended format appends the ok and error counts, the windowed events JSON, the
        // attributes JSON and another blank slot.
        if (AgentConfig.getInstance().isExtendedFormat()) {
            array.add(new JsonPrimitive(okCount));
            array.add(new JsonPrimitive(errorCount));
            array.add(new JsonPrimitive(eventsJson.toString()));
            array.add(new JsonPrimitive(buildAttributes().toString()));
            array.add(new JsonPrimitive(""));
        }

        if (AgentConfig.getInstance().isExtendedFormat()) {
            // Report data is stamped with the window end time, or with the current time when there
            // is no window.
            ReportData reportData = new ReportData(AgentConfig.getInstance(), sessionId, timeline != null ? timeline.getEndTime() : System.currentTimeMillis());
            array.add(new JsonPrimitive((reportData.asJsonObject().toString())));
        }
        return array;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    private String getNetworkInfo() {
        return AgentUtils.toJsonString(AgentConfig.getInstance().getNetworkStatus(), false);
    }

    private long getDuration() {
        return this.timeline.getEndTime() - this.timeline.getStartTime();
    }
}
