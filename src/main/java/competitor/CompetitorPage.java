package competitor;

import bean.up.grass.imply.CampaignDistribute;

import app.product2.ProductListFragment;

/**
 * One category page of the product picker (MountCompeteActivity): the products of the category,
 * each of which can be added to or removed from the user's own list.
 */
public class CompetitorPage extends ProductListFragment {

    public static CompetitorPage newInstance(String catId, boolean autoRefresh) {
        CompetitorPage page = new CompetitorPage();
        page.setArguments(ProductListFragment.newInstance(catId, autoRefresh).getArguments());
        return page;
    }

    /** Loads the category's products again. */
    public void reload() {
        refreshView();
    }

    /** New prices came in: shows the rows again with them. */
    public void applyDistribute(CampaignDistribute campaigns) {
        if (campaigns != null) {
            refreshView();
        }
    }
}
