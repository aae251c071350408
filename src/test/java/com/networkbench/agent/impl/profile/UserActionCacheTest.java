package com.networkbench.agent.impl.profile;

import android.app.Application;

import com.networkbench.agent.impl.harvest.control.HarvestControl;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A user action the app records is kept in the agent's cache on the device until it is sent;
 * actions with names the collector does not take are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserActionCacheTest {
    private UserActionCache cache;

    @Before
    public void setUp() {
        AgentConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
        HarvestControl.getInstance().setHarvestEnabled(true);
        cache = UserActionCache.getInstance();
        cache.loadFromStore();
        cache.removeStored();
    }

    @Test
    public void recordedActionIsStoredAndReadBack() {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("item", "gold");
        cache.recordEvent("click", "buy", attributes);

        assertFalse(cache.isStoreEmpty());
        cache.loadFromStore();
        JsonArray stored = cache.asJsonArray();
        assertEquals(1, stored.size());
        JsonArray action = stored.get(0).getAsJsonArray();
        assertEquals("click", action.get(0).getAsString());
        assertEquals("buy", action.get(1).getAsString());
        assertEquals("gold", action.get(2).getAsJsonObject().get("item").getAsString());

        cache.removeStored();
        assertTrue(cache.isStoreEmpty());
    }

    @Test
    public void invalidNamesAndValuesAreRefused() {
        cache.recordEvent("bad name!", "buy", null);
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("item", new Object());
        cache.recordEvent("click", "buy", attributes);

        assertTrue(cache.isStoreEmpty());
    }
}
