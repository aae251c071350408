/*
 * Collects ProfileTiming entries together with a base time, a gap and a running total. Serializes
 * them as a JSON array of base time, gap, total and the nested timing arrays. timings is a
 * CopyOnWriteArrayList, so the copy constructor and asJsonArray iterate a snapshot while other
 * threads add entries.
 */
package com.networkbench.agent.impl.profile;

import app.text2.StringHelper;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProfileSummary extends HarvestableArray{

	/**
	 * Entries are kept in insertion order, and null entries are skipped when serializing.
	 */
	public final Collection<ProfileTiming> timings = new CopyOnWriteArrayList<>();; // 执行顺序：各个时间
	private int lastGap;
	private int baseTime; // 第一个时间
	private int total;

	private static final AgentLogger LOG = LoggerFactory.getInstance();

	public ProfileSummary() {
		total = 0;
		 baseTime=0;
		 lastGap=0;
	}

	/**
	 * The copy shares the ProfileTiming objects instead of cloning them; a null source leaves the
	 * values at zero and the list empty.
	 */
	public ProfileSummary(ProfileSummary summary) {
		if (summary == null)
			return;
		this.total = summary.getTotal();
		this.baseTime = summary.getBaseTime();
		this.lastGap = summary.getGap();
		if (summary.timings != null) {
			this.timings.addAll(summary.timings);
		}
	}

	@Override
	public JsonArray asJsonArray() {
		JsonArray jsonArray = new JsonArray();
		jsonArray.add(new JsonPrimitive(baseTime));
		jsonArray.add(new JsonPrimitive(lastGap));
		jsonArray.add(new JsonPrimitive(total));

		JsonArray timingArr = new JsonArray();
		for (ProfileTiming timing : timings) {
			if (timing != null)
				timingArr.add(timing.asJsonArray());
		}
		jsonArray.add(timingArr);
		
		return jsonArray;
	}

	public void setBaseTime(int baseTime) {
		this.baseTime = baseTime;
	}
	
	public int getBaseTime() {
		return baseTime;
	}
	
	/**
	 * The gap is the input's distance past baseTime, set to 0 when negative or above 1,000,000,
	 * and reduced by 30 when at least 30. For example, with baseTime 100 an input of 250 gives
	 * diff 150 and stores 120, while an input of 110 gives diff 10 and stores 10.
	 */
	public void updateGap(int gap){
		
		int diff = gap - baseTime;
		if (diff > 1000000 || diff < 0) {
			diff = 0;
		}
		
		if(diff>=30){
			diff-=30;
			lastGap = diff;
		}else
			lastGap = diff;
	}
	
	public int getGap() {
		return lastGap;
	}
	
	/**
	 * Accumulates across calls; only reset brings the total back to zero.
	 */
	public void addTotal(int mem) {
		total += mem;
	}
	
	public int getTotal() {
		return total;
	}

	public void addTiming(ProfileTiming timing) {
		if (timing != null) {
			try { 
				timings.add(timing);
			} catch (Exception ex) {
				LOG.d(StringHelper.combine("", "")+ex);
			}
		}
	}
	
	public void reset(){
		baseTime=0;
		 lastGap=0;
		total = 0;
		timings.clear();
	}
}
