package app.orderfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hyh.ph.bn.R;

/**
 * The order-history filter sheet: one choice per row; an order number typed is confirmed on its
 * own, and the choices are cleared after.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFilterDialogTest {

    @Test
    public void oneChoicePerRowAndAnOrderNumberIsConfirmedAlone() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderFilterDialog dialog = new OrderFilterDialog(host, 1);
        dialog.show();
        final String[] confirmed = new String[2];
        dialog.setFilterListener((search, type, status, direction, product) -> {
            confirmed[0] = search;
            confirmed[1] = type + status + direction + product;
        });

        dialog.cbStatusOpen.setChecked(true);
        dialog.cbStatusClose.setChecked(true);
        assertFalse(dialog.cbStatusOpen.isChecked());
        assertTrue(dialog.cbStatusClose.isChecked());

        dialog.searchInput.setText(" 1001 ");
        // the click guard keeps the last click of earlier tests
        click.ClickGuard.lastClickTime = 0L;
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("1001", confirmed[0]);
        assertEquals("", confirmed[1]);
        assertFalse(dialog.cbStatusClose.isChecked());
        assertFalse(dialog.isShowing());
    }
}
