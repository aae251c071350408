package app.chart.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.settings.SettingsStore;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The chart-type sheet of the quote screen: the stored type is marked, a tap on another hands it on. */
@RunWith(RobolectricTestRunner.class)
public class ChartTypeDialogTest {

    @After
    public void dropTheSettings() {
        SettingsStore.instance = null;
    }

    @Test
    public void theStoredTypeIsMarkedAndATapHandsOnTheTypePicked() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the quote screen opens the chart settings before it offers the sheet
        SettingsStore.getInstance().init(QuiteRepresent.getApp(), "");
        final int[] picked = {-1};
        ChartTypeDialog sheet = new ChartTypeDialog(host, (position, item) -> picked[0] = position);
        sheet.show();
        sheet.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sheet.listView.layout(0, 0, 1080, 1920);

        assertEquals(host.getResources().getStringArray(R.array.seatbomb).length, sheet.listView.getChildCount());
        assertTrue(sheet.listView.getChildAt(sheet.selectedIndex).findViewById(R.id.item_title).isSelected());

        // the click guard keeps the last click of earlier tests
        Field last = guard.ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        sheet.listView.getChildAt(2).findViewById(R.id.item_layout).performClick();

        assertEquals(2, picked[0]);
        assertEquals(2, sheet.selectedIndex);
        assertFalse(sheet.isShowing());
    }
}
