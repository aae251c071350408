/*
 * Base class for uploaders that turn their content into JSON with asJsonObject and push it to the
 * harvest server, then call the subclass's clearAll when the push reports success. start keeps the
 * connection and runs runScheduled once on this uploader's own executor thread, while tryHarvest
 * is the on-demand path. Both paths check the agent config and harvest control, then ask
 * isNothingToSend before calling send. send picks one of two routes: sendJson through sendDataPb,
 * or, when HarvestConnection.isSoDisable is true, sendStoredData, which saves failed bodies to a
 * DataStore.
 */
package com.networkbench.agent.impl.profile;

import android.content.Context;

import com.networkbench.agent.impl.harvest.ConfigurationName;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConnection;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.harvest.control.HarvestControl;
import com.networkbench.agent.impl.harvest.request.UploadType;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.store.DataStore;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonObject;

import app.text2.StringHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class HarvestUploader extends HarvestableObject {

    public Context context;

    /**
     * Set by start; sendJson fills it from the global Harvest instance when it is still null.
     */
    public HarvestConnection connection;

    /**
     * Passed as the type argument of sendDataPb; each subclass sets its own value in its
     * constructor.
     */
    public int dataType;

    /**
     * Serves two purposes in sendStoredData: it is the upload type handed to getResponse, and it
     * picks which DataStore path a failed body is saved under.
     */
    public UploadType storeType;

    /**
     * True while sendStoredData runs; a second call during that time returns false at once instead
     * of waiting.
     */
    public AtomicBoolean busy = new AtomicBoolean(false);
    public String description = "";

    /**
     * A single thread, so the tasks this uploader schedules never run at the same time as each
     * other.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static final AgentLogger LOG = LoggerFactory.getLogger();

    public HarvestUploader() {
        super();
    }

    public abstract void flush();

    public abstract boolean isNothingToSend();
    public abstract void clearAll();


    /**
     * Returns true only when a non-null response carries status code 0; a null json, no connection
     * or a null response all give false, so send keeps the data.
     */
    private boolean sendJson(JsonObject json) {
        if (json == null) return false;
        if (connection == null) {
            connection = Harvest.getInstance().getHarvestConnection();
        }
        if (connection == null) {
            LOG.info(StringHelper.combine("", ""));
            return false;
        }
        HarvestResponse response = connection.sendDataPb(json.toString(), dataType, connection.getApplicationToken(), StringHelper.combine("", ""));

        if (response == null) return false;

        int code = response.getStatusCode();
        LOG.info(StringHelper.combine("", "") + code);
        if (code != 0) {
            LOG.info(StringHelper.combine("", ""));
            return false;
        }
        LOG.info(StringHelper.combine("", ""));
        return true;
    }

    /**
     * 判断当前是否有数据可以去发送，有则去发送
     */
    public void tryHarvest() {

        // Unlike runScheduled, this path also needs a harvester that reports itself connected, so
        // a flush before connection sends nothing.
        if (!AgentConfig.getInstance().isEnabled()) {
            return;
        }

        if (!HarvestControl.getInstance().isHarvestEnabled()) {
            return;
        }

        if (Harvest.getInstance().getHarvester() == null) {
            return;
        }

        if (!Harvest.getInstance().getHarvester().isConnect()) {
            AgentLog.trace(StringHelper.combine("", ""));
            return;
        }

        AgentLog.trace(StringHelper.combine("", ""));
        AgentLog.logHarvest(StringHelper.combine("", ""));
        if (isNothingToSend()) {
            LOG.info(StringHelper.combine("", ""));
            return;
        }
        send();
    }

    /**
     * Same checks as tryHarvest apart from the harvester connection; this is what the startup task
     * runs.
     */
    public void runScheduled() {
        AgentLog.trace(StringHelper.combine("", ""));
        if (!AgentConfig.getInstance().isEnabled()) {
            return;
        }

        if (!HarvestControl.getInstance().isHarvestEnabled()) {
            AgentLog.trace(StringHelper.combine("", ""));
            return;
        }

        AgentLog.trace(StringHelper.combine("", ""));
        if (isNothingToSend()) {
            LOG.info(StringHelper.combine("", ""));
            return;
        }
        send();
    }

    /**
     * In both routes clearAll runs only when the route reports success; otherwise the data stays
     * for the next attempt.
     */
    public void send() {
        if (HarvestConnection.isSoDisable()) {
            boolean ok = sendStoredData(asJsonObject().toString());

            if (!ok) {
                LOG.info(StringHelper.combine("", ""));
            } else {
                clearAll();
            }
            return;
        }

        if (!sendJson(this.asJsonObject())) {
            LOG.info(StringHelper.combine("", ""));
        } else {
            LOG.info(StringHelper.combine("", ""));
            clearAll();
        }
    }


    /**
     * The zero-delay schedule moves the work off the caller's thread, and catching Throwable means
     * a failing subclass method is only traced.
     */
    public void start(HarvestConnection connection) {
        LOG.info(StringHelper.combine("", ""));
        this.connection = connection;
        executor.schedule(new Runnable() {
            public void run() {
                try {
                    LOG.info(StringHelper.combine("", ""));
                    runScheduled();
                } catch (Throwable e) {
                    AgentLog.trace(StringHelper.combine("", "") + e.getMessage());
                }
            }
        }, 0, TimeUnit.SECONDS);//延迟0s执行;
    }

    /**
     * Returns false only when busy or when jsonBody is null; in every other case, including a
     * failure whose body was saved to the DataStore, it returns true, so send goes on to clearAll.
     */
    public boolean sendStoredData(String jsonBody) {

        if (busy.get()) {
            return false;
        }
        boolean ok = false;
        HarvestResponse resp;

        try {
            busy.set(true);
            if (jsonBody != null) {
                // The time taken before the request becomes the key the body is saved under if the
                // request fails.
                long timestamp = System.currentTimeMillis();
                HarvestConnection connection = Harvest.getInstance().getHarvestConnection();
                resp = connection.getResponse(jsonBody, storeType);

                AgentLog.logResponse(StringHelper.combine("", "") + resp.toString());

                if (!resp.isOK()) {
                    // A response with status -1, 460 or 462 is not saved, so that body is never
                    // retried; UserActionUploader.sendStored drops the same three codes.
                    if (resp.getErrorCode().statusCode == -1 || resp.getErrorCode().statusCode == 460 || resp.getErrorCode().statusCode == 462) {
                        ok = true;
                    } else {
                        DataStore store = null;
                        // USER_ACTION bodies go to the store path that
                        // UserActionUploader.sendStored replays; every other type goes to the
                        // profile path.
                        if (storeType == UploadType.USER_ACTION) {
                            store = new DataStore(AgentConfig.getInstance().getContext(), ConfigurationName.USERACTION_DATA_STORE_PATH);
                        } else {
                            store = new DataStore(AgentConfig.getInstance().getContext(), ConfigurationName.PROFILE_DATA_STORE_PATH);
                        }
                        store.save(jsonBody, timestamp);
                    }
                }

                ok = true;
            }
        } catch (Throwable ignored) {
            // a failed attempt still counts as handled
            ok = true;
        } finally {
            // Runs even after an exception, so an error cannot leave the uploader stuck as busy.
            busy.set(false);
        }

        return ok;


    }
}
