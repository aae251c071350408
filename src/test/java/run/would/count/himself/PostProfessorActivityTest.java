package run.would.count.himself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import app.order.OrderManager;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;

/** The watchlist editor: an empty list shows its empty page, whose icon opens the product picker. */
@RunWith(RobolectricTestRunner.class)
public class PostProfessorActivityTest {

    @Test
    public void anEmptyWatchlistOffersTheProductPicker() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        PostProfessorActivity activity = Robolectric.buildActivity(PostProfessorActivity.class).setup().get();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals(View.GONE, activity.deleteLayout.getVisibility());

        activity.emptyIcon.performClick();
        assertEquals(ActivityManager.MOUNT_COMPETE,
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * A watchlist of one product: selecting all enables the delete button, and deleting empties the
     * list (and the app's watchlist) and shows the empty page.
     */
    @Test
    public void selectingAllAndDeletingEmptiesTheWatchlist() throws InterruptedException {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        OrderManager orders = OrderManager.getInstance();
        CopyOnWriteArrayList<Integer> savedIds = orders.displayIds;
        CampaignDistribute product = new CampaignDistribute();
        product.putString("", "7");
        orders.distributes.put("7", product);
        orders.displayIds = new CopyOnWriteArrayList<>(Collections.singletonList(7));
        try {
            PostProfessorActivity activity = Robolectric.buildActivity(PostProfessorActivity.class).setup().get();
            assertEquals(1, activity.adapter.getItemCount());
            assertEquals(View.GONE, activity.emptyLayout.getVisibility());
            assertEquals(View.VISIBLE, activity.deleteLayout.getVisibility());
            assertFalse(activity.deleteButton.isEnabled());

            activity.selectAllCheckBox.performClick();
            assertTrue(activity.deleteButton.isEnabled());
            assertEquals(1, activity.selectedCount);

            activity.deleteButton.performClick();
            assertEquals(0, activity.adapter.getItemCount());
            assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
            assertFalse(activity.deleteButton.isEnabled());
            assertTrue(orders.displayIds.isEmpty());
            for (int i = 0; i < 40; i++) { // the removal's report to the host ends within the test
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
        } finally {
            orders.displayIds = savedIds;
            orders.distributes.remove("7");
        }
    }
}
