/*
 * Holds harvestable page entries in a batch list capped by the configuration's uiPages value,
 * evicting the oldest entry when a new one would pass the cap. The count of held entries is what
 * getLabel returns.
 */
package com.networkbench.agent.impl.data.pages;

import app.text2.StringHelper;
import com.networkbench.agent.impl.logging.LogUtils;
import com.networkbench.agent.impl.data.b.ArrayBatch;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;

import java.util.List;

public class PageDataList extends ArrayBatch {

    public PageDataList() {
        this.arrayName = StringHelper.combine("", "");
        this.label = StringHelper.combine("", "");
    }

    /**
     * If the whole list would pass the cap, entries are added one at a time so that each insert
     * can evict the oldest; otherwise they are appended in one step.
     */
    public void addBatches(List<HarvestableArray> batches) {
        if (exceedsLimit(batches.size())) {
            for (HarvestableArray b : batches) {
                addBatch(b);
            }
        } else {
            this.batches.addAll(batches);
        }
    }

    @Override
    public void addBatch(HarvestableArray batch) {
        try {
            // Example: with a cap of 3 and 3 held entries, 3 + 1 > 3, so index 0 is removed first.
            // With a cap of 0 and an empty list, remove(0) throws; the error is logged and the
            // batch is not added.
            if (exceedsLimit(1)) {
                this.batches.remove(0);
            }

            this.batches.add(batch);

        } catch (Throwable throwable) {
            LogUtils.error(StringHelper.combine("", "") + throwable);
        }
    }

    private boolean exceedsLimit(int size) {
        int max = Harvest.getInstance().getConfiguration().getUiPages();
        return (batches.size() + size) > max;
    }


    public int getLabel() {
        return batches.size();
    }
}
