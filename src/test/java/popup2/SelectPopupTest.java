package popup2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bean.up.grass.imply.CampaignDistribute;
import listener.ItemClickListener;
import no.ClickGuard;

/**
 * The option popup the price-type, amount and menu buttons open: a tap hands on the option's
 * index, closes the popup and moves the highlight; with no options it does not open.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPopupTest {

    @Test
    public void aTapHandsOnTheIndexAndMovesTheHighlight() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(host);
        host.setContentView(anchor);
        final List<Integer> picked = new ArrayList<>();
        ItemClickListener listener = new ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute item) {
                picked.add(position);
            }
        };
        SelectPopup popup = new SelectPopup(host, anchor, "", 0, new String[] {"Market", "Limit"}, listener);
        popup.show(anchor);
        assertTrue(popup.isPopupShowing());

        RecyclerView.ViewHolder row = popup.adapter.onCreateViewHolder(popup.recycler, 0);
        popup.adapter.onBindViewHolder(row, 1);
        SelectPopup.OptionAdapter.OptionViewHolder option = (SelectPopup.OptionAdapter.OptionViewHolder) row;
        assertEquals("Limit", option.label.getText().toString());
        assertFalse(option.label.isSelected());

        ClickGuard.lastClickTime = 0L;
        option.label.performClick();
        assertEquals("[1]", picked.toString());
        assertEquals(1, popup.selectedIndex);
        assertFalse(popup.isPopupShowing());

        SelectPopup none = new SelectPopup(host, anchor, "", -1, null, listener);
        none.show(anchor);
        assertFalse(none.isPopupShowing());
    }
}
