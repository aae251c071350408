/*
 * Represents one user action as a node in a nested chain, where child points to the action
 * appended beneath it and next points back to the node it was appended to. stats holds the
 * action's events over [startTime, endTime]. asJsonArray serializes for harvest: it resets stats,
 * rebuilds a summary whose detail tree records the events again to refresh the counters, sets
 * failure and slow flags against Harvest thresholds, and emits a fixed column order, with extra
 * columns in enhanced report mode. Flag bits accumulate across calls, and resolveFlag narrows them
 * to a single value.
 */
package com.networkbench.agent.impl.data.action;

import android.text.TextUtils;

import app.text2.StringHelper;
import com.networkbench.agent.impl.data.ReportData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A user action with the network events recorded while it ran; nested actions are linked through child and next.
 */
public class UserAction2 extends HarvestableArray {

    private int kind;
    public long startTime;
    public long endTime;
    public long overrideTime;
    public String actionName;

    private String customName="";
    private int totalCount;
    private int failCount;
    private int okCount =0;
    private int errorCount =0;
    private long duration;
    private int flags;

    /**
     * Session id is captured once, when the action is constructed.
     */
    private String sessionId = AgentConfig.getInstance().getSessionId();

    private String summaryJson;

    public UserAction2 child = null;
    public UserAction2 next = null;
    public ActionMetrics stats;

    public Map<String, Object> attributes = new ConcurrentHashMap<>();

