package bean.up.grass.imply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class CampaignDistributeTest {

    // HireName fills its List<CampaignDistribute> through JsonUtils.collectItems (a List<DataItem>);
    // what lands in it must be CampaignDistributes, as its CampaignAdapter reads them.
    @Test
    public void itemsCollectedFromJsonLandAsBeans() throws Exception {
        List<CampaignDistribute> campaigns = new ArrayList<>();
        JsonUtils.collectItems(CampaignDistribute.addingTo(campaigns), new JSONArray("[{\"k\":\"v\"},\"USD\"]"));

        assertEquals(2, campaigns.size());
        TickData tick = campaigns.get(0);
        assertEquals("v", tick.getString("k"));
        assertEquals("USD", campaigns.get(1).getValue());
    }

    @Test
    public void aListOfAnyItemsIsSeenAsBeansSharingTheirValues() {
        DataItem menuEntry = new DataItem();
        CampaignDistribute bean = new CampaignDistribute();
        List<DataItem> entries = new ArrayList<>();
        entries.add(menuEntry);
        entries.add(bean);

        List<CampaignDistribute> seen = CampaignDistribute.listOf(entries);
        menuEntry.putString("title", "Home");

        assertEquals("Home", seen.get(0).getString("title"));
        assertSame(bean, seen.get(1));
        assertTrue(CampaignDistribute.listOf(null).isEmpty());
    }
}
