package ui.popup3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import bean.up.grass.imply.CampaignDistribute;
import famous.coverage.secretary.instance.FrustrationScholarship;
import ui.listener.ItemClickListener;

/** The type picker of the purchase screen: it lists the types it is given and hands on the one tapped, then closes. */
@RunWith(RobolectricTestRunner.class)
public class SelectListDialogTest {

    @Test
    public void theTappedTypeIsHandedOn() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrustrationScholarship types = new FrustrationScholarship();
        for (String name : new String[] {"Gold", "Silver"}) {
            CampaignDistribute item = new CampaignDistribute();
            item.putString("", name);
            types.addItem(item);
        }
        final List<String> picked = new ArrayList<>();
        SelectListDialog dialog = new SelectListDialog(host, "Type", types, new ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute item) {
                picked.add(position + ":" + item.getString(""));
            }
        });
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertEquals("Type", dialog.titleView.getText().toString());

        Thread.sleep(app.click.ClickGuard.FAST_INTERVAL);
        RecyclerView.ViewHolder row = dialog.list.findViewHolderForAdapterPosition(1);
        assertEquals("Silver", ((SelectListDialog.Adapter.ItemHolder) row).titleView.getText().toString());
        row.itemView.findViewById(hyh.ph.bn.R.id.item_layout).performClick();
        assertEquals("[1:Silver]", picked.toString());
        assertFalse(dialog.isShowing());
    }
}
