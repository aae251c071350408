package com.networkbench.agent.impl.plugin.ping;

import android.app.Application;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.data.c.PluginData;
import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConnection;
import com.networkbench.agent.impl.harvest.HarvestData;
import com.networkbench.agent.impl.harvest.Harvester;
import com.networkbench.agent.impl.plugin.PluginConfig;
import com.networkbench.agent.impl.plugin.base.IdlePlugin;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.EventQueue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hyh.ph.bn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The ping plugin of a task pings the host the task names; once done, its result goes through the
 * event queue into the harvest's plugin data, which stays there while the collector does not
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PingPluginTest {
    @Before
    public void setUp() {
        AgentConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
        // no harvest left running by earlier tests
        NBSAgent.stop();
        EventQueue.shutdown();
        Harvest.getInstance().getHarvestData().getPluginData().clearItems();
    }

    @After
    public void tearDown() {
        Harvest.getInstance().getHarvestData().getPluginData().clearItems();
    }

    @Test
    public void pingResultGoesToTheHarvestAndStaysUnsent() throws Exception {
        TaskEntry entry = new TaskEntry();
        // a task without a token: its result is reported with the harvest's plugin data
        assertTrue(entry.parseFrom(new JSONObject()));
        assertFalse(entry.isValid());
        // the host stands under a hidden (here empty) name
        entry.payload = new JSONObject().put("", "localhost");
        IdlePlugin group = new IdlePlugin(PluginConfig.a);
        PingPlugin ping = new PingPlugin(group, entry);
        group.addPlugin(ping, false);

        group.start();
        long until = System.currentTimeMillis() + 20000;
        while (EventQueue.size() == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        assertTrue(ping.dataReady);
        EventQueue.drain();

        HarvestData.PluginData plugins = Harvest.getInstance().getHarvestData().getPluginData();
        assertEquals(1, plugins.itemCount());
        assertSame(ping, ((PluginData) plugins.items.get(0)).plugin);

        String collector = RuntimeEnvironment.getApplication().getString(R.string.tostir);
        assertFalse(new Harvester(new HarvestConnection(collector, "")).sendPluginData());
        assertEquals(1, plugins.itemCount());
    }
}
