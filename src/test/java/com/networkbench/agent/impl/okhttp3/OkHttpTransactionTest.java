package com.networkbench.agent.impl.okhttp3;

import android.app.Application;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.data.HttpErrorScene;
import com.networkbench.agent.impl.data.type.AgentStatus;
import com.networkbench.agent.impl.dispatch.DispatchManager;
import com.networkbench.agent.impl.event.transaction.TransactionReport;
import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestData;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.instrumentation.NBSTransactionStateUtil;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.EventQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import okio.Okio;
import okio.Pipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Requests of an app client built through the agent's factory are recorded: the interceptor
 * fills the transaction state (status, timing, error); an ended transaction goes through the
 * event queue and the dispatcher into the harvest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpTransactionTest {
    private MockWebServer server;
    private OkHttpClient client;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start();
        AgentConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
        // the agent may have been left running, or with events queued, by earlier tests
        NBSAgent.stop();
        AgentStatus.current = AgentStatus.State.RUNNING;
        DispatchManager.start();
        EventQueue.drain();
        DispatchManager.flush();
        Harvest.getInstance().getHarvestData().reset();
        EventQueue.transactionStates.clear();
        client = NBSOkHttpClientFactory.buildWithInterceptor(new OkHttpClient.Builder());
    }

    @After
    public void tearDown() throws IOException {
        DispatchManager.stop();
        AgentStatus.current = AgentStatus.State.STOPPED;
        server.shutdown();
    }

    private NBSTransactionState lastState() {
        NBSTransactionState state = null;
        for (NBSTransactionState s : EventQueue.transactionStates) {
            state = s;
        }
        return state;
    }

    @Test
    public void requestIsRecordedWithStatusAndTiming() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("no such quote"));

        Response response = client.newCall(new Request.Builder().url(server.url("/quote/42")).build()).execute();
        assertEquals("no such quote", response.body().string());
        response.close();

        NBSTransactionState state = lastState();
        assertNotNull(state);
        assertEquals(1, EventQueue.transactionStates.size());
        assertEquals(404, state.getStatusCode());
        // the body's bytes as the app read them
        assertEquals("no such quote".length(), state.getBytesReceived());
        assertTrue(state.getDuration() >= 0);
        assertTrue(state.isError());
        assertEquals(response.message(), state.getErrorData().errorMessage);
    }

    @Test
    public void bytesAlreadyReceivedAreReadWithoutWaitingForTheRest() throws Exception {
        // a body of eleven bytes of which only the first five have arrived
        Pipe pipe = new Pipe(64);
        pipe.sink().write(new Buffer().writeUtf8("first"), 5);
        pipe.source().timeout().timeout(500, TimeUnit.MILLISECONDS);
        ResponseBody body = ResponseBody.create(null, 11, Okio.buffer(pipe.source()));

        assertEquals("first", new TracedResponseBody(body, new NBSTransactionState(), false).source().readUtf8(5));
    }

    @Test
    public void failedRequestIsRecordedWithItsNetworkError() throws Exception {
        String url = server.url("/down").toString();
        server.shutdown();
        NBSTransactionState state = new NBSTransactionState();

        try {
            client.newCall(new Request.Builder().url(url).tag(NBSTransactionState.class, state).build()).execute();
            fail("the server is down");
        } catch (IOException expected) {
        }

        assertTrue(state.isComplete());
        assertEquals(NBSTransactionStateUtil.CANNOT_CONNECT_TO_HOST, state.getErrorCode());
    }

    @Test
    public void endedTransactionGoesThroughTheQueueIntoTheHarvest() {
        NBSTransactionState state = new NBSTransactionState();
        state.setUrl(server.url("/quote/42").toString());
        state.setStatusCode(404);
        state.setErrorDataInfo("Client Error", new HashMap<String, Object>(), "");
        state.end();

        assertTrue(EventQueue.enqueue(new TransactionReport(state)));
        EventQueue.drain();
        DispatchManager.flush();

        HarvestData data = Harvest.getInstance().getHarvestData();
        assertEquals(1, data.getActionDatas().count());
        ActionData action = data.getActionDatas().getActionDatas().iterator().next();
        assertTrue(action.getUrl().contains("/quote/42"));
        assertEquals(404, action.getStatusCode());
        assertTrue(action.getTotalTime() >= 0);
        assertEquals(1, data.getHttpErrors().count());
        HttpErrorScene error = data.getHttpErrors().getErrors().iterator().next();
        assertEquals(404, error.getStatusCode());
    }

    @Test
    public void nothingIsRecordedWhileTheAgentIsOff() throws Exception {
        AgentStatus.current = AgentStatus.State.STOPPED;
        server.enqueue(new MockResponse().setBody("ok"));

        Response response = client.newCall(new Request.Builder().url(server.url("/plain")).build()).execute();
        assertEquals("ok", response.body().string());
        response.close();

        assertTrue(EventQueue.transactionStates.isEmpty());
    }

    @Test
    public void agentWithoutLicenceKeyStaysOff() {
        AgentStatus.current = AgentStatus.State.STOPPED;

        assertFalse(NBSAppAgent.setLicenseKey("").setStartOption(16383)
                .setRedirectHost("localhost").start(RuntimeEnvironment.getApplication()));
        assertEquals(AgentStatus.State.DISABLED, AgentStatus.current);
        assertFalse(Harvest.isHttp_network_enabled());
    }
}
