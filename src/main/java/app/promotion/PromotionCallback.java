/*
 * Chart listener that carries one confirm campaign's item, raw payload, code, tag and match index
 * from showTaggedCampaign back into PromotionManager when the chart reports an event.
 */
package app.promotion;

import bean.up.grass.imply.CampaignItem;

import chart.listener.ChartListener;

class PromotionCallback implements ChartListener {
    final PromotionManager manager;
    final String label;
    final CampaignItem distribute;
    final String key;
    final int type;
    final String tag;
    final int index;

    PromotionCallback(PromotionManager manager, String label, CampaignItem distribute, String key, int type, String tag, int index) {
        this.manager = manager;
        this.label = label;
        this.distribute = distribute;
        this.key = key;
        this.type = type;
        this.tag = tag;
        this.index = index;
    }

    @Override
    public void onValueSelected(int chartItem, String string) {
        // A selection ignores its arguments and reruns the normal pick with isUpdate true, which
        // drops the field-3 items that showTaggedCampaign handles.
        this.manager.showNextCampaign(this.key, this.type, this.tag, true);
    }

    @Override
    public void onValueRemoved(int connectionError) {
        // A removal fetches the list for label; RetryCallback forwards the reply and the saved
        // fields to handleResponse.
        this.manager.requestDialog.fetchList(this.label, new RetryCallback(this));
    }
}
