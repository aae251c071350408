package com.networkbench.agent.impl.sampling;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The ANR watch samples a blocked thread's stack at its interval and keeps only the newest samples.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StackSamplerTest {
    @Test
    public void blockedThreadIsSampled() throws Exception {
        final Object gate = new Object();
        Thread blocked = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (gate) {
                    try {
                        gate.wait(2000);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        });
        blocked.start();
        StackSampler sampler = new StackSampler(50, blocked);
        sampler.start();
        Thread.sleep(600);
        List<StackTraceItem> samples = sampler.getSnapshot(0, System.currentTimeMillis());
        blocked.interrupt();

        assertFalse(samples.isEmpty());
        boolean waiting = false;
        for (StackTraceItem item : samples) {
            for (StackTraceElement element : item.getStackTrace()) {
                waiting |= element.getMethodName().equals("wait");
            }
        }
        assertTrue(waiting);
    }

    @Test
    public void onlySamplesOfTheAskedWindowAreGiven() throws Exception {
        StackSampler sampler = new StackSampler(50, Thread.currentThread());
        sampler.start();
        Thread.sleep(300);
        long from = System.currentTimeMillis();
        Thread.sleep(300);
        long to = System.currentTimeMillis();
        List<StackTraceItem> samples = sampler.getSnapshot(from, to);

        assertFalse(samples.isEmpty());
        for (StackTraceItem item : samples) {
            assertTrue(item.getTimestamp() >= from && item.getTimestamp() <= to);
        }
    }
}
