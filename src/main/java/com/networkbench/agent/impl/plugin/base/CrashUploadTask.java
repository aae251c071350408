/*
 * Routes plugin output gathered around a crash. isRunning walks the group's plugins and writes
 * each ready plugin with a valid config into the CrashStore's plugin-data map through
 * PluginJsonHelper. Ready plugins with an invalid config are serialized with asJson into one
 * JsonArray instead. That array goes to a CrashSender built from the given Context, under the
 * current time in milliseconds. Plugins whose data is not ready take neither path.
 */
package com.networkbench.agent.impl.plugin.base;

import android.content.Context;

import app.text2.StringHelper;

import com.networkbench.agent.impl.crash.CrashSender;
import com.networkbench.agent.impl.crash.CrashStore;
import com.networkbench.agent.impl.plugin.PluginConfig;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

public class CrashUploadTask extends PluginGroup {

    private CrashStore crashStore;
    private CrashSender crashSender;

    public static final String TAG = StringHelper.decode("", "");

    public CrashUploadTask(final CrashStore crashStore, final Context context) {
        super(PluginConfig.g);
        this.crashStore = crashStore;
        this.crashSender = new CrashSender(context, StringHelper.decode("", ""));
    }

    @Override
    public void onFinished() {

    }

    // Valid plugin data goes into the crash data; the rest is saved under the current time
    public void isRunning() {
        List<PluginHarvestable> unreportable = new ArrayList<>();
        JsonArray array = new JsonArray();
        for (PluginHarvestable p : plugins) {
            if (p.dataReady) {
                if (p.config.isValid()) {
                    logger.debug(StringHelper.decode("", "") + p.config.key + StringHelper.decode("", "") + p.getClass().getName());
                    crashStore.getPluginData().put(p.config.key, PluginJsonHelper.buildJson(p));
                } else {
                    unreportable.add(p);
                }
            }
        }
        // Nothing is saved when every ready plugin was valid, so no empty array reaches the
        // sender.
        if (unreportable.size() > 0) {
            for (PluginHarvestable p : unreportable) {
                array.add(p.asJson());
            }
            logger.debug(StringHelper.decode("", "") + array.toString());

            crashSender.save(String.valueOf(System.currentTimeMillis()), String.valueOf(array.toString()));
        }
    }

}
