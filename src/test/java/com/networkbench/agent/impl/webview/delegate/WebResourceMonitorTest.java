package com.networkbench.agent.impl.webview.delegate;

import android.app.Application;
import android.net.Uri;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.EventQueue;
import com.networkbench.agent.impl.util.NBSAndroidAgentImpl;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * A web resource's status code is kept by its URL, as 200 where the collector's ignore rules match.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebResourceMonitorTest {
    private static final String ADS = "http://localhost/ads/banner.js";

    @After
    public void tearDown() throws Exception {
        Harvest.getInstance().setConfiguration(HarvestConfiguration.getDefaultHarvestConfiguration());
        agentImpl(null);
        EventQueue.statusCodes.clear();
    }

    private static void agentImpl(NBSAndroidAgentImpl impl) throws Exception {
        Field field = NBSAgent.class.getDeclaredField("impl");
        field.setAccessible(true);
        field.set(null, impl);
    }

    @Test
    public void ignoredResourceCodeIsKeptAs200() throws Exception {
        AgentConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
        agentImpl(new NBSAndroidAgentImpl());
        Harvest.getInstance().setConfiguration(new HarvestConfiguration().parseHarvestConfigFromResult(
                new JSONObject().put("ignoreErrRules", new JSONArray().put("/ads/"))));
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(ADS);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<String, String>();
            }
        };

        WebResourceMonitor.handleHttpResponse(request, new WebResourceResponse("text/javascript", "utf-8", 404, "Not Found", new HashMap<String, String>(), null), "http://localhost/news/1");
        assertEquals(200, (int) EventQueue.statusCodes.get(ADS));
    }
}
