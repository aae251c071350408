package com.networkbench.agent.impl.crash.queue;

import android.app.Application;

import com.networkbench.com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The bounded event queue keeps its newest events up to its bound; once cleared it has room again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoundedEventQueueTest {
    private static QueueEvent event() {
        return new QueueEvent() {
            @Override
            public String getEventId() {
                return "event";
            }

            @Override
            public JsonArray asJsonArray() {
                return new JsonArray();
            }
        };
    }

    @Test
    public void clearedQueueTakesEventsUpToItsBoundAgain() {
        BoundedEventQueue queue = new BoundedEventQueue();
        for (int i = 0; i < 20; i++) {
            queue.add(event());
        }
        queue.clear();

        queue.add(event());
        queue.add(event());
        queue.add(event());
        assertEquals(3, queue.asJsonArray().size());
    }
}
