package dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import listener.ItemClickListener;

/** The account picker: it lists the practice and the real account, ticks the one in use, and hands on the one tapped.
 * (Each row's name and tick are stored under the same hidden key "", so the row shows the tick's value as its name.) */
@RunWith(RobolectricTestRunner.class)
public class ListDialogTest {

    @Test
    public void listsBothAccountsTicksTheOneInUseAndHandsOnTheTap() throws Exception {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        GTConfig.instance().setMode(1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final int[] picked = {-1};
        ListDialog.showDialog(host, new ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute item) {
                picked[0] = position;
            }
        });
        ListDialog dialog = ListDialog.instance;
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.list.getVisibility());
        dialog.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        dialog.list.layout(0, 0, 1080, 1920);

        assertEquals(2, dialog.list.getChildCount());
        TextView practice = dialog.list.getChildAt(0).findViewById(R.id.item_title);
        TextView real = dialog.list.getChildAt(1).findViewById(R.id.item_title);
        assertNull(practice.getCompoundDrawables()[2]);
        assertTrue(real.getCompoundDrawables()[2] != null);

        Thread.sleep(600); // the click guard goes by the wall clock
        dialog.list.getChildAt(1).findViewById(R.id.item_layout).performClick();
        assertEquals(1, picked[0]);
        assertFalse(dialog.isShowing());
        assertNull(ListDialog.instance);
    }
}
