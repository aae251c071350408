package scheme.detailed.latin.urban;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.HeldOrder;

/** The order page: opened for an order the store holds it shows the order fragment. */
@RunWith(RobolectricTestRunner.class)
public class TerroristAttendActivityTest {

    @Test
    public void showsTheOrderFragment() {
        Intent intent = HeldOrder.openerOf(TerroristAttendActivity.class);
        TerroristAttendActivity activity = Robolectric.buildActivity(TerroristAttendActivity.class, intent).setup().get();
        assertTrue(activity.contentFragment.isAdded());
        assertFalse(activity.isFinishing());
    }
}
