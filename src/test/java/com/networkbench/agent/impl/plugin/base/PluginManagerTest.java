package com.networkbench.agent.impl.plugin.base;

import android.app.Application;

import com.networkbench.agent.impl.anr.AnrReport;
import com.networkbench.agent.impl.data.c.TaskConfig;
import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.plugin.DomainProbePlugin;
import com.networkbench.agent.impl.util.AgentConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Which plugins an occasion gets: the tasks named for it, each probe of a task only once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginManagerTest {
    @Before
    public void setUp() {
        AgentConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
        clear();
    }

    @After
    public void clear() {
        TaskConfig.getInstance().entries.clear();
        PluginManager.reportedKeys.clear();
        PluginManager.throttles.clear();
    }

    private static TaskEntry task(String key, String occasion) throws Exception {
        TaskEntry entry = new TaskEntry();
        entry.key = key;
        entry.name = occasion;
        // the plugin's kind and its host stand under hidden (here empty) names
        entry.version = "";
        entry.payload = new JSONObject().put("", "quotes.example");
        TaskConfig.getInstance().entries.put(key, entry);
        return entry;
    }

    @Test
    public void blockGetsItsTasksProbeOnce() throws Exception {
        TaskEntry forBlocks = task("1", "f");
        TaskEntry forRequests = task("2", "a");

        BlockInfoReporter first = new BlockInfoReporter(new AnrReport(System.currentTimeMillis()), false);
        PluginManager.dispatchPlugins(first);
        assertEquals(1, first.getPlugins().size());
        assertTrue(first.getPlugins().get(0) instanceof DomainProbePlugin);
        assertTrue(forBlocks.isActive());
        assertFalse(forRequests.isActive());

        BlockInfoReporter second = new BlockInfoReporter(new AnrReport(System.currentTimeMillis()), false);
        PluginManager.dispatchPlugins(second);
        assertTrue(second.getPlugins().isEmpty());
    }

    @Test
    public void tasksWithTokensKeepTheirOrderWhenSorted() throws Exception {
        // every key here carries the (empty) token suffix
        task("1", "f");
        task("2", "f");
        task("3", "f");

        TaskConfig config = TaskConfig.getInstance();
        assertEquals(new ArrayList<TaskEntry>(config.entries.values()), config.getSortedEntries());
    }
}
