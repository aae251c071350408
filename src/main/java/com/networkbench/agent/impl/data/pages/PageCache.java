/*
 * Groups PageTimingData entries under string keys in one static concurrent map and turns each
 * group into a single merged page record once the group is old enough. addPage fills the groups
 * and getSlowPageName reads the group keyed by the current record's uuid. harvestExpired checks
 * each group with allExpired and collapses it through mergePages, which builds a combined trace.
 * That trace gets a fresh root unit, the units of every member trace, and parent links rebuilt by
 * linkParents. All state, the map and maxAgeMs, is static and shared by every caller.
 */
package com.networkbench.agent.impl.data.pages;

import app.text2.StringHelper;
import com.networkbench.agent.impl.data.type.TraceData;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class PageCache {
    private static final String TAG = StringHelper.combine("", "");

    private static final String METRIC_NAME = StringHelper.combine("", "");

    /**
     * Each set is a CopyOnWriteArraySet from newPageSet, so adds during a harvest scan do not
     * disturb the iteration, and a timing already in its set is not added again.
     */
    private static Map<String, Set<PageTimingData>> cache = new ConcurrentHashMap<>();

    /**
     * Age limit in milliseconds that allExpired applies to each entry's end time; it is public and
     * mutable, so callers can change it at run time.
     */
    public static int maxAgeMs = 8000; // 8秒


    public static void clearCache() {
        cache.clear();
    }

    /**
     * Returns the custom or plain name of the earliest-started entry in the group keyed by
     * PageTimingData.currentRecord's uuid. It returns an empty string when there is no current
     * record, the map or group is empty, or any Throwable is caught and logged.
     */
    public static String getSlowPageName() {
        String slowPageName = "";
        try {
            AgentConfig.LOG.debug(StringHelper.combine("", "") + cache.size());
            if (PageTimingData.currentRecord != null && cache.size() > 0) {
                AgentConfig.LOG.debug(StringHelper.combine("", ""));
                Set<PageTimingData> set = cache.get(PageTimingData.currentRecord.getUuid());
                if (set != null && set.size() > 0) {
                    AgentConfig.LOG.debug(StringHelper.combine("", ""));
                    PageTimingData td = earliestPage(set);
                    if (td != null) {
                        AgentConfig.LOG.debug(StringHelper.combine("", ""));
                        slowPageName = pageNameOf(td);
                        AgentConfig.LOG.debug(StringHelper.combine("", "") + slowPageName);
                    }

                }
            }
        } catch (Throwable throwable) {
            AgentConfig.LOG.error(StringHelper.combine("", ""), throwable);
        }
        return slowPageName;
    }

    /**
     * Groups are dropped from the map when they pass allExpired, even if they produce nothing.
     * Keys are gathered in the first loop and removed in a second loop.
     */
    public static List<HarvestableArray> harvestExpired() {
        List<HarvestableArray> expired = new ArrayList();
        List<String> remove = new ArrayList();
        Iterator var = cache.entrySet().iterator();

        while (var.hasNext()) {
            Map.Entry<String, Set<PageTimingData>> entry = (Map.Entry) var.next();
            Set<PageTimingData> set = entry.getValue();
            if (allExpired(set)) {
                remove.add(entry.getKey().toString());
                PageTimingData result = mergePages(set);
                AgentLog.debug(TAG, StringHelper.combine("", ""));
                // A null merge, which comes from an empty set, is not returned, and neither is a
                // merge whose load time is over 10 s; both groups are still removed.
                if (result != null && !result.isLongPage()) {
                    expired.add(result);
                }
            }
        }

        var = remove.iterator();

        while (var.hasNext()) {
            String entry = (String) var.next();
            cache.remove(entry);
        }

        return expired;
    }

    /**
     * Returns one TraceData per entry, in the set's iteration order; for an empty set the list is
     * empty.
     */
    private static List<TraceData> collectTimings(Set<PageTimingData> pages) {
        int size = pages.size();
        List<TraceData> result = new ArrayList();
        if (size > 0) {
            Iterator var = pages.iterator();

            while (var.hasNext()) {
                PageTimingData p = (PageTimingData) var.next();
                result.add(p.getTiming());
            }
        }
        return result;
    }

    /**
     * Starts from 0, so an empty set, or one where every end time is 0 or less, yields 0.
     */
    private static long maxEndTime(Set<PageTimingData> pages) {
        long latest = 0;
        int size = pages.size();
        if (size > 0) {
            Iterator var = pages.iterator();

            while (var.hasNext()) {
                PageTimingData p = (PageTimingData) var.next();
                if (latest < p.getEndTime()) {
                    latest = p.getEndTime();
                }
            }
        }
        return latest;
    }

    /**
     * Returns 0 when the set is empty or no entry has a positive create time; mergePages reads
     * that 0 as "no create time".
     */
    private static long maxCreateTime(Set<PageTimingData> pages) {
        long latest = 0;
        int size = pages.size();
        if (size > 0) {
            Iterator var = pages.iterator();

            while (var.hasNext()) {
                PageTimingData p = (PageTimingData) var.next();
                if (latest < p.getCreateTime()) {
                    latest = p.getCreateTime();
                }
            }
        }
        return latest;
    }

    /**
     * A null timing or null name is ignored. A known key gets the timing added to its existing
     * set, and a new key gets a fresh single-entry set.
     */
    public static void addPage(PageTimingData pageTimingData, String pageName) {
        if (pageTimingData != null && pageName != null) {
            if (hasPage(pageName)) {
                Set<PageTimingData> set = cache.get(pageName);
                set.add(pageTimingData);
            } else {
                cache.put(pageName, newPageSet(pageTimingData));
            }
        }

    }

    public static boolean hasPage(String pageName) {
        return cache.containsKey(pageName) ? true : false;
    }

    private static Set<PageTimingData> newPageSet(PageTimingData pageTimingData) {
        Set<PageTimingData> set = new CopyOnWriteArraySet();
        set.add(pageTimingData);
        return set;
    }

    /**
     * Worked example: the earliest start is 1000, end times are 1800 and 2500, and all create
     * times are 0. latestCreateTime falls back to 2500, and the trace is built with entry 1000,
     * child duration 2500 and exit 2500. The result is a type-3 record that reuses the earliest
     * entry's PageRecord. An empty set returns null.
     */
    public static PageTimingData mergePages(Set<PageTimingData> pages) {
        PageTimingData pageTimingData = null;
        PageTimingData earliestPage = earliestPage(pages);
        if (earliestPage != null) {
            // This mutates the earliest entry's PageRecord, which is the same object handed to the
            // merged result below, so the referrer and name it sets are what gets reported.
            applyName(earliestPage);
            long entryTimestamp = earliestPage.getStartTime();
            long latestEndTime = maxEndTime(pages);
            long latestCreateTime = maxCreateTime(pages);
            // A zero here means no member had a positive create time, so the latest end time
            // stands in.
            if (latestCreateTime == 0L) {
                latestCreateTime = latestEndTime;
            }

            List<TraceData> timings = collectTimings(pages);
            TraceData td = buildTrace(timings, entryTimestamp, latestCreateTime, latestEndTime);
            pageTimingData = new PageTimingData(3, latestEndTime - entryTimestamp, latestCreateTime - entryTimestamp, earliestPage.getPageRecord(), td);
        }

        return pageTimingData;
    }


    /**
     * The scan stops and returns false at the first entry whose age, now minus end time, lies in
     * [0, maxAgeMs). For example, with 8000 ms and now at 20000, an end of 15000 (age 5000)
     * returns false, while an end of 11000 (age 9000) lets the scan go on. An empty set returns
     * true.
     */
    private static boolean allExpired(Set<PageTimingData> pages) {
        boolean expired = true;
        Iterator var = pages.iterator();

        PageTimingData td;
        do {
            if (!var.hasNext()) {
                return expired;
            }

            td = (PageTimingData) var.next();
        } while (System.currentTimeMillis() - td.getEndTime() < 0L ||
                System.currentTimeMillis() - td.getEndTime() >= (long) maxAgeMs);

        expired = false;
        return expired;
    }

    private static String pageNameOf(PageTimingData pd) {
        return pd.getPageNameOrDefault();
    }


    /**
     * Because the comparison is a strict greater-than, ties on start time keep the first entry met
     * in iteration order. An empty set gives null.
     */
    private static PageTimingData earliestPage(Set<PageTimingData> pages) {
        PageTimingData earliest = null;
        int size = pages.size();
        if (size > 0) {
            Iterator var = pages.iterator();

            while (var.hasNext()) {
                PageTimingData p = (PageTimingData) var.next();
                if (earliest == null) {
                    earliest = p;
                }

                if (earliest.getStartTime() > p.getStartTime()) {
                    earliest = p;
                }
            }
        }

        return earliest;
    }

    private static void applyName(PageTimingData pd) {
        pd.applyPageName();
    }

    /**
     * Only units with callType 1 are linked, and the first loop casts every value to NBSTraceUnit.
     * Each unit's parent becomes the unit with the latest entry time whose span strictly contains
     * this unit's entry time. Example: A spans 0–100, B spans 10–50 and C spans 20–30. For C both
     * A and B qualify, and B wins because it starts later. A unit with no container, other than
     * the given parent itself, is pointed at parent.myUUID.
     */
    public static void linkParents(Map<UUID, NBSUnit> childUnits, NBSUnit parent) {
        Object[] temp = childUnits.values().toArray();
        List<Object> parentUnits = new ArrayList();

        int n;
        for (n = 0; n < temp.length; ++n) {
            if (((NBSTraceUnit) temp[n]).callType == 1) {
                parentUnits.add(temp[n]);
            }
        }

        for (n = 0; n < parentUnits.size(); ++n) {
            NBSUnit most = null;

            int imost;
            for (imost = 0; imost < parentUnits.size(); ++imost) {
                if (((NBSUnit) parentUnits.get(n)).entryTimestamp > ((NBSUnit) parentUnits.get(imost)).entryTimestamp &&
                        ((NBSUnit) parentUnits.get(n)).entryTimestamp < ((NBSUnit) parentUnits.get(imost)).exitTimestamp &&
                        (most == null || most.entryTimestamp < ((NBSUnit) parentUnits.get(imost)).entryTimestamp)) {
                    most = (NBSUnit) parentUnits.get(imost);
                }
            }

            if (most != null) {
                ((NBSUnit) parentUnits.get(n)).parentUUID = most.myUUID;
            }

            // When no container was found, this condition reassigns the unit to the root even if
            // it already had a parentUUID.
            if ((((NBSUnit) parentUnits.get(n)).parentUUID == null || most == null) &&
                    !((NBSUnit) parentUnits.get(n)).equals(parent)) {
                ((NBSUnit) parentUnits.get(n)).parentUUID = parent.myUUID;
            }
        }
    }

    /**
     * The third argument receives whatever mergePages passes, an absolute create time in the
     * example above. Each member trace is folded into the new root-based trace before linkParents
     * rebuilds the nesting across all the merged units.
     */
    private static TraceData buildTrace(List<TraceData> timings, long entryTimestamp, long childSegmentDuration, long exitTimestamp) {
        TraceData td = newTrace(entryTimestamp, childSegmentDuration, exitTimestamp);
        Iterator var = timings.iterator();

        while (var.hasNext()) {
            TraceData t = (TraceData) var.next();
            mergeTrace(t, td);
        }

        linkParents(td.getUnits(), td.getRootUnit());
        return td;
    }


    /**
     * The root unit is tagged with METRIC_NAME. mergeTrace skips units with that name, so roots
     * from earlier merges are not copied in as ordinary units.
     */
    private static NBSTraceUnit createUnit(long start) {
        NBSTraceUnit ret = new NBSTraceUnit(start);
        ret.metricName = METRIC_NAME;
        ret.setUnitThreadWithUIThread();
        ret.segmentType = 0;
        ret.callType = 1;
        ret.nodeType = 2;
        return ret;
    }

    private static TraceData newTrace(long entryTimestamp, long childSegmentDuration, long exitTimestamp) {
        NBSTraceUnit bind = createUnit(entryTimestamp);
        TraceData td = new TraceData(bind);
        td.setExitTimestamp(exitTimestamp);
        td.setChildSegmentDuration(childSegmentDuration);
        return td;
    }

    /**
     * Copies every unit except those with a null metricName or METRIC_NAME. If the target already
     * has a unit key, the first copy wins. The source trace is changed: its root takes the target
     * root's UUID. Its data map entries then overwrite any target entries with the same keys.
     */
    private static void mergeTrace(TraceData from, TraceData to) {
        if (from.getUnits() == null) {
            return;
        }
        Iterator var = from.getUnits().entrySet().iterator();
        while (var.hasNext()) {
            Map.Entry<UUID, NBSUnit> entry = (Map.Entry) var.next();
            NBSUnit unit = entry.getValue();
            if (unit.metricName != null && !unit.metricName.equals(METRIC_NAME)) {
                // This is an identity comparison, so a unit is moved under the new root only when
                // its parentUUID is the very object held by the source root.
                if (unit.parentUUID == from.getRootUnit().myUUID) {
                    unit.parentUUID = to.getRootUnit().myUUID;
                }

                if (!to.getUnits().containsKey(entry.getKey())) {
                    to.getUnits().put(entry.getKey(), entry.getValue());
                }
            }
        }

        from.getRootUnit().myUUID = to.getRootUnit().myUUID;
        to.getDataMap().putAll(from.getDataMap());
    }
}
