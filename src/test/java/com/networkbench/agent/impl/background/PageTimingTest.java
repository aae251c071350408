package com.networkbench.agent.impl.background;

import android.app.Activity;
import android.app.Application;

import com.networkbench.agent.impl.data.pages.PageCache;
import com.networkbench.agent.impl.data.pages.PageTimingData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The page watch: an activity's time from creation to being shown is kept as its page timing,
 * and handed to the harvest once it is old enough.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageTimingTest {
    private final int maxAgeMs = PageCache.maxAgeMs;

    @Before
    public void setUp() {
        PageCache.clearCache();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(NBSApplicationStateMonitor.getInstance());
    }

    @After
    public void tearDown() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(NBSApplicationStateMonitor.getInstance());
        PageCache.maxAgeMs = maxAgeMs;
        PageCache.clearCache();
    }

    @Test
    public void shownActivityLeavesItsPageTiming() throws Exception {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).create();
        Thread.sleep(50);
        page.start().resume();
        String name = Activity.class.getName();

        assertEquals(name, Harvest.currentActivityOrFragmentName);
        assertTrue(PageCache.hasPage(name));
        assertTrue(PageCache.harvestExpired().isEmpty());

        PageCache.maxAgeMs = 0;
        List<HarvestableArray> pages = PageCache.harvestExpired();
        assertEquals(1, pages.size());
        long loadTime = ((PageTimingData) pages.get(0)).getTiming().getLoadTime();
        assertTrue(loadTime >= 50 && loadTime < 10000);
        assertFalse(PageCache.hasPage(name));
        page.pause().stop().destroy();
    }
}
