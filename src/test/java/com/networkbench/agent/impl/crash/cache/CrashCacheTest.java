package com.networkbench.agent.impl.crash.cache;

import android.app.Application;

import com.networkbench.agent.impl.crash.CrashReporter;
import com.networkbench.agent.impl.crash.CrashSender;
import com.networkbench.agent.impl.harvest.HarvestConnection;
import com.networkbench.agent.impl.harvest.Harvester;
import com.networkbench.agent.impl.util.AgentConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Crashes the agent catches are kept in its crash cache and stored at once; stored crashes stay
 * until the collector has taken them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashCacheTest {
    private Thread.UncaughtExceptionHandler before;
    private Throwable passedOn;

    @Before
    public void setUp() {
        CrashReporter.getInstance().uninstall();
        AgentConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
        CrashCache.getInstance().flush();
        CrashCache.getInstance().getPendingEvents().clear();
        CrashCache.getInstance().paused = false;
        CrashStorage.clearEvents();
        before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passedOn = e;
            }
        });
    }

    @After
    public void tearDown() {
        CrashReporter.getInstance().uninstall();
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void crashIsStoredAndReadBack() {
        CrashReporter.getInstance().install();
        IllegalStateException crash = new IllegalStateException("boom");

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, passedOn);
        assertEquals(1, CrashCache.getInstance().getEventCount());
        CrashEvent event = CrashCache.getInstance().getEvents().peek();
        Map<String, ?> stored = CrashStorage.getAllEvents();
        assertEquals(1, stored.size());
        assertEquals(event.toJsonString(), stored.get(event.getKey()));

        CrashCache.getInstance().flush();
        assertEquals(0, CrashStorage.getEventCount());
    }

    @Test
    public void crashesWhilePausedWaitUntilDrained() {
        CrashCache cache = CrashCache.getInstance();
        cache.paused = true;
        cache.addEvent(new CrashEvent.Builder().setMessage("later").send().build());
        assertEquals(0, cache.getEventCount());
        assertEquals(0, CrashStorage.getEventCount());

        cache.paused = false;
        cache.drainPending();
        assertEquals(1, cache.getEventCount());
        assertEquals(1, CrashStorage.getEventCount());
    }

    @Test
    public void storedCrashesStayWhenTheCollectorDoesNotAnswer() {
        CrashReporter.getInstance().storeCrash(Thread.currentThread(), new RuntimeException("kept"));
        Harvester harvester = new Harvester(new HarvestConnection("localhost:1", ""));

        assertFalse(harvester.sendCrashes());
        assertEquals(1, CrashStorage.getEventCount());
        assertEquals(1, CrashCache.getInstance().getEventCount());
    }

    @Test
    public void reportsKeptForLaterAreDroppedOnceSent() {
        CrashSender store = new CrashSender(RuntimeEnvironment.getApplication(), "anr-test");
        store.clearAll();
        store.save("1700000000000", "[[1]]");
        assertEquals(1, store.loadAll().size());

        store.onSendError();
        assertEquals(1, store.loadAll().size());
        store.markSent("1700000000000");
        assertTrue(store.loadAll().isEmpty());
    }
}
