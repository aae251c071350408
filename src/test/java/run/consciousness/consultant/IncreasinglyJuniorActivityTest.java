package run.consciousness.consultant;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.HeldOrder;

/** The order change page: opened for an order the store holds it shows the change fragment. */
@RunWith(RobolectricTestRunner.class)
public class IncreasinglyJuniorActivityTest {

    @Test
    public void showsTheOrderChangeFragment() {
        Intent intent = HeldOrder.openerOf(IncreasinglyJuniorActivity.class);
        IncreasinglyJuniorActivity activity = Robolectric.buildActivity(IncreasinglyJuniorActivity.class, intent).setup().get();
        assertTrue(activity.listFragment.isAdded());
        assertFalse(activity.isFinishing());
    }
}