    /**
     * An endTime of -1 marks the action as open; stats starts with the same bounds, and setEndTime
     * keeps the two in sync.
     */
    public UserAction2(long startTime, int endTime, String actionName) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.actionName = actionName;
        stats = new ActionMetrics(this.startTime,this.endTime,actionName);
        kind = 0;
    }

    public void setNext(UserAction2 next) {
        this.next = next;
    }

    /**
     * Recurses to the end of the next chain, but the value returned is only the start time of the
     * argument itself.
     */
    public long detachNext(UserAction2 nextAction) {
        UserAction2 nextNext = nextAction.next;
        if (nextNext != null) {
            detachNext(nextNext);
        }
        return nextAction.startTime;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();

        if (stats != null) {
            // The reset is needed because buildSummary reaches recordEvent through
            // buildDetailArray and stats.buildArray; without it, each serialization would add the
            // same events to the counters again.
            stats.reset();
            summaryJson = buildSummary().toString();
            // Counters map as follows: totalCount is every recorded event, failCount is
            // stats.totalCount, okCount is successes and errorCount is failures.
            totalCount = stats.eventCount;
            failCount = stats.totalCount;
            okCount = stats.successCount;
            errorCount = stats.failedCount;
        }
        AgentConfig.logger.debug(StringHelper.combine("", "")+totalCount+StringHelper.combine("", "")+ summaryJson);
        checkFailureThreshold();

        // Two durations are emitted: one derived from event end times, and the raw end minus start
        // stored by setEndTime.
        long actionDuration = computeDuration();
        checkSlowThreshold(actionDuration);
        array.add(new JsonPrimitive(kind));
        array.add(new JsonPrimitive(actionName));
        array.add(new JsonPrimitive(actionDuration));
        array.add(new JsonPrimitive(duration));
        // resolveFlag runs after both threshold checks, so it sees both the failure bit and the
        // slow bit.
        array.add(new JsonPrimitive(resolveFlag()));

        array.add(new JsonPrimitive(totalCount));
        array.add(new JsonPrimitive(failCount));
        // Network info and the summary JSON are non-empty only when a failure, error or slow bit
        // is set.
        array.add(new JsonPrimitive(flaggedNetworkInfo()));
        array.add(new JsonPrimitive(flaggedSummary()));

        if (AgentConfig.getInstance().isEnhancedReport()) {
            array.add(new JsonPrimitive(okCount));
            array.add(new JsonPrimitive(errorCount));
            if (stats != null) {
                JsonObject jsSdkObj = new JsonObject();
                jsSdkObj.add(StringHelper.combine("", ""), stats.detailRows);
                array.add(new JsonPrimitive(jsSdkObj.toString()));
            }else{
                array.add(new JsonPrimitive(""));
            }
            JsonObject newActionName = new JsonObject();
            newActionName.add(StringHelper.combine("", ""), new JsonPrimitive(stripPrefix(actionName)));
            newActionName.add(StringHelper.combine("", ""), new JsonPrimitive(customName));
            newActionName.add(StringHelper.combine("", ""), new JsonPrimitive(AgentUtils.toJson(attributes).toString()));
            array.add(new JsonPrimitive(newActionName.toString()));
            array.add(new JsonPrimitive(""));
            // The outer condition already holds here, so report data is appended whenever the
            // enhanced columns are.
            if (AgentConfig.getInstance().isEnhancedReport()) {
                ReportData reportData = new ReportData(AgentConfig.getInstance(), this.sessionId, this.endTime);
                array.add(new JsonPrimitive(reportData.asJsonObject().toString()));
            }
        }

        return array;
    }

    public JsonArray newPairArray(long timestamp, String description) {
        JsonArray array = new JsonArray();

        array.add(new JsonPrimitive(timestamp));
        array.add(new JsonPrimitive(description == null ? "" : description));

        return array;
    }


    public JsonArray buildDetailArray(UserAction2 action) {
        JsonArray result = new JsonArray();
        if (action == null) {
            return result;
        }

        // A node with next set, meaning it was appended under another, gets its start relative to
        // effectiveStartTime; with root start 1000 and child start 1400 the offset is 400. A node
        // without next gets 0.
        if (action.next != null) {
            result.add(new JsonPrimitive(0));
            result.add(new JsonPrimitive(action.getStartTime() - effectiveStartTime()));
        } else {
            result.add(new JsonPrimitive(0));
            result.add(new JsonPrimitive(0));
        }
        // While endTime is still -1, this offset comes out negative.
        result.add(new JsonPrimitive(action.endTime - effectiveStartTime()));
        result.add(new JsonPrimitive(action.actionName));
        result.add(new JsonPrimitive(0));
        result.add(new JsonPrimitive(1));
        result.add(newPairArray(2, StringHelper.combine("", "")));
        result.add(new JsonObject());
        // stats.buildArray calls child.buildDetailArray, so the child's subtree, built from its
        // own stats and start, comes before this node's event rows and repeats down the chain.
        result.add(stats.buildArray(child));
        result.add(new JsonArray());
        result.add(new JsonPrimitive(0));

        return result;
    }


    private long effectiveStartTime() {
        // An overrideTime of 0 means unset, so the node's own start is used.
        return overrideTime != 0 ? overrideTime : startTime;
    }

    public void setCustomName(String customName) {
        // A null or empty name is ignored, which keeps the empty default or the earlier custom
        // name.
        if(!TextUtils.isEmpty(customName)){
            this.customName = customName;
        }
    }

    private JsonObject buildSummary() {
        JsonObject summary = new JsonObject();

        summary.add(StringHelper.combine("", ""), new JsonArray());
        summary.add(StringHelper.combine("", ""), new JsonArray());
        summary.add(StringHelper.combine("", ""), buildDetailArray(this));

        return summary;
    }

    private void checkFailureThreshold() {
        if (totalCount <= 0) {
            return;
        }
        AgentConfig.logger.log(StringHelper.combine("", "")+ Harvest.getActionFailureThreshold());
        // The failure percentage uses integer division; 3 failures out of 7 events gives 300 / 7 =
        // 42, which sets FAILURE if the threshold is 42 or less. The guard above prevents division
        // by zero.
        if (failCount * 100 / totalCount >= Harvest.getActionFailureThreshold()) {
            flags |= ActionState.ActionFlag.FAILURE.getValue();
        }
    }

    public long getDuration() {
        return duration;
    }

    private void checkSlowThreshold(long actionDuration) {

        AgentConfig.logger.log(StringHelper.combine("", "")+Harvest.getInstance().getConfiguration().getSlowUserActionThreshold());
        // The comparison is strict, so a duration exactly at the threshold is not flagged as slow.
        if (actionDuration > Harvest.getInstance().getConfiguration().getSlowUserActionThreshold()) {
            flags |= ActionState.ActionFlag.SLOW.getValue();
        }
    }

    private String flaggedSummary() {
        if (hasFlag()) {
            return summaryJson;
        }

        return "";
    }

    private String flaggedNetworkInfo() {
        if (hasFlag()) {
            return AgentUtils.formatNetworkInfo(AgentConfig.getInstance().getNetworkState(), false);
        }

        return "";
    }


    /**
     * Updates stats and duration together, so getDuration and the event window stay consistent.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        this.stats.setEndTime(endTime);
        this.duration = endTime - startTime;
    }

    private boolean hasFlag() {
        return ((flags & ActionState.ActionFlag.FAILURE.getValue()) != 0 ||
                (flags & ActionState.ActionFlag.ERROR.getValue()) != 0 ||
                (flags & ActionState.ActionFlag.SLOW.getValue()) != 0);
    }

    /**
     * Priority is FAILURE, then ERROR, then SLOW; the matching bit overwrites flags, so after this
     * call only that single value remains.
     */
    private int resolveFlag() {
        if (flags == ActionState.ActionFlag.NORMAL.getValue()) {
            return flags;
        }

        if ((flags & ActionState.ActionFlag.FAILURE.getValue()) != 0) {
            flags = ActionState.ActionFlag.FAILURE.getValue();
            return flags;
        }

        if ((flags & ActionState.ActionFlag.ERROR.getValue()) != 0) {
            flags = ActionState.ActionFlag.ERROR.getValue();
            return flags;
        }

        if ((flags & ActionState.ActionFlag.SLOW.getValue()) != 0) {
            flags = ActionState.ActionFlag.SLOW.getValue();
            return flags;
        }

        return flags;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Recurses to the deepest node, and the new node's next is its direct parent; root A plus B
     * gives A.child=B with B.next=A, and then adding C gives B.child=C with C.next=B.
     */
    public void appendChild(UserAction2 self, UserAction2 newChild) {
        if (self.child == null) {
            self.child = newChild;
            newChild.setNext(self);
        } else {
            self.child.appendChild(self.child, newChild);
        }
    }

    private long relativeTime(long time) {
        if (time == -1) {
            return time;
        }
        return time - startTime;
    }

    public void setOverrideTime(long overrideTime) {
        this.overrideTime = overrideTime;
    }

    public String stripPrefix(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }

        String strippedName = name;

        // String.split treats the separator as a regular expression and the limit of 2 splits only
        // at the first match; without a match, the name is returned unchanged.
        String[] strippedNames = name.split(StringHelper.combine("", ""), 2);

        if (strippedNames != null && strippedNames.length == 2) {
            strippedName = strippedNames[1];
        }

        return strippedName;
    }

    /**
     * Uses the later of the latest event end and the recorded duration; with start 1000, duration
     * 2000 and latest end 3500, the result is 2500. A negative value falls back to duration.
     */
    private long computeDuration() {
        long base = startTime;
        long maybeDuration = (stats.computeMaxEnd() - base);
        AgentConfig.logger.log(StringHelper.combine("", "")+maybeDuration+StringHelper.combine("", "")+endTime+StringHelper.combine("", "")+duration+StringHelper.combine("", "")+startTime);
        if (maybeDuration < 0) {
            maybeDuration = duration;
        } else if (maybeDuration < duration) {
            maybeDuration = duration;
        }

        return maybeDuration;
    }
}
