/*
 * Holds crash events in memory for upload and copies each one into CrashStorage so it is kept on
 * disk as well. One shared instance is used. addEvent either queues an event for upload and
 * persists it, or, while paused is true, holds it only in pendingEvents until drainPending moves
 * it over. asJsonObject turns the queued events into an upload envelope, and flush then deletes
 * those same events from storage and from memory.
 */
package com.networkbench.agent.impl.crash.cache;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import app.text2.StringHelper;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CrashCache extends HarvestableObject {
    //Singleton Holder
    public static class InstanceHolder {
        public static final CrashCache INSTANCE = new CrashCache();

        private InstanceHolder() {
        }
    }
    /**
     * While true, new events go to pendingEvents and are not written to storage.
     */
    public boolean paused;
    public Queue<CrashEvent> events;
    public int interval;
    public static int maxCount = 100;
    public Queue<CrashEvent> pendingEvents;
    private static final int defaultInterval = 60;
    private static Object lock = new Object();

    public static CrashCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private CrashCache() {
        this.paused = false;
        this.events = new ConcurrentLinkedQueue();
        this.pendingEvents = new ConcurrentLinkedQueue();
        this.interval = defaultInterval;
    }


    public void setInterval(int interval) {
        this.interval = interval;
    }

    public Queue<CrashEvent> getEvents() {
        return events;
    }
    public Queue<CrashEvent> getPendingEvents() {
    	return this.pendingEvents;
    }
    public int getEventCount() {
    	return events.size();
    }

    /**
     * Synchronized like addEvent and flush, so the array reflects one consistent set of events.
     */
    private synchronized JsonArray eventsAsJson() {
        final JsonArray eventArray = new JsonArray();

        for (final CrashEvent e : this.events) {
            eventArray.add(e.asJson());
        }

        return eventArray;
    }

    @Override
    public JsonObject asJsonObject() {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(StringHelper.combine("", "")));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(this.interval));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(AgentConfig.getInstance().convertTimeMillis(System.currentTimeMillis())));
        jsonObject.add(StringHelper.combine("", ""), NBSAgent.getDeviceData().asJson());
        jsonObject.add(StringHelper.combine("", ""), this.eventsAsJson());
        return jsonObject;
    }

    public synchronized void flush() {
        // Storage removal must run before clear, because it finds each stored entry by the keys of
        // the events still in the queue.
        CrashStorage.removeEvents(this.events);
        this.events.clear();
    }
    
    /**
     * Expects paused to be false: while paused, addEvent puts each polled event back into
     * pendingEvents and the loop does not end.
     */
    public synchronized void drainPending() {
    	while (pendingEvents.size() > 0) {
    		addEvent(pendingEvents.poll());
    	}
    }
    

    public synchronized void addEvent(CrashEvent event) {
    	// Null events are logged and dropped, and nothing is stored.
    	if(event == null) {
    		AgentLog.log(StringHelper.combine("", "")+event);
    		return;
    	}
        if (this.paused) {
            this.pendingEvents.add(event);
        } else {
            this.events.add(event);
            CrashStorage.putEvent(event.getKey(), event.toJsonString());
        }
    }

    /**
     * Not synchronized as a whole; each event goes through addEvent on its own, so events from
     * other threads may interleave with these.
     */
    public void addEvents(Queue<CrashEvent> addEvents) {
        for (CrashEvent e : addEvents) {
            addEvent(e);
        }
    }
}
