package com.networkbench.agent.impl.profile;

import android.app.Application;

import com.networkbench.agent.impl.harvest.ConfigurationName;
import com.networkbench.agent.impl.harvest.control.HarvestControl;
import com.networkbench.agent.impl.store.DataStore;
import com.networkbench.agent.impl.util.AgentConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sending the recorded user actions: while the collector does not answer, they move from the
 * action cache into the upload store and stay there through the next tries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserActionUploaderTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AgentConfig.getInstance().setContext(app);
        HarvestControl.getInstance().setHarvestEnabled(true);
        UserActionCache.getInstance().loadFromStore();
        UserActionCache.getInstance().removeStored();
    }

    @Test
    public void unsentActionsAreKeptForTheNextTry() {
        UserActionCache.getInstance().recordEvent("click", "buy", null);
        UserActionCache.getInstance().loadFromStore();
        UserActionUploader uploader = new UserActionUploader(app);

        uploader.runScheduled();

        assertTrue(UserActionCache.getInstance().isStoreEmpty());
        DataStore upload = new DataStore(app, ConfigurationName.USERACTION_DATA_STORE_PATH);
        Map<String, ?> kept = upload.getAll();
        assertEquals(1, kept.size());

        uploader.sendStored();
        assertEquals(kept, upload.getAll());
    }
}
