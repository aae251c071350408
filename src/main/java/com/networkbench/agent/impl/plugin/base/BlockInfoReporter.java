/*
 * Collects plugin results for one AnrReport. When the group finishes, each plugin that has ready
 * data and a valid config is serialized by PluginJsonHelper into the report's JSON map under its
 * config key. The report is then queued in the harvest data's blockInfos.
 */
package com.networkbench.agent.impl.plugin.base;

import com.networkbench.agent.impl.anr.AnrReport;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.plugin.PluginConfig;
import com.networkbench.agent.impl.plugin.PluginHarvestable;

public class BlockInfoReporter extends PluginGroup {
    private AnrReport blockInfo;
    public boolean enabled;

    public BlockInfoReporter(AnrReport blockInfo, boolean enabled) {
        super(PluginConfig.f);
        this.enabled = enabled;
        this.blockInfo = blockInfo;
    }


    @Override
    public void onFinished() {

        for (PluginHarvestable plugin : plugins) {
            if (plugin.dataReady && plugin.config.isValid()) {
                blockInfo.getJsonMap().put(plugin.config.key, PluginJsonHelper.buildJson(plugin));
            }
        }
        // Any Throwable while fetching the harvest data or queuing the report is caught and
        // ignored, so onFinished does not throw from this step.
        try {
            Harvest.getInstance().getHarvestData().blockInfos.add(blockInfo);
        } catch (Throwable e) {
        }

    }

}
