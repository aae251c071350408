/*
 * Uploads user action data: each payload joins the arrays cached by UserActionCache with the
 * ProfileSummary entries gathered through addSummary. Before each harvest, from flush or from the
 * startup task, it reloads the cache from its store and replays bodies saved earlier to the user
 * action DataStore, then runs the base class checks and send. clearAll empties the loaded cache
 * entries and the summary list together after a successful send.
 */
package com.networkbench.agent.impl.profile;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.harvest.ConfigurationName;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConnection;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.harvest.request.UploadType;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.store.DataStore;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.Base64Util;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;

import app.text2.StringHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class UserActionUploader extends HarvestUploader {
    private boolean scheduled = false;
    /**
     * Static, so every instance shares it; CopyOnWriteArrayList lets asJsonObject iterate while
     * addSummary adds from other threads.
     */
    private static final Collection<ProfileSummary> records = new CopyOnWriteArrayList<ProfileSummary>();

    public static Collection<ProfileSummary> getRecords() {
        return records;
    }

    public UserActionUploader(Context c) {
        super();
        this.context = c;
        this.description = StringHelper.combine("", "");
        this.dataType = 7;
        // Makes the base sendStoredData save failed bodies to the user action store, which
        // sendStored replays.
        this.storeType = UploadType.USER_ACTION;
    }

    @Override
    public JsonObject asJsonObject() {
        // Two members under keys built by StringHelper.combine; null summaries are skipped.
        JsonObject result = new JsonObject();
        result.add(StringHelper.combine("", ""), UserActionCache.getInstance().asJsonArray());
        JsonArray arr = new JsonArray();
        for (ProfileSummary profileSummary : records) {
            if (profileSummary == null) {
                continue;
            }
            arr.add(profileSummary.asJsonArray());
        }
        result.add(StringHelper.combine("", ""), arr);
        return result;
    }

    @Override
    public boolean isNothingToSend() {
        // True only with no summaries and an empty cache store; bodies in the DataStore are not
        // counted here because sendStored handles them separately.
        return records.isEmpty() && UserActionCache.getInstance().isStoreEmpty();
    }

    @Override
    public void flush() {
        LOG.info(StringHelper.combine("", ""));
        tryHarvest();
    }

    @Override
    public void clearAll() {
        UserActionCache.getInstance().removeStored();
        records.clear();
    }

    @Override
    public void tryHarvest() {
        UserActionCache.getInstance().loadFromStore();
        sendStored();
        super.tryHarvest();
    }

    /**
     * Deletes a body after success or after status -1, 460 or 462, and stops at the first other
     * failure so the remaining bodies wait for the next call; decoded bodies that are empty or
     * shorter than 5 characters are skipped and left in the store.
     */
    public void sendStored() {
        DataStore store = new DataStore(AgentConfig.getInstance().getContext(), ConfigurationName.USERACTION_DATA_STORE_PATH);

        Map<String, ?> map = store.getAll();
        if (map.size() <= 0) return;

        Iterator<String> it = map.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            String storedVal = (String) map.get(key);

            String b64 = Base64Util.decode(storedVal);

            if (!TextUtils.isEmpty(b64) && b64.length() >= 5) {
                HarvestConnection connection = Harvest.getInstance().getHarvestConnection();
                HarvestResponse resp = connection.getResponse(b64, storeType);

                AgentLog.logResponse(StringHelper.combine("", "") + resp.toString());
                if (resp.isOK()) {
                    store.remove(Base64Util.decode(key));
                } else if (resp.getErrorCode().statusCode == -1 || resp.getErrorCode().statusCode == 460 || resp.getErrorCode().statusCode == 462) {
                    store.remove(Base64Util.decode(key));
                } else {
                    break;
                }
            }

        }
    }

    /**
     * Queues a new ProfileSummary built from the argument rather than the argument itself; null is
     * ignored.
     */
    public static void addSummary(ProfileSummary summary) {
        if (summary != null) {
            ProfileSummary rec = new ProfileSummary(summary);
            records.add(rec);
        }
    }

    @Override
    public void start(HarvestConnection connection) {
        LOG.info(StringHelper.combine("", ""));
        this.connection = connection;
        executor.schedule(new Runnable() {
            public void run() {
                try {
                    LOG.info(StringHelper.combine("", ""));
                    UserActionCache.getInstance().loadFromStore();
                    sendStored();
                    runScheduled();
                } catch (Throwable e) {
                    AgentLog.trace(StringHelper.combine("", "") + e.getMessage());
                }
            }
        }, 0, TimeUnit.SECONDS);//延迟0s执行;
    }

}
