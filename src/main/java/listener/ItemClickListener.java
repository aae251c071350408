package listener;

import bean.up.grass.imply.CampaignDistribute;
import model.DataItem;

/**
 * Told which item of a list was clicked (its position and its item).
 */
public interface ItemClickListener extends items.ItemClickListener, app.listener.ItemClickListener,
        app.list.ItemClickListener, click.ItemClickListener {

    @Override
    void onItemClick(int position, CampaignDistribute item);

    /** An item picked from a list of plain data items. */
    default void onItemSelected(int position, DataItem item) {
        onItemClick(position, CampaignDistribute.of(item));
    }

    /** An action picked by its position. */
    default void onItemAction(int position, CampaignDistribute item) {
        onItemClick(position, item);
    }
}
