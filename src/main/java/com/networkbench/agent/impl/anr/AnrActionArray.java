/*
 * Turns one recorded network action into a JSON array of fixed positions for an ANR report. Its
 * timings are measured from a start time that the caller passes in. AnrReport.buildActionDataArray
 * builds one instance per action and drops a null result. A null result means the action began
 * before the start time, or building the array threw.
 */
package com.networkbench.agent.impl.anr;

import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import app.text2.StringHelper;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

public class AnrActionArray
  extends HarvestableArray
{
  private static AgentLogger log = LoggerFactory.getLogger();
  private ActionData actionData;
  /**
   * Both are in milliseconds. AnrReport passes the ANR timestamp as startTime and the action's own
   * timestamp as endTime.
   */
  private long endTime;
  private long startTime;
  
  public AnrActionArray(ActionData paramActionData, long paramLong1, long paramLong2)
  {
    this.actionData = paramActionData;
    this.startTime = paramLong1;
    this.endTime = paramLong2;
  }
  
  @Override
  public JsonArray asJsonArray()
  {
    JsonArray localJsonArray = new JsonArray();
    try
    {
      long l1 = this.actionData.getTotalTime();
      // The action's start (timestamp minus total time) is taken as an offset from startTime.
      // Example: timestamp 5000, totalTime 300 and startTime 4000 give 700. With startTime 4800
      // the result is -100, so the action is rejected.
      long l2 = this.actionData.getTimestamp() - l1 - this.startTime;
      if (l2 < 0L) {
        return null;
      }
      localJsonArray.add(new JsonPrimitive(Long.valueOf(l2)));
      // With the values from AnrReport this is the action timestamp minus the ANR timestamp, for
      // example 5000 - 4000 = 1000.
      localJsonArray.add(new JsonPrimitive(Long.valueOf(this.endTime - this.startTime)));
      String str2 = "";
      JsonPrimitive localJsonPrimitive;
      // A null string is written as an empty string so that every later field keeps its position.
      if (this.actionData.getUrl() == null) {
        localJsonPrimitive = new JsonPrimitive("");
      } else {
        localJsonPrimitive = new JsonPrimitive(this.actionData.getUrl());
      }
      localJsonArray.add(localJsonPrimitive);
      if (this.actionData.getUrlParams() == null) {
        localJsonPrimitive = new JsonPrimitive("");
      } else {
        localJsonPrimitive = new JsonPrimitive(this.actionData.getUrlParams());
      }
      localJsonArray.add(localJsonPrimitive);
      // The enum ordinal is sent, so reordering the request-method constants changes the meaning
      // of this field.
      localJsonArray.add(new JsonPrimitive(Integer.valueOf(this.actionData.getRequestMethod().ordinal())));
      if (this.actionData.getIP() == null) {
        localJsonPrimitive = new JsonPrimitive("");
      } else {
        localJsonPrimitive = new JsonPrimitive(this.actionData.getIP());
      }
      localJsonArray.add(localJsonPrimitive);
      localJsonArray.add(new JsonPrimitive(Integer.valueOf(this.actionData.getTime_to_dns())));
      localJsonArray.add(new JsonPrimitive(Integer.valueOf(this.actionData.getTime_to_connect())));
      localJsonArray.add(new JsonPrimitive(Integer.valueOf(this.actionData.getTime_first_package())));
      localJsonArray.add(new JsonPrimitive(Integer.valueOf(this.actionData.getTime_ssl_handshake())));
      localJsonArray.add(new JsonPrimitive(Integer.valueOf(this.actionData.getStatusCode())));
      localJsonArray.add(new JsonPrimitive(Integer.valueOf(this.actionData.getErrorCode())));
      localJsonArray.add(new JsonPrimitive(Long.valueOf(this.actionData.getBytesSent())));
      localJsonArray.add(new JsonPrimitive(Long.valueOf(this.actionData.getBytesReceived())));
      if (this.actionData.getAppData() == null) {
        localJsonPrimitive = new JsonPrimitive("");
      } else {
        localJsonPrimitive = new JsonPrimitive(this.actionData.getAppData());
      }
      localJsonArray.add(localJsonPrimitive);
      // The new format appends one extra trailing field.
      if (AgentConfig.getInstance().isNewFormat())
      {
        String localObject = str2;
        if (this.actionData.getAppDataNew() != null) {
          localObject = this.actionData.getAppDataNew();
        }
        localJsonArray.add(new JsonPrimitive(localObject));
      }
      return localJsonArray;
    }
    catch (Exception localException)
    {
      // Any exception is logged, including a null request method, and the action is then left out.
      log.error(StringHelper.decode("", "") + localException);
    }
    return null;
  }
}
