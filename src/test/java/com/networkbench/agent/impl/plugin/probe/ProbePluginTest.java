package com.networkbench.agent.impl.plugin.probe;

import android.app.Application;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.anr.AnrReport;
import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.plugin.base.BlockInfoReporter;
import com.networkbench.agent.impl.util.AgentConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The HTTP probe fetches its URL and notes the body size or the error; as a plugin of a blocked
 * main thread's report, its result goes with the block into the harvest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProbePluginTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        AgentConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
        // no harvest left running by earlier tests
        NBSAgent.stop();
        Harvest.getInstance().getHarvestData().reset();
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        Harvest.getInstance().getHarvestData().reset();
        server.shutdown();
    }

    @Test
    public void probeNotesBodySizeOrError() throws Exception {
        server.enqueue(new MockResponse().setBody("pong"));
        server.enqueue(new MockResponse().setResponseCode(404));

        HttpProbe ok = new HttpProbe(server.url("/health").toString(), 1);
        ok.probe();
        assertEquals(4, ok.bodySize);
        assertEquals("", ok.errorMessage);
        assertEquals(server.getHostName(), ok.host);
        assertTrue(ok.elapsedMillis >= 0);

        HttpProbe missing = new HttpProbe(server.url("/missing").toString(), 1);
        missing.probe();
        assertEquals(0, missing.bodySize);
        assertTrue(missing.errorMessage.endsWith("404"));

        String down = server.url("/down").toString();
        server.shutdown();
        HttpProbe unreachable = new HttpProbe(down, 1);
        unreachable.probe();
        assertFalse(unreachable.errorMessage == null || unreachable.errorMessage.isEmpty());
    }

    @Test
    public void blockReportCarriesItsProbeResult() throws Exception {
        server.enqueue(new MockResponse().setBody("pong"));
        TaskEntry entry = new TaskEntry();
        entry.key = "probe";
        entry.name = "f";
        entry.version = "http";
        // the probe's URL stands under a hidden (here empty) name
        entry.payload = new JSONObject().put("", server.url("/health").toString());
        AnrReport block = new AnrReport(System.currentTimeMillis());
        BlockInfoReporter reporter = new BlockInfoReporter(block, false);
        reporter.addPlugin(new ProbePlugin(reporter, entry), false);

        reporter.start();
        long until = System.currentTimeMillis() + 20000;
        while (!Harvest.getInstance().getHarvestData().blockInfos.contains(block) && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }

        assertTrue(Harvest.getInstance().getHarvestData().blockInfos.contains(block));
        assertTrue(block.getJsonMap().containsKey("probe"));
        assertEquals("/health", server.takeRequest().getPath());
    }

    @Test
    public void probeWithoutErrorTextIsHarvested() throws Exception {
        TaskEntry entry = new TaskEntry();
        entry.key = "probe";
        entry.name = "f";
        entry.version = "http";
        entry.payload = new JSONObject().put("", server.url("/health").toString());
        ProbePlugin plugin = new ProbePlugin(new BlockInfoReporter(new AnrReport(System.currentTimeMillis()), false), entry);
        HttpProbe failed = new HttpProbe(server.url("/health").toString(), 1);
        failed.errorMessage = null;
        Field probe = ProbePlugin.class.getDeclaredField("probe");
        probe.setAccessible(true);
        probe.set(plugin, failed);

        assertTrue(plugin.asJsonObject().has(""));
    }
}
