package com.networkbench.agent.impl.util;

import android.app.Application;

import com.networkbench.agent.impl.event.transaction.TransactionReport;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.plugin.base.RateLimiter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules the agent's work rests on: the event queue holds a bounded number of events, and a
 * plugin's work runs at most once per interval.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventQueueTest {
    @Before
    public void setUp() {
        // no drain thread left running by earlier tests, and an empty queue
        EventQueue.shutdown();
    }

    @After
    public void tearDown() {
        EventQueue.shutdown();
    }

    @Test
    public void queueDropsEventsBeyondItsBound() {
        NBSTransactionState state = new NBSTransactionState();
        state.setUrl("http://localhost/quote");
        state.setStatusCode(500);
        state.end();
        TransactionReport report = new TransactionReport(state);

        for (int i = 0; i < EventQueue.MAX_EVENTS; i++) {
            assertTrue(EventQueue.enqueue(report));
        }
        assertFalse(EventQueue.enqueue(report));
        assertEquals(EventQueue.MAX_EVENTS, EventQueue.size());

        EventQueue.drain();
        assertEquals(0, EventQueue.size());
    }

    @Test
    public void throttledWorkWaitsForItsInterval() {
        RateLimiter limiter = new RateLimiter(1000);
        long now = 50000;
        assertTrue(limiter.isAllowed(now));
        limiter.markRun(now);
        assertFalse(limiter.canRun(now + 999));
        assertTrue(limiter.tryAcquire(now + 1000));
    }
}
