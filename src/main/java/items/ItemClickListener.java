package items;

import bean.up.grass.imply.CampaignDistribute;

/**
 * Told which item of a list was clicked (its position and its item, null when there is none).
 */
public interface ItemClickListener {

    void onItemClick(int position, CampaignDistribute item);
}
