/*
 * Holds one user action's timing and outcome and serializes it as a positional JSON array for
 * harvesting. asJsonArray refreshes the counts from metricsStats and sets FAILURE and SLOW bits in
 * errorFlags from the configured thresholds. It then computes the elapsed time and collapses the
 * flags to one state before writing the fields. Extra detail fields are appended only when
 * detailed actions are enabled. setEndTime must run before serializing for elapsedTime and
 * stateCode to hold end-based values.
 */
package com.networkbench.agent.impl.data.action;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.ReportData;
import com.networkbench.agent.impl.data.action.ActionState.ActionFlag;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.text2.StringHelper;

public class UserActionData extends HarvestableArray {
   public long startTime;
   /**
    * Holds the constructor's flags until setEndTime stores the end time here.
    */
   public long stateCode;
   public String name;
   public ActionMetrics metricsStats;
   private long elapsedTime;
   public long customStartTime;
   /**
    * Bit set of ActionFlag values; it starts at 0, since the constructor's errorFlags argument
    * goes to stateCode and metricsStats instead.
    */
   private int errorFlags;
   private int totalCount;
   private int failedCount;
   private String summaryJson;
   public Map<String, Object> attributes = new ConcurrentHashMap<>();
   private String extraInfo = "";
   private int okCount = 0;
   private int errorCount = 0;
   private String deviceInfo = AgentConfig.getInstance().getDeviceInfo();
   /**
    * Set to 0 in the constructor and written first in the array.
    */
   private int level;

   public UserActionData(long customStartTime, int errorFlags, String actionName) {
      this.startTime = customStartTime;
      this.stateCode = (long)errorFlags;
      this.name = actionName;
      this.metricsStats = new ActionMetrics(customStartTime, (long)errorFlags, actionName);
      this.level = 0;
   }

   private JsonObject buildSummaryJson() {
      JsonObject summaryJson = new JsonObject();
      summaryJson.add(StringHelper.combine("", ""), new JsonArray());
      summaryJson.add(StringHelper.combine("", ""), new JsonArray());
      summaryJson.add(StringHelper.combine("", ""), this.toJsonArray(this));
      return summaryJson;
   }

   private long getEffectiveStartTime() {
      // A customStartTime of 0 means unset, so startTime is used.
      return this.customStartTime == 0L ? this.startTime : this.customStartTime;
   }

   private void checkFailureThreshold() {
      if (this.totalCount > 0) {
         AgentConfig.logger.info(StringHelper.combine("", "") + Harvest.getActionFailureThreshold());
         // Integer percentage: 3 failed of 10 gives 30 and meets a threshold of 30, while 2 of 7
         // truncates to 28. A zero totalCount skips the check, so there is no division by zero.
         if (this.failedCount * 100 / this.totalCount >= Harvest.getActionFailureThreshold()) {
            this.errorFlags |= ActionFlag.FAILURE.getValue();
         }
      }

   }

   private String getSummary() {
      // Summary and device id are sent only for failed, errored or slow actions; otherwise both
      // are empty strings.
      return this.hasFailureFlag() ? this.summaryJson : "";
   }

   private String getDeviceId() {
      return this.hasFailureFlag() ? AgentUtils.getDeviceIdentifier(AgentConfig.getInstance().getContext(), false) : "";
   }

   private boolean hasFailureFlag() {
      return (this.errorFlags & ActionFlag.FAILURE.getValue()) != 0 || (this.errorFlags & ActionFlag.ERROR.getValue()) != 0 || (this.errorFlags & ActionFlag.SLOW.getValue()) != 0;
   }

   private int resolveStateFlag() {
      // Collapses the bits to one flag by priority FAILURE, then ERROR, then SLOW, and stores it
      // back, so a FAILURE plus SLOW action reports FAILURE. Other bit patterns are returned
      // unchanged.
      if (this.errorFlags == ActionFlag.NONE.getValue()) {
         return this.errorFlags;
      } else if ((this.errorFlags & ActionFlag.FAILURE.getValue()) != 0) {
         return this.errorFlags = ActionFlag.FAILURE.getValue();
      } else if ((this.errorFlags & ActionFlag.ERROR.getValue()) != 0) {
         return this.errorFlags = ActionFlag.ERROR.getValue();
      } else {
         return (this.errorFlags & ActionFlag.SLOW.getValue()) != 0 ? (this.errorFlags = ActionFlag.SLOW.getValue()) : this.errorFlags;
      }
   }

   private long computeElapsed() {
      long maxEnd = this.metricsStats.computeMaxEnd();
      // Uses the latest end from metricsStats when that span is non-negative and not shorter than
      // elapsedTime. Start 1000, max end 1500 and elapsedTime 300 give 500, but max end 1200 gives
      // 200, so 300 is kept.
      long elapsed = maxEnd - this.startTime;
      AgentConfig.logger.info(StringHelper.combine("", "") + elapsed + StringHelper.combine("", "") + this.stateCode + StringHelper.combine("", "") + this.elapsedTime + StringHelper.combine("", "") + this.startTime);
      if (elapsed >= 0L && elapsed >= this.elapsedTime) {
         return elapsed;
      } else {
         return this.elapsedTime;
      }
   }

   public void setExtraInfo(String value) {
      // Null or empty values leave the previous text, which starts empty.
      if (!TextUtils.isEmpty(value)) {
         this.extraInfo = value;
      }
   }

