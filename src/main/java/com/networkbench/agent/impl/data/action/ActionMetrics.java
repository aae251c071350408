/*
 * Holds the network events collected for one action window and turns them into JSON. buildArray
 * emits a detail row for each event whose timestamp falls inside [startTime, endTime], and
 * computeMaxEnd finds the latest event end. recordEvent builds one object per event, bumps the
 * counters and appends a timeline object to detailRows. Counters and detailRows keep growing
 * across calls until reset, so a caller must reset before a build to get counts for that build
 * alone. events is a Vector, so individual adds from different threads are synchronized.
 */
package com.networkbench.agent.impl.data.action;

import app.text2.StringHelper;
import com.networkbench.agent.impl.data.type.SlowStartState;
import com.networkbench.agent.impl.event.transaction.TransactionEvent;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.ElapsedTimeUtil;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Vector;

public class ActionMetrics {
    private long startTime;
    private long endTime;

    /**
     * Latest event end found by computeMaxEnd; starts at 0, persists across calls and is never
     * lowered.
     */
    public long maxEndTime;
    /**
     * Incremented for every non-null event passed to recordEvent.
     */
    public int eventCount;
    public int failedCount;
    public int successCount;
    /**
     * Sum of failed and successful events only; events with other status values raise eventCount
     * but not this.
     */
    public int totalCount;

    public List<TransactionEvent> events = new Vector<>();
    public JsonArray detailRows =  new JsonArray();

    public ActionMetrics(long startTime, long endTime, String actionName){
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void addEvent(TransactionEvent event) {
        events.add(event);

    }

    public JsonArray pairArray(long timestamp, String description) {
        JsonArray array = new JsonArray();

        array.add(new JsonPrimitive(timestamp));
        array.add(new JsonPrimitive(description == null ? "" : description));

        return array;
    }


    public long getDuration() {
        return endTime - startTime;
    }

    public JsonArray buildArray(UserAction2 action) {
        JsonArray array = new JsonArray();

        if(action!=null){
            JsonArray detailArray = action.buildDetailArray(action);
            if (detailArray != null) {
                array.add(detailArray);
            }
        }


        for (final TransactionEvent event : events) {
            // The window is inclusive at both ends; while endTime is still -1 and startTime is
            // positive, no event qualifies.
            if (event.getTimestamp() >= startTime && event.getTimestamp() <= endTime) {
                array.add(buildRow(event));
            }
        }

        return array;
    }

    private JsonArray buildRow(TransactionEvent event) {
        JsonArray row = new JsonArray();

        // The first two columns both carry the event's start offset; an event at 1500 with
        // startTime 1000 gives 500 in each.
        row.add(new JsonPrimitive(offsetFromStart(event.getTimestamp())));
        row.add(new JsonPrimitive(offsetFromStart(event.getTimestamp())));
        // End offset is the event timestamp plus its transaction duration, minus startTime; with
        // duration 300 the event above gives 800.
        row.add(new JsonPrimitive(relativeTime(effectiveEnd(event))));
        row.add(new JsonPrimitive(event.summary));
        row.add(new JsonPrimitive(SlowStartState.SegmentType.NETWORK.getValue()));
        row.add(new JsonPrimitive(SlowStartState.CallType.ASYNC.getValue()));
        // Pairs the thread marker and thread label that ActionManager.attachEvent or
        // ActionCache.addEvent set on the event.
        row.add(pairArray(event.timestamp2, event.summary));
        // recordEvent has side effects, so each row built also raises the counters and adds to
        // detailRows.
        row.add(recordEvent(event));
        row.add(new JsonArray());
        row.add(new JsonPrimitive(0));

        return row;
    }

    private long relativeTime(long timestamp) {
        // -1 passes through unchanged as an unset marker instead of becoming a negative offset.
        if (timestamp == -1) {
            return timestamp;
        }
        return timestamp - startTime;
    }

    public long getTotalDuration() {
        // Returns the larger of latest event end minus start and endTime minus start; for start
        // 1000, end 3000 and latest event end 3500, the result is 2500.
        long totalDuration = computeMaxEnd() - startTime;
        if (totalDuration < getDuration()) {
            totalDuration = getDuration();
        }

        return totalDuration;
    }

    private long offsetFromStart(long timestamp) {
        if (timestamp == -1) {
            return timestamp;
        }
        return timestamp - startTime;
    }

    private long effectiveEnd(TransactionEvent event) {
            return event.getTimestamp() + event.getTransactionData().getDuration();
    }

    public long computeMaxEnd() {
        for (final TransactionEvent event : events) {
            if (event.getTimestamp() >= startTime && event.getTimestamp() <= endTime) {
                long eventEndTime = effectiveEnd(event);
                // Because maxEndTime persists, a later call with a narrower window cannot lower
                // the result below an earlier maximum.
                if (eventEndTime > maxEndTime) {
                    maxEndTime = eventEndTime;
                }
            }
        }

        AgentConfig.logger.log(StringHelper.combine("", "")+maxEndTime);
        return maxEndTime;
    }

    public void reset() {
        eventCount = 0;
        totalCount = 0;
        successCount = 0;
        failedCount = 0;
        detailRows =  new JsonArray();
    }

    public JsonObject recordEvent(TransactionEvent httpTxData) {
        JsonObject obj = new JsonObject();
        if (null == httpTxData) {
            return obj;
        }
        // When isNoStatusResponse holds, the transaction's status code is forced to 200 and the
        // event's to 0 before any counting happens.
        if (ElapsedTimeUtil.isNoStatusResponse(httpTxData.getTransactionData().getPort(), httpTxData.getSummary())) {
            httpTxData.getTransactionData().setStatusCode(200);
            httpTxData.setStatusCode(0);
        }

        // A port value above 600, a port of -1 or a status of -1 counts as a failure; otherwise
        // the event counts as a success only when isSuccessStatus accepts the port value.
        if (httpTxData.getTransactionData().getPort() > 600 || httpTxData.getTransactionData().getPort() == -1 || httpTxData.getTransactionData().getStatus() == -1) {
            failedCount++;
            totalCount++;
        } else {
            if (ElapsedTimeUtil.isSuccessStatus(httpTxData.getTransactionData().getPort())) {
                successCount++;
                totalCount++;
            }
        }

        eventCount++;

        obj.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getErrorCode()));

