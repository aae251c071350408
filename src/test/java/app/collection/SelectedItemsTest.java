package app.collection;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.order.OrderManager;
import bean.up.grass.imply.CampaignDistribute;

@RunWith(RobolectricTestRunner.class)
public class SelectedItemsTest {

    /** Market 2 is not selected though the selected id 12 contains its id. */
    @Test
    public void aMarketIsMarkedSelectedOnlyWhenItsWholeIdIsSelected() {
        CampaignDistribute market = new CampaignDistribute();
        market.putInt("", 2);
        OrderManager.getInstance().distributes.put("2", market);
        SelectedItems selected = new SelectedItems();
        selected.initLists();
        selected.selectedIds.add("12");

        selected.refreshStates();

        assertEquals(0, market.getInt(""));
        OrderManager.getInstance().distributes.remove("2");
    }
}
