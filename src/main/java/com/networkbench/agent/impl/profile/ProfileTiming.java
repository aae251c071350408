/*
 * Records one named interval by start and end time and serializes it as a two-element JSON array
 * of the name and the duration in whole seconds.
 */
package com.networkbench.agent.impl.profile;

import app.text2.StringHelper;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.concurrent.TimeUnit;

public class ProfileTiming extends HarvestableArray{
	private long startTime;
	private long endTime;
	private String name;
	
	public ProfileTiming() {
		 endTime=0;
		 startTime=0;
		 name="";
	}
	
	/**
	 * A null source leaves the times at zero and the name null, unlike the empty string set by the
	 * no-argument constructor.
	 */
	public ProfileTiming(ProfileTiming timing){
		if(timing==null)
			return;
		startTime=timing.getStartTime();
		endTime=timing.getEndTime();
		name=timing.getName();
	}
	
	public String  toString(){
		StringBuilder result = new StringBuilder();
		result.append(StringHelper.combine("", "")).append(name).append("")
			.append(StringHelper.combine("", "")).append(startTime).append("")
			.append(StringHelper.combine("", "")).append(endTime);
		return result.toString();
	}

	@Override
	public JsonArray asJsonArray() {
		JsonArray jsonArray = new JsonArray();
		jsonArray.add(new JsonPrimitive(name));
		long diff = getDuration();
		// Milliseconds are truncated to whole seconds, so 2999 ms becomes 2.
		jsonArray.add(new JsonPrimitive((int)(TimeUnit.SECONDS.convert(diff, TimeUnit.MILLISECONDS))));
		return jsonArray; 
	}

	public long getEndTime() {
		return endTime;
	}

	/**
	 * Durations below zero or above 1,000,000 become 0; for example, an end time still at 0 after
	 * a positive start gives 0.
	 */
	private long getDuration() {
		long dur = endTime - startTime;
		if (dur < 0 || dur > 1000000) {
			return 0;
		}
		return dur;
	}

	public String getName() {
		return name;
	}

	public long getStartTime() {
		return startTime;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	public void reset(){
		endTime = 0;
		 startTime = 0;
		 name="";
	}
}