   @Override
   public JsonArray asJsonArray() {
      JsonArray actionData = new JsonArray();
      if (this.metricsStats != null) {
         // Counts are read after reset is called; failedCount takes metricsStats.totalCount and
         // totalCount takes eventCount.
         this.metricsStats.reset();
         this.summaryJson = this.buildSummaryJson().toString();
         this.totalCount = this.metricsStats.eventCount;
         this.failedCount = this.metricsStats.totalCount;
         this.okCount = this.metricsStats.successCount;
         this.errorCount = this.metricsStats.failedCount;
      }

      AgentConfig.logger.debug(StringHelper.combine("", "") + this.totalCount + StringHelper.combine("", "") + this.summaryJson);
      // Both threshold checks must run before resolveStateFlag fills the state position.
      // getDeviceId and getSummary come after it but still see the collapsed flag.
      this.checkFailureThreshold();
      long calcElapsedTime = this.computeElapsed();
      this.checkSlowThreshold(calcElapsedTime);
      // Field order is positional: level, name, computed elapsed, elapsedTime from setEndTime,
      // state, totalCount, failedCount, device id, summary.
      actionData.add(new JsonPrimitive(this.level));
      actionData.add(new JsonPrimitive(this.name));
      actionData.add(new JsonPrimitive(calcElapsedTime));
      actionData.add(new JsonPrimitive(this.elapsedTime));
      actionData.add(new JsonPrimitive(this.resolveStateFlag()));
      actionData.add(new JsonPrimitive(this.totalCount));
      actionData.add(new JsonPrimitive(this.failedCount));
      actionData.add(new JsonPrimitive(this.getDeviceId()));
      actionData.add(new JsonPrimitive(this.getSummary()));
      // Detail fields follow in order: the ok and error counts, the timeline JSON or an empty
      // string, the name, extra and attributes object, an empty string, and the report data.
      if (AgentConfig.getInstance().isDetailedActionEnabled()) {
         actionData.add(new JsonPrimitive(this.okCount));
         actionData.add(new JsonPrimitive(this.errorCount));
         if (this.metricsStats != null) {
            JsonObject timeline = new JsonObject();
            timeline.add(StringHelper.combine("", ""), this.metricsStats.detailRows);
            actionData.add(new JsonPrimitive(timeline.toString()));
         } else {
            actionData.add(new JsonPrimitive(""));
         }

         JsonObject detailData = new JsonObject();
         detailData.add(StringHelper.combine("", ""), new JsonPrimitive(this.stripPrefix(this.name)));
         detailData.add(StringHelper.combine("", ""), new JsonPrimitive(this.extraInfo));
         detailData.add(StringHelper.combine("", ""), new JsonPrimitive(AgentUtils.toJsonObject(this.attributes).toString()));
         actionData.add(new JsonPrimitive(detailData.toString()));
         actionData.add(new JsonPrimitive(""));
         if (AgentConfig.getInstance().isDetailedActionEnabled()) {
            ReportData reportData = new ReportData(AgentConfig.getInstance(), this.deviceInfo, this.stateCode);
            actionData.add(new JsonPrimitive(reportData.asJsonObject().toString()));
         }
      }

      return actionData;
   }

   public String stripPrefix(String value) {
      if (TextUtils.isEmpty(value)) {
         return value;
      } else {
         // Limit 2 keeps everything after the first separator, which String.split treats as a
         // regular expression; without a separator the value is returned whole.
         String[] parts = value.split(StringHelper.combine("", ""), 2);
         return parts != null && parts.length == 2 ? parts[1] : value;
      }
   }

   private void checkSlowThreshold(long elapsedMs) {
      AgentConfig.logger.info(StringHelper.combine("", "") + Harvest.getInstance().getConfiguration().getSlowUserActionThreshold());
      // Only an elapsed time strictly greater than the configured threshold marks the action slow;
      // an equal one does not.
      if (elapsedMs > (long)Harvest.getInstance().getConfiguration().getSlowUserActionThreshold()) {
         this.errorFlags |= ActionFlag.SLOW.getValue();
      }

   }

   public void setEndTime(long value) {
      // stateCode becomes the end time, so toJsonArray's offset is the end minus the effective
      // start.
      this.stateCode = value;
      this.metricsStats.setEndTime(value);
      this.elapsedTime = value - this.startTime;
   }

   private long subtractStart(long value) {
      // -1 is passed through unchanged rather than offset.
      return value == -1L ? value : value - this.startTime;
   }

   public void setCustomStartTime(long value) {
      this.customStartTime = value;
   }

   public JsonArray toJsonArray(UserActionData dataRecord) {
      JsonArray arrayJson = new JsonArray();
      if (dataRecord == null) {
         return arrayJson;
      } else {
         arrayJson.add(new JsonPrimitive(0));
         arrayJson.add(new JsonPrimitive(0));
         // The effective start may be customStartTime, so with start 1000, custom 1200 and end
         // 1500 this writes 300.
         arrayJson.add(new JsonPrimitive(dataRecord.stateCode - this.getEffectiveStartTime()));
         arrayJson.add(new JsonPrimitive(dataRecord.name));
         arrayJson.add(new JsonPrimitive(0));
         arrayJson.add(new JsonPrimitive(1));
         arrayJson.add(this.buildJsonPair(2L, StringHelper.combine("", "")));
         arrayJson.add(new JsonObject());
         arrayJson.add(this.metricsStats.buildArray((ActionNode)null));
         arrayJson.add(new JsonArray());
         arrayJson.add(new JsonPrimitive(0));
         return arrayJson;
      }
   }

   public long getElapsedTime() {
      return this.elapsedTime;
   }

   public JsonArray buildJsonPair(long key, String request) {
      JsonArray jsonArray = new JsonArray();
      jsonArray.add(new JsonPrimitive(key));
      // A null request is written as an empty string.
      jsonArray.add(new JsonPrimitive(request == null ? "" : request));
      return jsonArray;
   }

   public long getStartTime() {
      return this.startTime;
   }
}
