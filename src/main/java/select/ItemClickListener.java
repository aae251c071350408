package select;

import bean.up.grass.imply.CampaignDistribute;

/**
 * 选项列表的点击回调：以选中位置和对应的品种回调 {@link #onItemSelected}。
 */
public interface ItemClickListener extends itemclick.ItemClickListener<CampaignDistribute> {

    void onItemSelected(int position, CampaignDistribute item);

    @Override
    default void onItemClick(int position, CampaignDistribute item) {
        onItemSelected(position, item);
    }
}
