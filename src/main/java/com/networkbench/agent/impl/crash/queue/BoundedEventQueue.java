/*
 * Keeps a bounded, ordered buffer of QueueEvent items for harvest, split into two classes by
 * whether an event id contains a fixed marker text: marked events are capped at extraCapacity and
 * the rest at maxCount. add keeps each class within its cap by evicting that class's oldest event
 * through trimHead before appending, so the newest events are kept. trimTail removes the newest
 * event of a class, peekTail reads the newest event, and asJsonArray serializes all events oldest
 * first. Every public method synchronizes on the instance, and a negative configured maximum
 * leaves the deque null so that all of them do nothing.
 */
package com.networkbench.agent.impl.crash.queue;

import android.annotation.TargetApi;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.log.AgentLogManager;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

@TargetApi(value = 9)
public class BoundedEventQueue extends HarvestableArray {
    private static final AgentLogger LOG = AgentLogManager.getAgentLog();
    /**
     * Null when the configured maximum is negative; every method checks this before touching it.
     */
    private LinkedBlockingDeque<QueueEvent> queue;
    /**
     * Marked events added while under extraCapacity; it stops growing at that cap and is reset
     * only by clear.
     */
    private int matchCount;
    /**
     * Unmarked events added while under maxCount; like matchCount it stays at its cap once
     * reached.
     */
    private int otherCount;
    private int maxCount;
    private int extraCapacity;

    public BoundedEventQueue() {
        this.maxCount = AgentConfig.getInstance().getQueueMax();
        // A negative maximum disables the queue: the constructor returns before the deque is
        // created.
        if (this.maxCount < 0) {
            return;
        }
        this.extraCapacity = AgentConfig.getInstance().extraCapacity;

        // Zero falls back to 999, so with extraCapacity 50 the deque holds 999 + 50 = 1049 events.
        if (this.maxCount == 0) {
            this.maxCount = 999;
        }
        // Deque capacity is the two caps added together.
        this.queue = new LinkedBlockingDeque<QueueEvent>(maxCount + extraCapacity);
    }

    /**
     * Appends the event at the tail; events with a null id count as unmarked. Once a class has
     * reached its cap its counter is no longer raised, and instead trimHead drops the oldest event
     * of the same class so the new one takes its place.
     */
    public synchronized void add(QueueEvent queueEvent) {
        if (queueEvent == null || this.queue == null) {
            return;
        }
        String eId = queueEvent.getEventId();
        boolean bm = isMatch(eId);
        if (bm) {
            if (matchCount < extraCapacity) {
                queue.offer(queueEvent);
                matchCount++;
            } else {
                LOG.debug(f9.a_2.a("", "") + matchCount + f9.a_2.a("", ""));
                // Evicting first frees a slot, since offer on a full LinkedBlockingDeque returns
                // false rather than waiting.
                trimHead(eId);
                queue.offer(queueEvent);
            }
        } else {
            if (otherCount < maxCount) {
                queue.offer(queueEvent);
                otherCount++;
            } else {
                LOG.debug(f9.a_2.a("", "") + otherCount + f9.a_2.a("", ""));
                trimHead(eId);
                queue.offer(queueEvent);
            }
        }
    }

    @Override
    public synchronized JsonArray asJsonArray() {
        JsonArray events = new JsonArray();
        if (queue == null) {
            return events;
        }
        for (QueueEvent event : queue) {
            events.add(event.asJson());
        }
        return events;
    }

    /**
     * Removes the newest event of the same class as eid, scanning from the tail and putting
     * skipped events back. Returns true if one was removed, false if none matched, in which case
     * the deque ends as it began. matchCount and otherCount are left as they are.
     */
    public synchronized boolean trimTail(String eid) {
        if (this.queue == null) {
            return false;
        }
        List<QueueEvent> temp = new ArrayList<>();
        // The size is read once so the loop never polls past the events present at the start,
        // where pollLast would return null.
        int count = queue.size();
        boolean tf = false;
        if (isMatch(eid)) {
            for (int i = 0; i < count; i++) {
                QueueEvent e = queue.pollLast();
                String id = e.getEventId();
                if (isMatch(id)) {
                    tf = true;
                    break;
                } else {
                    temp.add(e);
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                QueueEvent e = queue.pollLast();
                String id = e.getEventId();
                if (!isMatch(id)) {
                    tf = true;
                    break;
                } else {
                    temp.add(e);
                }
            }
        }
        // temp holds events newest first, so re-adding from its end restores order: for a tail of
        // X, Y, Z with only X matching, temp is [Z, Y] and the tail becomes Y, Z.
        if (temp.size() > 0) {
            for (int i = temp.size() - 1; i >= 0; i--) {
                queue.offerLast(temp.get(i));
            }
        }
        return tf;
    }

    /**
     * Both counters are reset too, so each cap applies afresh to later adds.
     */
    public synchronized void clear() {
        if (this.queue != null) {
            this.queue.clear();
            this.matchCount = 0;
            this.otherCount = 0;
        }
    }

    /**
     * Mirror of trimTail from the head: removes the oldest event of eid's class and logs its id.
     * For a head of A, B, C where only C matches, A and B go to temp, C is dropped, and offerFirst
     * on B then A puts them back in front.
     */
    public synchronized boolean trimHead(String eid) {
        if (this.queue == null) {
            return false;
        }
        List<QueueEvent> temp = new ArrayList<QueueEvent>();
        int count = queue.size();
        boolean tf = false;
        if (isMatch(eid)) {
            for (int i = 0; i < count; i++) {
                QueueEvent m = queue.pollFirst();
                String id = m.getEventId();
                if (isMatch(id)) {
                    tf = true;
                    LOG.debug(f9.a_2.a("", "") + id);
                    break;
                } else {
                    temp.add(m);
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                QueueEvent m = queue.pollFirst();
                String id = m.getEventId();
                if (!isMatch(m.getEventId())) {
                    tf = true;
                    LOG.debug(f9.a_2.a("", "") + id);
                    break;
                } else {
                    temp.add(m);
                }
            }
        }
        if (temp.size() > 0) {
            for (int i = temp.size() - 1; i >= 0; i--) {
                queue.offerFirst(temp.get(i));
            }
        }
        return tf;
    }

    /**
     * Newest event without removing it; null when the queue is disabled or empty.
     */
    public synchronized QueueEvent peekTail() {
        if (this.queue == null) {
            return null;

        }
        return queue.peekLast();
    }

    /**
     * Null ids never match, so events without an id fall in the unmarked class.
     */
    private boolean isMatch(String event) {
        return (event != null && event.contains(f9.a_2.a("", "")));
    }

}
