package famous.coverage.secretary.instance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.home.menu.MenuDispatcher;
import bean.up.grass.imply.CampaignDistribute;
import bean.up.grass.imply.ItemBean;
import bean.up.grass.imply.OptionItem;
import model.DataItem;

@RunWith(RobolectricTestRunner.class)
public class FrustrationScholarshipTest {

    // MenuDispatcher (first commit) builds its menus from bean.up.grass.imply.DataItem entries;
    // its callers hold them as FrustrationScholarship / MenuList and read the entries as beans.
    @Test
    public void aMenuParsedByMenuDispatcherIsTheAppsListOfBeans() throws Exception {
        FrustrationScholarship menu = MenuDispatcher.parseMenu(new JSONArray("[{\"\":true},{\"\":false},7]"));
        MenuList asMenu = menu;

        assertEquals(1, asMenu.getItemCount());
        ItemBean entry = menu.getItem(0);
        assertTrue(entry instanceof CampaignDistribute);
        assertEquals("true", entry.getString(""));
    }

    @Test
    public void plainItemsAreKeptAsBeansThatShareTheirValues() {
        FrustrationScholarship list = new FrustrationScholarship();
        DataItem plain = new DataItem();
        list.addItem(plain);
        plain.putString("name", "Gold");

        OptionItem option = list.getItem(0);
        assertEquals("Gold", option.getString("name"));
        assertNull(list.getItem(1));
        assertNull(list.getItem(-1));
    }

    // CampaignGroup / OptionList are the same list under the names PromotionManager and
    // CampaignTracker use: of() hands the list itself or a view over the same items.
    @Test
    public void aListSeenUnderAnotherNameSharesItsItems() {
        FrustrationScholarship list = new FrustrationScholarship();
        list.addItem(new CampaignDistribute());

        CampaignGroup group = CampaignGroup.of(list);
        group.addItem(new CampaignDistribute());

        assertEquals(2, list.getItemCount());
        assertSame(group, CampaignGroup.of(group));
        assertSame(list, FrustrationScholarship.of(list));
        assertEquals(2, OptionList.of(list).getItemCount());
        assertNull(CampaignGroup.of(null));
    }

    @Test
    public void aCopyKeepsTheKindOfListAndSeparateValues() {
        EntityWallet wallet = new EntityWallet();
        CampaignDistribute item = new CampaignDistribute();
        item.putString("k", "1");
        wallet.addItem(item);

        FrustrationScholarship copy = wallet.copy();
        copy.getItem(0).putString("k", "2");

        assertNotSame(wallet, copy);
        assertEquals(1, copy.getItemCount());
        assertEquals("1", wallet.getItem(0).getString("k"));
    }

    @Test
    public void mergingTakesTheOtherListsCountersAndAddsItsItems() {
        FrustrationScholarship mine = new FrustrationScholarship();
        mine.addItem(new CampaignDistribute());
        FrustrationScholarship other = new FrustrationScholarship();
        other.revision = 3;
        other.addItem(new CampaignDistribute());
        other.addItem(new CampaignDistribute());

        assertTrue(mine.mergeFrom(other));
        assertEquals(3, mine.getItemCount());
        assertEquals(3, mine.count);
        assertEquals(3, mine.revision);
    }
}
