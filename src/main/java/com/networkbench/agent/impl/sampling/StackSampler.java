/*
 * Periodically captures the stack of one target thread into a bounded, time-stamped buffer, and
 * lets callers pull the samples that fall within a time window. The constructor fixes the sampling
 * period and buffer size. start schedules the capture task on a single-thread executor, and
 * getSnapshot copies the buffer under the same lock the task uses. reset empties the buffer and
 * clears the running flag.
 */
package com.networkbench.agent.impl.sampling;

import com.networkbench.agent.impl.util.AgentLog;
import com.networkbench.agent.impl.util.AgentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StackSampler {
    private static final String tag = f9.a_2.a("", "");
    private final int interval = 10000;
    /**
     * Oldest sample at the head, newest at the tail; it holds at most maxCount items.
     */
    private final ConcurrentLinkedQueue<StackTraceItem> samples = new ConcurrentLinkedQueue<>();
    private final Object lock = new Object();
    private boolean running = false;
    private int intervalMs = 100;
    /**
     * Capacity chosen so the buffer spans the whole sample duration with both ends included.
     */
    private int maxCount;
    private ScheduledExecutorService executor;
    private Thread thread;

    /**
     * interval 0 throws. -1 splits the sample duration into five steps and keeps 6 samples. Any
     * other value is the period in milliseconds, and updateMaxCount sizes the buffer from it.
     */
    public StackSampler(int interval, Thread thread) throws Exception {
        if (interval == 0) {
            throw new Exception(f9.a_2.a("", ""));
        }
        if (interval == -1) {
            this.intervalMs = AgentUtils.getSampleDuration() / 5;
            this.maxCount = 6;
        } else {
            this.intervalMs = interval;
            updateMaxCount(AgentUtils.getSampleDuration(), interval);
        }

        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.thread = thread;
    }

    /**
     * maxCount is the number of steps in time plus one, with a partial step rounded up. Example:
     * time 1000 with ms 250 gives 4 + 1 = 5, and ms 300 gives ceil(3.33) + 1 = 5.
     */
    private void updateMaxCount(int time, int ms) {
        if (time % ms == 0) {
            this.maxCount = (time / ms) + 1;
        } else {
            double count = (double) time / (double) ms;
            this.maxCount = (int) Math.ceil(count) + 1;
        }
    }

    public synchronized void reset() {
        this.running = false;
        samples.clear();
    }


    public synchronized void start() {

        if (running) {
            return;
        }
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // A failure in one capture is swallowed, so the fixed-rate schedule keeps running.
                try {
                    long timestamp = System.currentTimeMillis();
                    StackTraceElement[] stack = thread.getStackTrace();
                    if (null == stack)
                        AgentLog.log(f9.a_2.a("", ""), f9.a_2.a("", "") + stack);
                    StackTraceItem ts = new StackTraceItem(timestamp, stack);
                    // keep only the newest maxCount samples
                    synchronized (lock) {
                        // The size check, poll and offer share lock with getSnapshot, so a
                        // snapshot never copies the queue between poll and offer.
                        if (samples.size() >= maxCount) {
                            samples.poll();
                        }
                        samples.offer(ts);
                    }
                } catch (Throwable ignored) {
                }
            }
        }, 0, intervalMs, TimeUnit.MILLISECONDS);
        // running is set only after scheduling succeeds; if scheduling throws, for example on a
        // non-positive period, start can still be called again.
        running = true;
    }

    /**
     * Both bounds are inclusive, and results keep capture order, oldest first. The list is empty
     * when nothing falls in the window, including when from is greater than to.
     */
    public List<StackTraceItem> getSnapshot(long from, long to) {
        final ArrayList snapshot;
        synchronized (lock) {
            snapshot = new ArrayList(samples);
        }
        final ArrayList result = new ArrayList();
        for (int i = 0; i < snapshot.size(); i++) {
            StackTraceItem item = (StackTraceItem) snapshot.get(i);
            if (item.getTimestamp() >= from && item.getTimestamp() <= to) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return f9.a_2.a("", "") + this.running + f9.a_2.a("", "") + this.intervalMs + f9.a_2.a("", "") + this.maxCount + f9.a_2.a("", "") + thread + f9.a_2.a("", "") + executor + f9.a_2.a("", "") + samples + f9.a_2.a("", "") + lock + '}';
    }
}
