/*
 * Gathers the main-thread stack samples and app context for one ANR and serialises them as a JSON
 * array of fixed positions. The caller sets stackTraces and then calls collectStacks, which turns
 * each sample into a string in stackCollector. isValidAnr filters out unwanted reports.
 * updateState stores a memory, crash and action snapshot, and reportAnrEvent stamps anrTime.
 * asJsonArray reads all of this, so a step that is skipped leaves its slot as an empty string.
 * anrMode decides whether stacks go out per sample or as grouped frame counts.
 */
package com.networkbench.agent.impl.anr;

import android.os.Looper;
import android.text.TextUtils;

import com.networkbench.agent.impl.sampling.StackTraceItem;
import com.networkbench.agent.impl.crash.CrashInfo;
import com.networkbench.agent.impl.crash.CrashReporter;
import com.networkbench.agent.impl.crash.CrashUtils;
import com.networkbench.agent.impl.crash.NBSErrorEventType;
import com.networkbench.agent.impl.data.ReportData;
import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.ActionDatas;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.AgentLog;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.StatusUtils;
import app.text2.StringHelper;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonElement;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AnrReport
  extends HarvestableArray
{
  private static final String LOGTAG = StringHelper.decode("", "");
  private static AgentLogger log = LoggerFactory.getLogger();
  /**
   * Matched only against the start of a sample's top frame, by isIgnoredFrame.
   */
  private static String ignoredPrefix = StringHelper.decode("", "");
  /**
   * Matched anywhere inside each collected stack string; one hit makes the whole report invalid.
   */
  private static final String[] ignoredFrames = { StringHelper.decode("", ""), StringHelper.decode("", ""), StringHelper.decode("", ""), StringHelper.decode("", "") };
  public String anrId;
  private String activityName;
  public String footer = StringHelper.decode("", "");
  public String header = StringHelper.decode("", "");
  /**
   * Created in the constructor and handed out by getJsonMap so callers can add entries, which
   * asJsonArray then serialises.
   */
  private HashMap<String, JsonObject> jsonMap;
  public StringCollector<String> stackCollector;
  /**
   * Raw samples supplied by the caller; collectStacks, getLastStackArray and buildStackCounts all
   * read this list.
   */
  public List<StackTraceItem> stackTraces;
  public Map<Thread, StackTraceElement[]> threadStackTraces;
  private Map threadMap;
  private String extraInfo = "";
  private String anrTime = "";
  private SecureRandom random = AgentUtils.createSecureRandom();
  private String stateJson = null;
  /**
   * Maximum frames written per stack; the constructor replaces it with the configured value.
   */
  private int stackDepth = 100;
  public int type = 1;
  private long timestamp;
  
  /**
   * A configured stack depth of 0 is treated as unset, and 100 is used instead.
   */
  public AnrReport(long paramLong)
    throws AgentException
  {
    this.timestamp = paramLong;
    this.stackCollector = new StringCollector();
    this.activityName = Harvest.currentActivityOrFragmentName;
    this.jsonMap = new HashMap();
    this.stackDepth = Harvest.getInstance().getConfiguration().getStackDepth();
    if (this.stackDepth == 0) {
      this.stackDepth = 100;
    }
  }
  
  /**
   * Only used when anrMode is -1. In any other mode this array stays empty and asJsonArray appends
   * frame counts instead. Every entry is labelled with the main thread's id and name.
   */
  private JsonArray buildThreadStackArray()
  {
    JsonArray localJsonArray = new JsonArray();
    if (AgentConfig.getInstance().getAnrMode() != -1)
    {
      return localJsonArray;
    }
    for (String localObject : this.stackCollector)
    {
      JsonArray localJsonArray1 = new JsonArray();
      localJsonArray1.add(new JsonPrimitive(Long.valueOf(Looper.getMainLooper().getThread().getId())));
      localJsonArray1.add(new JsonPrimitive(Looper.getMainLooper().getThread().getName()));
      localJsonArray1.add(new JsonPrimitive(localObject));
      localJsonArray.add(localJsonArray1);
    }
    AgentLog.log(LOGTAG, StringHelper.decode("", "") + this.stackTraces.size());
    return localJsonArray;
  }
  
  /**
   * Uses the configured timeout when it is positive. Otherwise it falls back to the report's
   * millisecond timestamp, for example a config of 0 with timestamp 5000 returns 5000.
   */
  private long getAnrTimeout()
  {
    long l = AgentConfig.getInstance().getAnrTimeout();
    if (l <= 0L) {
      l = this.timestamp;
    }
    return l;
  }
  
  /**
   * Both counters start at 0. Memory details come from a single call in the new format, or as
   * separate available and total values in the old one. The crash info, the info array and the
   * follow-up actions are then added.
   */
  private String buildAnrJson()
  {
    JsonObject localObject1 = new JsonObject();
    String localObject2 = StringHelper.decode("", "");
    Integer localInteger = Integer.valueOf(0);
    localObject1.addProperty(localObject2, localInteger);
    localObject1.addProperty(StringHelper.decode("", ""), localInteger);
    if (AgentConfig.getInstance().isNewFormat())
    {
      CrashUtils.fillMemoryInfo(AgentConfig.getInstance().getContext(), localObject1);
      localObject1.addProperty(StringHelper.decode("", ""), CrashUtils.getMemoryInfo());
    }
    else
    {
      localObject1.addProperty(StringHelper.decode("", ""), Long.valueOf(CrashUtils.getAvailableMemory(AgentConfig.getInstance().getContext())));
      localObject1.addProperty(StringHelper.decode("", ""), Long.valueOf(CrashUtils.getTotalMemory()));
    }
    JsonElement localObject3 = CrashInfo.build();
    log.debug(StringHelper.decode("", "") + localObject3.toString());
    localObject1.add(StringHelper.decode("", ""), localObject3);
    JsonArray localJsonArray = AgentUtils.getInfoArray();
    localObject1.add(StringHelper.decode("", ""), localJsonArray);
    localObject1.add(StringHelper.decode("", ""), buildActionDataArray());
    return localObject1.toString();
  }
  
  /**
   * A snapshot taken at call time; later changes to the actions or memory are not reflected until
   * this is called again.
   */
  public void updateState()
  {
    this.stateJson = buildAnrJson();
  }
  
  @Override
  public JsonArray asJsonArray()
  {
    JsonArray localJsonArray = new JsonArray();
    // Milliseconds are truncated to seconds before adjustment, for example 12345 ms becomes 12.
    localJsonArray.add(new JsonPrimitive(Long.valueOf(AgentConfig.getInstance().adjustTime(TimeUnit.SECONDS.convert(this.timestamp, TimeUnit.MILLISECONDS)))));
    localJsonArray.add(new JsonPrimitive(Long.valueOf(AgentConfig.getInstance().adjustTime(getAnrTimeout()))));
    localJsonArray.add(new JsonPrimitive(Integer.valueOf(AgentUtils.getStatusValue())));
    localJsonArray.add(new JsonPrimitive(this.header));
    String localObject1 = this.activityName;
    localJsonArray.add(new JsonPrimitive(localObject1 == null ? "" : localObject1));
    localJsonArray.add(new JsonPrimitive(this.footer));
    // This slot and the null-safe activity name at both positions are always present, so the
    // positions of the following fields do not change.
    localJsonArray.add(buildThreadStackArray());
    localObject1 = this.activityName;
    localJsonArray.add(new JsonPrimitive(localObject1 == null ? "" : localObject1));
    localJsonArray.add(new JsonPrimitive(this.extraInfo));
    localJsonArray.add(new JsonPrimitive(this.anrId));
    localJsonArray.add(StatusUtils.getAppStatus(AgentConfig.getInstance().getContext()));
    localJsonArray.add(StatusUtils.getSystemStatus());
    // Stays null until updateState runs, and is then sent as an empty string.
    String localObject3 = this.stateJson;
    localJsonArray.add(new JsonPrimitive(localObject3 == null ? "" : localObject3));
    localJsonArray.add(new JsonPrimitive(""));
    // Gson stores this as a JSON null; it and the empty string before it only hold positions.
    localJsonArray.add((JsonElement) null);
    HashMap<String, JsonObject> localHashMap = this.jsonMap;
    if (localHashMap != null) {
      localJsonArray.add(AgentUtils.mapToJson(localHashMap));
    } else {
      localJsonArray.add(new JsonObject());
    }
    // The new format adds two slots. The first is the formatted time from reportAnrEvent; the
    // second is the device report with type, status flag and anrMode in its extras, sent as a
    // string.
    if (AgentConfig.getInstance().isNewFormat())
    {
      localJsonArray.add(new JsonPrimitive(this.anrTime));
      ReportData localReportData = new ReportData(AgentConfig.getInstance(), AgentConfig.getInstance().getDeviceData());
      localReportData.getExtras().add(StringHelper.decode("", ""), new JsonPrimitive(Integer.valueOf(this.type)));
      localReportData.getExtras().add(StringHelper.decode("", ""), new JsonPrimitive(Integer.valueOf(AgentUtils.getStatusFlag())));
      localReportData.getExtras().add(StringHelper.decode("", ""), new JsonPrimitive(Integer.valueOf(AgentConfig.getInstance().getAnrMode())));
      localJsonArray.add(new JsonPrimitive(localReportData.asJsonObject().toString()));
    }
    // This is the counterpart of the empty thread-stack array in this mode: grouped frame counts
    // are sent instead of per-sample strings.
    if (AgentConfig.getInstance().getAnrMode() != -1)
    {
      localJsonArray.add(new JsonPrimitive(buildStackCounts(this.stackTraces, this.stackDepth).toString()));
    }
    return localJsonArray;
  }
  
  public HashMap<String, JsonObject> getJsonMap()
  {
    return this.jsonMap;
  }
  
  public String getExtraInfo()
  {
    return this.extraInfo;
  }
  
  /**
   * Builds the same entry shape as buildThreadStackArray, but only from the last sample, formatted
   * afresh from its raw frames. It returns an empty array when the list is null or empty.
   */
  public JsonArray getLastStackArray()
  {
    JsonArray localJsonArray = new JsonArray();
    List localList = this.stackTraces;
    if (localList != null)
    {
      if (localList.size() <= 0) {
        return localJsonArray;
      }
      localList = this.stackTraces;
      Object localObject = (StackTraceItem)localList.get(localList.size() - 1);
      if (localObject != null)
      {
        localObject = buildStackString(this.stackDepth, ((StackTraceItem)localObject).getStackTrace(), 0).toString();
        JsonArray localJsonArray1 = new JsonArray();
        localJsonArray1.add(new JsonPrimitive(Long.valueOf(Looper.getMainLooper().getThread().getId())));
        localJsonArray1.add(new JsonPrimitive(Looper.getMainLooper().getThread().getName()));
        localJsonArray1.add(new JsonPrimitive((String)localObject));
        localJsonArray.add(localJsonArray1);
      }
    }
    return localJsonArray;
  }
  
  /**
   * Rejects the report when nothing was collected or any stack contains an ignored frame. It also
   * rejects a single collected stack that contains the marker string below. Null entries are
   * skipped.
   */
  public boolean isValidAnr()
  {
    ArrayList localObject = this.stackCollector;
    if (localObject == null) {
      return false;
    }
    if (localObject.size() <= 0) {
      return false;
    }
    for (String str : this.stackCollector)
    {
      if (str == null) {
        continue;
      }
      if (containsIgnoredFrame(str)) {
        return false;
      }
      if (str.contains(StringHelper.decode("", "")) && this.stackCollector.size() == 1) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * A sample is dropped when its top frame matches isIgnoredFrame. An empty trace passes that test
   * but formats to an empty string, so the isEmpty check drops it. Entries are appended, so
   * calling this twice duplicates them.
   */
  public void collectStacks()
  {
    for (StackTraceItem localStackTraceItem : this.stackTraces)
    {
      StackTraceElement[] localObject = localStackTraceItem.getStackTrace();
      if ((localObject.length <= 0) || (!isIgnoredFrame(localObject[0].toString())))
      {
        String str = buildStackString(this.stackDepth, localObject, 0).toString();
        if (!TextUtils.isEmpty(str)) {
          this.stackCollector.append(str);
        }
      }
    }
  }
  
  /**
   * The anrAction setting works as follows: -1 disables the list, 0 means no limit, and a positive
   * value caps how many entries are added. Only actions stamped after the ANR are considered.
   * Example with a cap of 2 and an ANR at 1000: actions at 900, 1100, 1200 and 1300 keep 1100 and
   * 1200. An action that AnrActionArray rejects does not count toward the cap.
   */
  public JsonArray buildActionDataArray()
  {
    JsonArray localJsonArray = new JsonArray();
    ActionDatas localActionDatas = Harvest.getInstance().getHarvestData().getActionDatas();
    int i = HarvestConfiguration.getDefaultHarvestConfiguration().getAnrAction();
    if (i == -1) {
      return localJsonArray;
    }
    for (ActionData localActionData : localActionDatas.getActionDatas())
    {
      // 0 means no limit on the number of actions
      if ((localActionData.getTimestamp() > this.timestamp) && ((i == 0) || (i > localJsonArray.size())))
      {
        JsonArray localJsonArray1 = new AnrActionArray(localActionData, this.timestamp, localActionData.getTimestamp()).asJsonArray();
        if (localJsonArray1 != null) {
          localJsonArray.add(localJsonArray1);
        }
      }
    }
    return localJsonArray;
  }
  
  public void reportAnrEvent()
  {
    // Uses the current wall-clock time rather than the ANR timestamp. The same string goes both to
    // the crash reporter and into the new-format slot.
    this.anrTime = AgentConfig.getInstance().formatTime(System.currentTimeMillis());
    CrashReporter.getInstance().recordEvent(NBSErrorEventType.anr, this.anrTime);
  }
  
  /**
   * Checks one frame's text for either of two prefixes; null counts as not ignored.
   */
  private boolean isIgnoredFrame(String paramString)
  {
    if (paramString == null) {
      return false;
    }
    if (paramString.startsWith(ignoredPrefix)) {
      return true;
    }
    return paramString.startsWith(StringHelper.decode("", ""));
  }
  
  private boolean containsIgnoredFrame(String paramString)
  {
    if (paramString != null)
    {
      String[] arrayOfString = ignoredFrames;
      int j = arrayOfString.length;
      int i = 0;
      while (i < j)
      {
        if (paramString.contains(arrayOfString[i])) {
          return true;
        }
        i += 1;
      }
      return false;
    }
    return false;
  }
  
  public void setExtraInfo(String paramString)
  {
    this.extraInfo = paramString;
  }
  
  /**
   * Formats frames from a start index up to a depth limit, one per line. It returns an empty
   * builder for depth 0, a null or empty array, or a start index past the end.
   */
  private StringBuilder buildStackString(int paramInt1, StackTraceElement[] paramArrayOfStackTraceElement, int paramInt2)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    if ((paramInt1 != 0) && (paramArrayOfStackTraceElement != null) && (paramArrayOfStackTraceElement.length != 0) && (paramInt2 < paramArrayOfStackTraceElement.length))
    {
      int j = 0;
      while (paramInt2 < paramArrayOfStackTraceElement.length)
      {
        // j counts every frame examined, including frames skipped by the prefix check below, so
        // skipped frames still use up the depth.
        if (j < paramInt1)
        {
          j += 1;
          if (!paramArrayOfStackTraceElement[paramInt2].toString().startsWith(StringHelper.decode("", "")))
          {
            localStringBuilder.append(StringHelper.decode("", "") + paramArrayOfStackTraceElement[paramInt2] + "\n");
          }
          paramInt2 += 1;
          continue;
        }
        // depth limit reached: note how many frames were left out
        if (!TextUtils.isEmpty(localStringBuilder))
        {
          localStringBuilder.append(StringHelper.decode("", ""));
          // The number of frames left out. Example: depth 3 and 5 frames give 5 - 3 = 2. When the
          // frame count equals the depth the loop ends normally, and no note is added.
          localStringBuilder.append(paramArrayOfStackTraceElement.length - paramInt2);
          localStringBuilder.append(StringHelper.decode("", ""));
        }
        break;
      }
      return localStringBuilder;
    }
    log.debug(StringHelper.decode("", ""));
    return localStringBuilder;
  }
  
  public void setThreadStackTraces(Map<Thread, StackTraceElement[]> paramMap)
  {
    this.threadStackTraces = paramMap;
  }
  
  public void setThreadMap(Map paramMap)
  {
    this.threadMap = paramMap;
  }
  
  /**
   * Groups samples whose frame arrays are equal and counts each group, since Gson JsonArray
   * compares by its elements. For example, samples A, B, A give A→2 and B→1. The order of the
   * groups follows the HashMap and is not fixed. Any Throwable is swallowed, and whatever was
   * built so far is returned.
   */
  public JsonArray buildStackCounts(List<StackTraceItem> paramList, int paramInt)
  {
    JsonArray localJsonArray1 = new JsonArray();
    if (paramList != null)
    {
      try
      {
        if (paramList.size() != 0)
        {
          HashMap<JsonArray, Integer> localHashMap = new HashMap<>();
          JsonArray localJsonArray2 = buildFrameArray(paramList.get(0).getStackTrace(), paramInt);
          // A single sample yields one entry with count 1, without using the map.
          if (paramList.size() == 1)
          {
            JsonObject localJsonObject = new JsonObject();
            localJsonObject.add(StringHelper.decode("", ""), new JsonPrimitive(Integer.valueOf(1)));
            localJsonObject.add(StringHelper.decode("", ""), localJsonArray2);
            localJsonArray1.add(localJsonObject);
            return localJsonArray1;
          }
          localHashMap.put(localJsonArray2, Integer.valueOf(1));
          for (int i = 1; i < paramList.size(); i++)
          {
            localJsonArray2 = buildFrameArray(paramList.get(i).getStackTrace(), paramInt);
            if (localHashMap.containsKey(localJsonArray2)) {
              localHashMap.put(localJsonArray2, Integer.valueOf(localHashMap.get(localJsonArray2).intValue() + 1));
            } else {
              localHashMap.put(localJsonArray2, Integer.valueOf(1));
            }
          }
          for (JsonArray localJsonArray3 : localHashMap.keySet())
          {
            JsonObject localJsonObject = new JsonObject();
            localJsonObject.add(StringHelper.decode("", ""), new JsonPrimitive(Integer.valueOf(localHashMap.get(localJsonArray3).intValue())));
            localJsonObject.add(StringHelper.decode("", ""), localJsonArray3);
            localJsonArray1.add(localJsonObject);
          }
        }
      }
      catch (Throwable localThrowable) {}
    }
    return localJsonArray1;
  }
  
  /**
   * Writes frames bottom first. Because j starts at 1 and is raised before each check, the marker
   * is appended after the frame that makes j exceed the limit. Example: limit 3 and 5 frames give
   * frames 4, 3 and 2 plus the marker. Any limit below 2 still writes one frame.
   */
  public JsonArray buildFrameArray(StackTraceElement[] paramArrayOfStackTraceElement, int paramInt)
  {
    JsonArray localJsonArray = new JsonArray();
    if ((paramArrayOfStackTraceElement != null) && (paramArrayOfStackTraceElement.length != 0))
    {
      int j = 1;
      // frames are written from the bottom of the stack upwards
      for (int i = paramArrayOfStackTraceElement.length - 1; i >= 0; i--)
      {
        j += 1;
        localJsonArray.add(new JsonPrimitive(paramArrayOfStackTraceElement[i].toString()));
        if (j > paramInt)
        {
          localJsonArray.add(new JsonPrimitive(StringHelper.decode("", "")));
          return localJsonArray;
        }
      }
    }
    return localJsonArray;
  }
  
  /**
   * Returns the footer text, not a separate message field.
   */
  public String getMessage()
  {
    return this.footer;
  }
  
  /**
   * The raw millisecond timestamp as a decimal string, without the seconds conversion used in
   * asJsonArray.
   */
  public String getTimestampString()
  {
    return "" + this.timestamp;
  }
}