        obj.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getSummary()));

        obj.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getPort()));

        obj.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getStatus()));

        obj.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getStartTime()));

        obj.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getEndTime()));

        obj.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getResponseCode()));

        obj.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getTcpHandShakeTime()));

        obj.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getFirstPacketPeriod()));

        obj.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getSslHandShakeTime()));

        // Gson stores a null element as JsonNull, so a missing URL still produces the member with
        // a JSON null value.
        obj.add(StringHelper.combine("", ""), httpTxData.getTransactionData().getUrl() == null ? null : new JsonPrimitive(httpTxData.getTransactionData().getUrl()));

        // If anything in this block throws, such as a null request method, the error is logged and
        // no timeline is appended, but obj is still returned with the fields already added.
        try {
            JsonObject timeline = new JsonObject();
            // Offset of the transaction's own timestamp from this window's start, in the same
            // units as the row offsets.
            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getTimestamp() - startTime));
            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getSummary() == null ? "" : httpTxData.getSummary()));
            timeline.add(StringHelper.combine("", ""), httpTxData.getTransactionData().getStatusMessage() == null ? new JsonPrimitive("") : new JsonPrimitive(httpTxData.getTransactionData().getStatusMessage()));
            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getRequestMethod().ordinal()));
            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getPort()));
            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getStatus()));
            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getThreadId()));
            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getResponseCode()));
            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getTcpHandShakeTime()));

            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getSslHandShakeTime()));
            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getFirstPacketPeriod()));

            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getPackageCount()));
            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getRetryCount()));
            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getStartTime()));
            timeline.add(StringHelper.combine("", ""), new JsonPrimitive(httpTxData.getTransactionData().getEndTime()));
            timeline.add(StringHelper.combine("", ""), httpTxData.getTransactionData().getUrl() == null ? null : new JsonPrimitive(httpTxData.getTransactionData().getUrl()));

            // Request bodies are included only in enhanced report mode, in both the per-event
            // object and the timeline.
            if (AgentConfig.getInstance().isEnhancedReport()) {
                obj.add(StringHelper.combine("", ""), httpTxData.getTransactionData().getRequestBody() == null ? null : new JsonPrimitive(httpTxData.getTransactionData().getRequestBody()));

                timeline.add(StringHelper.combine("", ""), httpTxData.getTransactionData().getRequestBody() == null ? null : new JsonPrimitive(httpTxData.getTransactionData().getRequestBody()));
            }

            detailRows.add(timeline);
        } catch (Throwable t) {
            AgentConfig.logger.log(StringHelper.combine("", ""), t);
        }
        return obj;
    }
}
