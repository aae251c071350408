/*
 * Wraps one page-timing trace with its page type, name and page record, and serializes it into a
 * harvestable JSON array whose detail depends on a state computed during serialization. As an
 * AsyncAction it gives a discard test on load time, and its execute adds the record to the
 * harvested page batch and queues the trace with the ActionScheduler. PageCache uses
 * getPageNameOrDefault, applyPageName, isLongPage and the time getters to group, name and merge
 * records. Type 3 marks a merged record and switches its trace to the merged JSON form.
 */
package com.networkbench.agent.impl.data.pages;

import app.text2.StringHelper;
import com.networkbench.agent.impl.asyncaction.ActionScheduler;
import com.networkbench.agent.impl.asyncaction.queue.AsyncAction;
import com.networkbench.agent.impl.data.ReportData;
import com.networkbench.agent.impl.data.action.ActionTracker;
import com.networkbench.agent.impl.data.type.SlowStartState;
import com.networkbench.agent.impl.data.type.TraceData;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestData;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

public class PageTimingData extends HarvestableArray implements AsyncAction {

    private int pageType;
    private String pageName;
    private PageRecord pageRecord;
    private TraceData timing;
    private int state;
    private static final AgentLogger LOG = LoggerFactory.getLogger();

    private static final String DEFAULT_PAGE_NAME = StringHelper.combine("", "");
    /**
     * The 10 s load-time limit shared by shouldDiscard and isLongPage.
     */
    private static final long THRESHOLD_MS = 10 * 1000L;

    /**
     * Captures the current ActionTracker.actionData by reference at construction.
     */
    public PageTimingData(int pageType, String pageName, TraceData timing) {
        this.pageType = pageType;
        this.pageName = pageName;
        this.timing = timing;
        this.pageRecord = ActionTracker.actionData;
    }

    public PageTimingData(int pageType, long entryTimestamp, long childSegmentDuration, PageRecord page, TraceData td) {
        this.pageType = pageType;
        this.pageName = StringHelper.combine("", "");
        this.pageRecord = page;
        this.timing = td;
    }

    /**
     * Shares the base's trace object but takes a field copy of the current actionData, so later
     * edits to actionData do not reach this record.
     */
    public PageTimingData(PageTimingData base) {
        this.pageType = 3;
        this.pageName = StringHelper.combine("", "");
        this.pageRecord = new PageRecord(ActionTracker.actionData);
        this.timing = base.timing;
    }


    /**
     * Derives the state from the trace's load time and load end time; it needs a non-null timing.
     */
    private int updateState() {
        this.state = Harvest.getInstance().getConfiguration().calcState(timing.getLoadTime(), timing.getLoadEndTime());
        return state;
    }

    private String buildNetworkInfo() {
        if (hasNetworkInfo()) {
            return AgentUtils.encodeParam(AgentConfig.getInstance().getAppKey(), false);
        }
        return "";
    }

    /**
     * A missing trace always gives false. The report-all setting gives true whatever the state is.
     * Otherwise the answer depends on state, which is set only by updateState in asJsonArray.
     */
    private boolean hasNetworkInfo() {
        if (timing == null) {
            return false;
        }
        if (AgentConfig.getInstance().isReportAll()) {
            return true;
        }

        return isStateActive();
    }

    private boolean isStateActive() {
        return state > 0;
    }

    public TraceData getTiming() {
        return timing;
    }

    public int getState() {
        return this.state;
    }

    public PageRecord getPageRecord() {
        return this.pageRecord;
    }

    public String getPageName() {
        return this.pageName;
    }


    /**
     * Uses a fixed 7000 ms, separate from PageCache.maxAgeMs. Example: now at 20000 and an end of
     * 12500 give 7500 > 7000, so the record is expired.
     */
    @Override
    public boolean isExpired() {
        return System.currentTimeMillis() - timing.getEndTime() > 1000 * 7;
    }

    public long getStartTime() {
        return timing.getStartTime();
    }

    public long getEndTime() {
        return timing.getEndTime();
    }

    public long getCreateTime() {
        return timing.getCreateTime();
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray result = new JsonArray();
        result.add(new JsonPrimitive(pageType));
        result.add(new JsonPrimitive(pageName));
        if (timing != null) {
            result.add(new JsonPrimitive(timing.getLoadTime()));
            result.add(new JsonPrimitive(timing.getLoadEndTime()));
        } else {
            result.add(new JsonPrimitive(0));
            result.add(new JsonPrimitive(0));
        }
        // State must be computed here, before buildNetworkInfo and hasNetworkInfo read it on the
        // next lines.
        result.add(new JsonPrimitive(updateState()));
        result.add(new JsonPrimitive(getPageJsonString()));
        result.add(new JsonPrimitive(buildNetworkInfo()));
        if (hasNetworkInfo()) {
            if (pageType == 3) {
                result.add(new JsonPrimitive(timing.asMergedJson().toString()));

            } else {
                result.add(new JsonPrimitive(timing.asJson().toString()));
            }
        } else {
            result.add(new JsonPrimitive(""));
        }
        if (AgentConfig.getInstance().isExtraDataEnabled()) {
            // An empty placeholder slot comes before the ReportData JSON, so the extra data always
            // sits in the last position.
            result.add(new JsonPrimitive(""));
            ReportData reportData = new ReportData(AgentConfig.getInstance(), timing.getExtraData(), this.getEndTime());
            result.add(new JsonPrimitive(reportData.asJsonObject().toString()));
        }
        return result;
    }

    public static PageRecord currentRecord;

    /**
     * Ensures onActionEnd records its call only once per instance.
     */
    private boolean reported = false;

    @Override
    public void execute() {
        HarvestData.getPageDatas().addBatch(this);
        ActionScheduler asyncActionSchedule = ActionScheduler.getInstance();
        if (asyncActionSchedule != null) {
            asyncActionSchedule.enqueue(timing);
        }
    }

    @Override
    public boolean shouldDiscard() {
        if (this.getTiming().getLoadTime() <= 0) {
            return true;
        }

        if (this.getTiming().getLoadTime() > THRESHOLD_MS) {
            return true;
        }
        return false;
    }


    public String getPageJsonString() {
        if (pageRecord == null) {
            return "";
        }
        return pageRecord.toJsonString();
    }

    /**
     * Writes to the shared PageRecord object. With a custom name, the custom name becomes the
     * referrer and the page name is replaced by a fixed string; otherwise this record's own name
     * becomes the referrer.
     */
    public void applyPageName() {
        String ui = this.getTiming().customPageName;
        if (ui != null) {
            this.getPageRecord().setReferrer(ui);
            this.getPageRecord().pageName = StringHelper.combine("", "");
        } else {
            this.getPageRecord().setReferrer(this.getPageName());
        }
    }

    /**
     * The trace's custom name takes priority over this record's name.
     */
    public String getPageNameOrDefault() {
        String ui = this.getTiming().customPageName;
        if (ui != null) {
            return ui;
        }
        return this.getPageName();
    }

    /**
     * PageCache drops merged records for which this is true, using the same limit as
     * shouldDiscard's upper bound.
     */
    public boolean isLongPage() {
        return this.getTiming().getLoadTime() > THRESHOLD_MS;
    }

    @Override
    public void onActionEnd(long endTime, String endingName) {
        if (endingName.equals(this.getPageName()) && !reported) {
            this.getTiming().addCall(endTime, StringHelper.combine("", ""), SlowStartState.CallType.ASYNC);
            reported = true;
        }
    }

}
