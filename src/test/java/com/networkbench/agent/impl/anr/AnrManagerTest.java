package com.networkbench.agent.impl.anr;

import android.app.Application;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.crash.CrashInfo;
import com.networkbench.agent.impl.crash.CrashSender;
import com.networkbench.agent.impl.data.type.AgentStatus;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.plugin.base.PluginManager;
import com.networkbench.agent.impl.sampling.StackTraceItem;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.Base64Util;
import com.networkbench.agent.impl.util.UrlConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import hyh.ph.bn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A blocked main thread the ANR watch reports is kept twice: in the next harvest and in the
 * agent's store on the device; sending it to the collector, which does not answer, leaves it
 * stored for the next start; resending the stored reports goes on past one already sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnrManagerTest {
    private CrashSender store;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AgentConfig.getInstance().setContext(app);
        // no harvest left running by earlier tests
        NBSAgent.stop();
        AgentConfig.getInstance().setAppKey("app-key");
        // the manager keeps the context of the run that made it: make it for this one
        Field instance = AnrManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        UrlConstants.baseUrl = "http://" + app.getString(R.string.tostir) + "/";
        PluginManager.seenKind5 = false;
        AgentStatus.current = AgentStatus.State.RUNNING;
        Harvest.getInstance().getHarvestData().reset();
        // the manager's store stands under a hidden (here empty) name
        store = new CrashSender(app, "");
        store.clearAll();
    }

    @After
    public void tearDown() {
        AgentStatus.current = AgentStatus.State.STOPPED;
        Harvest.getInstance().getHarvestData().reset();
    }

    private AnrReport block() throws Exception {
        AnrReport report = new AnrReport(System.currentTimeMillis());
        // as the ANR watch's report task fills it
        report.stackTraces = Collections.singletonList(new StackTraceItem(Thread.currentThread().getStackTrace()));
        report.anrId = "anr-" + System.nanoTime();
        return report;
    }

    @Test
    public void blockIsStoredAndStaysWhenTheCollectorDoesNotAnswer() throws Exception {
        AnrReport report = block();
        AnrManager.getInstance().onBlockDetected(report);

        assertTrue(Harvest.getInstance().getHarvestData().blockInfos.contains(report));
        assertEquals(Collections.singleton(Base64Util.encode(report.getTimestampString())), store.loadAll().keySet());

        AnrManager.getInstance().reportBlockInfo(report, false);
        AnrManager.getInstance().executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get(30, TimeUnit.SECONDS);
        assertEquals(1, store.loadAll().size());
    }

    @Test
    public void aResendGoesOnPastAReportAlreadySent() throws Exception {
        store.save("resend-" + System.nanoTime(), "[{\"thread\":\"main\"}]");
        store.save("resend-" + System.nanoTime(), "[{\"thread\":\"main\"}]");
        Field running = AnrManager.class.getDeclaredField("running");
        running.setAccessible(true);
        ((AtomicBoolean) running.get(null)).set(false);
        List<String> keys = new ArrayList<>(store.loadAll().keySet());
        CrashInfo.markProcessed(keys.get(0));

        AnrManager.getInstance().resendCachedBlocks();
        assertTrue(CrashInfo.isProcessed(keys.get(1)));
    }

    @Test
    public void blockIsNotRecordedWhileTheAgentIsOff() throws Exception {
        AgentStatus.current = AgentStatus.State.STOPPED;
        AnrManager.getInstance().onBlockDetected(block());

        assertTrue(Harvest.getInstance().getHarvestData().blockInfos.isEmpty());
        assertFalse(store.count() > 0);
    }
}
