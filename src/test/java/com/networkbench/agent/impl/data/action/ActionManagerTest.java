package com.networkbench.agent.impl.data.action;

import android.app.Application;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.data.type.AgentStatus;
import com.networkbench.agent.impl.data.type.SlowStartState;
import com.networkbench.agent.impl.event.transaction.TransactionEvent;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConnection;
import com.networkbench.agent.impl.harvest.HarvestData;
import com.networkbench.agent.impl.harvest.Harvester;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.transaction.data.HttpTransactionData;
import com.networkbench.agent.impl.util.AgentConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * User actions: a click the agent follows becomes an action of the next harvest when it ends,
 * unless it took longer than the agent counts; an event the app names is harvested once ended.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionManagerTest {
    private HarvestData.EventActions actions;

    @Before
    public void setUp() {
        AgentConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
        // no harvest left running by earlier tests
        NBSAgent.stop();
        AgentStatus.current = AgentStatus.State.RUNNING;
        Harvest.getInstance().getHarvestData().reset();
        actions = Harvest.getInstance().getHarvestData().getNbsEventActions();
        actions.clearBatches();
        ActionManager.activeAction = null;
        ActionManager.actionsById.clear();
        EventActionCache.actions.clear();
        EventActionCache.finishedActions.clear();
    }

    @After
    public void tearDown() {
        AgentStatus.current = AgentStatus.State.STOPPED;
        actions.clearBatches();
    }

    @Test
    public void endedClickBecomesAnActionUnlessTooSlow() {
        long start = System.currentTimeMillis();
        ActionManager.startAction(SlowStartState.ListenerActionType.Click, "buy", true, 7, start, 7);
        assertEquals("buy", ActionTracker.currentActionName);
        UserAction2 buy = ActionManager.finishAction(7, start + 300);

        assertEquals(300, buy.getDuration());
        assertEquals(Collections.singletonList(buy), actions.getBatches());
        assertEquals("", ActionTracker.currentActionName);

        ActionManager.startAction(SlowStartState.ListenerActionType.Click, "slow", true, 8, start, 8);
        ActionManager.finishAction(8, start + 20000);
        assertEquals(1, actions.batchCount());

        // a click the agent was not set to follow starts nothing
        ActionManager.startAction(SlowStartState.ListenerActionType.Click, "manual", false, 9, start, 9);
        assertNull(ActionManager.finishAction(9, start + 100));
    }

    @Test
    public void actionLastsUntilItsLastRequestEnds() {
        NBSTransactionState state = new NBSTransactionState();
        state.setUrl("http://localhost/quote");
        HttpTransactionData request = state.end();
        request.setDuration(500);
        long start = request.getTimestamp() - 100;
        ActionManager.startAction(SlowStartState.ListenerActionType.Click, "quote", true, 5, start, 5);
        ActionManager.attachEvent(new TransactionEvent(request));

        UserAction2 quote = ActionManager.finishAction(5, start + 300);
        assertEquals(600, quote.asJsonArray().get(2).getAsLong());
    }

    @Test
    public void actionEndedAfterItsHarvestEndsCleanly() {
        long start = System.currentTimeMillis();
        ActionTracker.actionQueue.clear();
        ActionTracker.recordActionWithStart(SlowStartState.ListenerActionType.Click, "pay", true, 3, start);
        ActionTracker.harvestPendingAction();

        ActionTracker.endAction(start, start + 200, "pay");
        assertEquals("", ActionTracker.currentActionName);
    }

    @Test
    public void endedEventActionIsHarvested() {
        EventActionCache.startAction("checkout");
        Harvester harvester = new Harvester(new HarvestConnection("", ""));
        harvester.prepare();
        assertEquals(0, actions.batchCount());

        EventActionCache.endAction("checkout", "paid", null);
        harvester.prepare();
        assertEquals(1, actions.batchCount());
        assertTrue(actions.getBatches().get(0) instanceof EventAction);
        assertTrue(EventActionCache.finishedActions.isEmpty());
    }

    @Test
    public void eventActionEndedTooLateMakesRoomForTheNextStart() throws Exception {
        EventActionCache.startAction("search");
        // started two minutes ago
        Field created = EventAction.class.getDeclaredField("createdTime");
        created.setAccessible(true);
        created.set(EventActionCache.actions.get("search"), System.currentTimeMillis() - 120000);
        EventActionCache.endAction("search", "late", null);
        assertTrue(EventActionCache.finishedActions.isEmpty());

        EventActionCache.startAction("search");
        EventActionCache.endAction("search", "found", null);
        assertEquals(1, EventActionCache.finishedActions.size());
    }
}
