package com.networkbench.agent.impl.data.pages;

import android.app.Application;

import com.networkbench.agent.impl.data.action.UserAction2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;

/**
 * A page load is over the threshold by how long it took.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageLoadRecordTest {
    @Test
    public void quickPageLoadIsNotOverThreshold() {
        long start = System.currentTimeMillis();
        UserAction2 load = new UserAction2(start, 0, "page");
        load.setEndTime(start + 200);

        assertFalse(new PageLoadRecord(0, "page", load).isOverThreshold());
    }
}
