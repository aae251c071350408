package com.networkbench.agent.impl.harvest.request;

import android.app.Application;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.data.type.AgentStatus;
import com.networkbench.agent.impl.dispatch.DispatchManager;
import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConnection;
import com.networkbench.agent.impl.harvest.HarvestData;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.harvest.Harvester;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.EventQueue;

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
import static org.junit.Assert.assertTrue;

/**
 * The harvest asks the collector the app names (its setting) for the agent's settings before it
 * sends anything; while nothing answers there, it stays unconnected and keeps what it collected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigRequestTest {
    private String collectorHost;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AgentConfig.getInstance().setContext(app);
        collectorHost = app.getString(R.string.tostir);
        // the agent may have been left running, or with events queued, by earlier tests
        NBSAgent.stop();
        EventQueue.drain();
        DispatchManager.flush();
        AgentStatus.current = AgentStatus.State.RUNNING;
        Harvest.getInstance().getHarvestData().reset();
    }

    @After
    public void tearDown() {
        Harvest.getInstance().getHarvestData().reset();
        AgentStatus.current = AgentStatus.State.STOPPED;
    }

    @Test
    public void harvestKeepsItsDataWhileTheCollectorDoesNotAnswer() {
        ActionData request = new ActionData();
        request.setUrl("http://localhost/quote/7");
        request.setStatusCode(200);
        assertEquals(1, Harvest.addHttpTransaction(request));

        Harvester harvester = new Harvester(new HarvestConnection(collectorHost, ""));
        harvester.harvest();

        assertFalse(harvester.isConnect());
        assertEquals(1, harvester.getFailedHarvests());
        HarvestData data = Harvest.getInstance().getHarvestData();
        assertEquals(1, data.getActionDatas().count());
        assertEquals("http://localhost/quote/7", data.getActionDatas().getActionDatas().iterator().next().getUrl());
    }

    @Test
    public void configAndVersionRequestsGoToTheCollectorAndFail() {
        HarvestConnection connection = new HarvestConnection(collectorHost, "");
        BaseHarvestRequest config = HarvestRequestFactory.create(HarvestRequestType.CONFIG, connection.getCollectorUrl(), false);
        BaseHarvestRequest version = HarvestRequestFactory.create(HarvestRequestType.VERSION, connection.getCollectorUrl(), false);
        assertTrue(config instanceof ConfigRequest);
        assertTrue(config.getUrl().startsWith("http://" + collectorHost + "/"));
        assertTrue(version instanceof VersionRequest);
        assertTrue(version.getUrl().startsWith("http://" + collectorHost + "/"));

        for (BaseHarvestRequest request : new BaseHarvestRequest[]{config, version}) {
            HarvestResponse response = connection.sendDataStr("{}", request);
            assertFalse(response.isOK());
            assertEquals(HarvestResponse.NETWORK_ERROR, response.getErrorCode().statusCode);
        }
    }
}
