package expand.market.abuse.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.base.common.BuildConfig_;
import com.base.common.ConfigUtil;
import com.networkbench.agent.impl.data.type.AgentStatus;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.callback4.RemoteConfig;
import app.webutil.WebUtils;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void theManifestsApplicationSetsUpTheBuildBeforeTheAppStarts() {
        QuiteRepresent app = QuiteRepresent.getApp();
        assertTrue(app instanceof MainApplication);

        // installed under its own package: not the changed-package variant
        assertFalse(WebUtils.isEnabled());
        assertEquals(app.getPackageName(), BuildConfig_.getPackageTag());
        assertEquals(RemoteConfig.serverUrl(), BuildConfig_.serverHost);
        assertNotNull(app.mSystemSettingConfig);
        assertFalse(app.isUseLocalConfig());
    }

    @Test
    public void theAppStartsTheAgentWhenItsConfigTurnsTheServicesOn() throws Exception {
        assertEquals(AgentStatus.State.STOPPED, AgentStatus.current);

        // the config's switch stands under a hidden (here empty) name
        ConfigUtil.instance().mConfigObject = new JSONObject().put("", true);
        try {
            QuiteRepresent.getApp().initParam();
        } catch (IllegalArgumentException hiddenCommand) {
            // after the agent, the ROM lookup runs a command whose text is hidden (empty)
        }
        assertEquals(AgentStatus.State.RUNNING, AgentStatus.current);
    }

    @Test
    public void theBuildsSettingsAreLoggedWithoutTheSecretOrSdkKey() {
        ShadowLog.clear();
        BuildConfig_.initConfig_(7, "app-id", "store", 3, "pkg", "sdk-key-123", "secret-456",
                true, "agent", "http://localhost/", false);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains("sdk-key-123"));
            assertFalse(item.msg.contains("secret-456"));
        }
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains("app-id")));
    }
}
