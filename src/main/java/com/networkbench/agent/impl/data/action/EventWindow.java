/*
 * Collects transaction events for one action and renders as JSON those that fall inside the
 * action's time window. addEvent appends every dispatched event regardless of its time. The start
 * is fixed at construction, and the end is set when the action ends. Rendering keeps the events
 * whose timestamps lie between start and end inclusive, and builds one object per kept event.
 * Along the way it increments the counters that EventAction copies afterwards; these counters are
 * only ever incremented here.
 */
package com.networkbench.agent.impl.data.action;

import app.text2.StringHelper;

import com.networkbench.agent.impl.event.transaction.TransactionEvent;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.ElapsedTimeUtil;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Vector;

public class EventWindow {
    /**
     * Vector synchronizes each individual add and get on the list.
     */
    public List<TransactionEvent> events = new Vector<TransactionEvent>();
    /**
     * count covers only events classified as ok or error, while eventCount covers every rendered
     * event, so eventCount can exceed count.
     */
    public int count;
    public int eventCount;
    public int okCount;
    public int errorCount;
    private long startTime;
    /**
     * Stays zero until setEndTime is called; since the start is a current-millis value, no event
     * passes the window filter while it is zero.
     */
    private long endTime;

    public EventWindow(long startTime) {
        this.startTime = startTime;
    }

    private JsonArray toEventsJson() {
        return buildEventArray();
    }

    private JsonArray buildEventArray() {
        JsonArray array = new JsonArray();

        // only events inside the action's time window are reported
        for (TransactionEvent event : events) {
            // Both bounds are inclusive: with start 1000 and end 3000, events at 1000 and 3000 are
            // kept and one at 3001 is not.
            if (event.getTimestamp() >= startTime && event.getTimestamp() <= endTime) {
                array.add(eventToJson(event));
            }

        }

        return array;
    }

    public void setEndTime(long logicEndTime) {
        this.endTime = logicEndTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add(StringHelper.combine("", ""), toEventsJson());
        return jsonObject;
    }

    private long getEventEndTime(TransactionEvent e) {
        return e.getTimestamp() + e.getData().getDuration();
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Pairs a number with a string, writing an empty string in place of a null string.
     */
    public JsonArray toJsonPair(long value, String timestampAfterContentProvider) {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(value));
        array.add(new JsonPrimitive(timestampAfterContentProvider == null ? "" : timestampAfterContentProvider));
        return array;
    }

    private long toRelativeTime(long value) {
        // -1 marks an absent value and passes through unchanged; any other value becomes an offset
        // from the window start, e.g. 1500 with a start of 1000 gives 500.
        if (value == -1L) {
            return value;
        }
        return value - this.startTime;
    }

    public JsonObject buildEventJson(TransactionEvent e) {
        JsonObject jsonObject = new JsonObject();
        if (e == null) {
            return jsonObject;
        }

        // An event counts as an error when its status is above 600 or either code is -1. For
        // example, status 200 with error code -1 is an error, because this check runs before the
        // success check.
        if (e.getData().getStatusCode() > 600 || e.getData().getStatusCode() == -1 || e.getData().getErrorCode() == -1) {
            errorCount += 1;
            count += 1;
        } else if (ElapsedTimeUtil.isSuccessful(e.getData().getStatusCode())) {
            okCount += 1;
            count += 1;
        }
        this.eventCount += 1;

        // The start is written relative to the window start, so an event starting at 1800 in a
        // window opened at 1000 reports 800.
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getData().getStartTime() - this.startTime));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getName()));
        jsonObject.add(StringHelper.combine("", ""), e.getData().getUrl() == null ? new JsonPrimitive("") : new JsonPrimitive(e.getData().getUrl()));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getData().getType().ordinal()));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getData().getStatusCode()));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getData().getErrorCode()));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getData().getDuration()));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getData().getDnsTime()));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getData().getConnectTime()));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getData().getSslTime()));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getData().getFirstByteTime()));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getData().getRequestBytes()));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getData().getResponseBytes()));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getData().getSendTime()));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(e.getData().getReceiveTime()));
        // When headers or custom data are absent, null is passed, which Gson stores as JsonNull.
        jsonObject.add(StringHelper.combine("", ""), e.getData().getHeaders() == null ? null : new JsonPrimitive(e.getData().getHeaders()));
        if (AgentConfig.getInstance().isExtendedFormat()) {
            // Custom data is included only in the extended format.
            jsonObject.add(StringHelper.combine("", ""), e.getData().getCustomData() != null ? new JsonPrimitive(e.getData().getCustomData()) : null);
        }

        return jsonObject;
    }

    private JsonObject eventToJson(TransactionEvent e) {
        return buildEventJson(e);
    }

    public void addEvent(TransactionEvent event) {
        events.add(event);
    }

    private long toRelativeOffset(long value) {
        // Same mapping as toRelativeTime: -1 is kept as is, and other values are shifted by the
        // window start.
        if (value == -1L) {
            return value;
        }
        return value - this.startTime;
    }

}
