package com.networkbench.agent.impl.data.type;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The trace of a page load: a root unit and the units timed under it.
 */
public class TraceData {
    private final NBSTraceUnit rootUnit;
    private final Map<UUID, NBSUnit> units = new ConcurrentHashMap<UUID, NBSUnit>();
    private final Map<String, Object> dataMap = new ConcurrentHashMap<String, Object>();
    private final long createTime;
    private long childSegmentDuration;
    public String customPageName;

    public TraceData(NBSTraceUnit rootUnit) {
        this.rootUnit = rootUnit;
        this.createTime = System.currentTimeMillis();
        if (rootUnit.myUUID == null) {
            rootUnit.myUUID = UUID.randomUUID();
        }
        units.put(rootUnit.myUUID, rootUnit);
    }

    public NBSUnit getRootUnit() {
        return rootUnit;
    }

    public Map<UUID, NBSUnit> getUnits() {
        return units;
    }

    public Map<String, Object> getDataMap() {
        return dataMap;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getStartTime() {
        return rootUnit.entryTimestamp;
    }

    public long getEndTime() {
        return rootUnit.exitTimestamp > 0 ? rootUnit.exitTimestamp : rootUnit.entryTimestamp;
    }

    public void setExitTimestamp(long exitTimestamp) {
        rootUnit.exitTimestamp = exitTimestamp;
    }

    public void setChildSegmentDuration(long childSegmentDuration) {
        this.childSegmentDuration = childSegmentDuration;
    }

    /** How long the page took to load (root entry to exit). */
    public long getLoadTime() {
        return getEndTime() - getStartTime();
    }

    /** How long until the last unit under the page ended. */
    public long getLoadEndTime() {
        if (childSegmentDuration > 0) {
            return childSegmentDuration;
        }
        long end = getEndTime();
        for (NBSUnit unit : units.values()) {
            if (unit.exitTimestamp > end) {
                end = unit.exitTimestamp;
            }
        }
        return end - getStartTime();
    }

    public Object getExtraData() {
        return dataMap.isEmpty() ? null : dataMap;
    }

    /** Adds a timed call that ended at the given time under the root unit. */
    public void addCall(long endTime, String name, SlowStartState.CallType callType) {
        NBSTraceUnit unit = new NBSTraceUnit(getStartTime());
        unit.metricName = name;
        unit.exitTimestamp = endTime;
        unit.callType = callType.getValue();
        unit.myUUID = UUID.randomUUID();
        unit.parentUUID = rootUnit.myUUID;
        units.put(unit.myUUID, unit);
    }

    public JsonObject asJson() {
        JsonObject json = new JsonObject();
        json.add("name", new JsonPrimitive(rootUnit.metricName == null ? "" : rootUnit.metricName));
        json.add("start", new JsonPrimitive(getStartTime()));
        json.add("end", new JsonPrimitive(getEndTime()));
        json.add("units", unitsAsJson(false));
        return json;
    }

    /** The trace with its merged child units, as sent for merged pages. */
    public JsonObject asMergedJson() {
        JsonObject json = asJson();
        json.add("childDuration", new JsonPrimitive(childSegmentDuration));
        json.add("units", unitsAsJson(true));
        return json;
    }

    private JsonArray unitsAsJson(boolean withParents) {
        JsonArray array = new JsonArray();
        for (NBSUnit unit : units.values()) {
            if (unit == rootUnit) {
                continue;
            }
            JsonArray row = new JsonArray();
            row.add(new JsonPrimitive(unit.metricName == null ? "" : unit.metricName));
            row.add(new JsonPrimitive(unit.entryTimestamp - getStartTime()));
            row.add(new JsonPrimitive(unit.exitTimestamp - unit.entryTimestamp));
            if (withParents) {
                row.add(new JsonPrimitive(unit.parentUUID == null ? "" : unit.parentUUID.toString()));
            }
            array.add(row);
        }
        return array;
    }
}
