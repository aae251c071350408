package status.call.competition.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import app.api2.ApiClient;
import callback.ResultCallback;
import app.thread.ThreadPool;
import expand.market.abuse.owner.QuiteRepresent;
import scheme.scared.consumption.map.InsistDecadeActivity;

/**
 * The bank card list: once the screen's session is loaded it asks for the cards; with no answer
 * it hides the list (and its add button) and offers a retry, which asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class NecessarilyMaintenanceTest {

    @Test
    public void aFailedListOffersARetry() throws InterruptedException {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        InsistDecadeActivity activity = Robolectric.buildActivity(InsistDecadeActivity.class).setup().get();
        NecessarilyMaintenance list = activity.listFragment;
        assertEquals(View.GONE, list.noMessageLayout.getVisibility());

        ShadowLog.clear();
        activity.onLoaded();
        waitForEmptyState(list);
        assertEquals(View.VISIBLE, list.noMessageLayout.getVisibility());
        assertEquals(View.GONE, list.userInfoLayout.getVisibility());
        assertFalse(list.addButton.isShown());
        assertEquals(activity.session, list.presenter);

        list.noMessageLayout.setVisibility(View.GONE);
        Thread.sleep(1100); // the retry button lets a click through only a while after the last
        list.noMessageLayout.errorLayout.retryButton.performClick();
        waitForEmptyState(list);
        assertEquals(View.VISIBLE, list.noMessageLayout.getVisibility());
        int asked = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApiClient")) {
            asked += item.msg.startsWith("fetchSummary ") ? 1 : 0;
        }
        assertEquals(2, asked);
    }

    /** A card still under review takes its number from its proposal, and keeps its own state and order: a tap on it
     *  picks that card, whatever place its proposal has. */
    @Test
    public void aCardUnderReviewKeepsItsOwnStateAndOrder() throws InterruptedException {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        InsistDecadeActivity activity = Robolectric.buildActivity(InsistDecadeActivity.class).setup().get();
        NecessarilyMaintenance list = activity.listFragment;
        // the bank codes come from an asset under a hidden name (none here): once their reading has ended, none are known
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPool.getInstance().executor;
        for (int i = 0; i < 80 && pool.getActiveCount() > 0; i++) {
            Thread.sleep(25);
        }
        list.banks = new ArrayList<>();
        final Object[] picked = new Object[1];
        list.callback = result -> picked[0] = result;
        list.loadBankList(new ApiClient(activity) {
            @Override
            public void fetchSummary(ResultCallback callback) {
                // the card under review has the hidden (empty) state; its proposal is the first of the list
                callback.onSuccess("{\"\":{\"\":{}},\"data\":{"
                        + "\"bankList\":[{\"id\":1,\"bank\":\"ICBC\",\"bankAccountName\":\"Li\",\"bankFileStatus\":\"2\",\"bankOrder\":1},"
                        + "{\"id\":2,\"bank\":\"ABC\",\"bankFileStatus\":\"\",\"bankOrder\":2}],"
                        + "\"bankProposalList\":[{\"id\":2,\"bank\":\"ABC\",\"bankAccountName\":\"Li\",\"bankAccountNumber\":\"6228480000\"}]}}");
            }
        });
        assertEquals(2, list.listLayout.getChildCount());
        View underReview = list.listLayout.getChildAt(1).findViewById(hyh.ph.bn.R.id.BankItem);
        assertNotNull(underReview);
        underReview.performClick();
        assertEquals(2, picked[0]);
    }

    private static void waitForEmptyState(NecessarilyMaintenance list) throws InterruptedException {
        for (int i = 0; i < 200 && list.noMessageLayout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
