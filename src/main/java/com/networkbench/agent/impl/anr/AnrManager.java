/*
 * Records application-not-responding reports, stores them and uploads them. onBlockDetected leads
 * to recordBlockInfo, which notifies the anomalous-callback handler, saves the report JSON in the
 * crash store under its timestamp string, and marks it processed. It then either hands the report
 * to a BlockInfoReporter plugin or queues it in the harvest data. reportBlockInfo and
 * resendCachedBlocks wrap report JSON with buildPayload and submit a send task to the
 * single-thread executor, picking the task type from HarvestConnection.isSoDisable(). pendingInfos
 * supplies title and message text, keyed by timestamp, that restoreBlockInfo copies into a report
 * before it is sent.
 */
package com.networkbench.agent.impl.anr;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.crash.CrashCallback;
import com.networkbench.agent.impl.crash.CrashInfo;
import com.networkbench.agent.impl.crash.CrashSendTask;
import com.networkbench.agent.impl.crash.CrashSender;
import com.networkbench.agent.impl.crash.anomalous.AnomalousCallBackControl;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConnection;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.plugin.base.BlockInfoReporter;
import com.networkbench.agent.impl.plugin.base.PluginGroup;
import com.networkbench.agent.impl.plugin.base.PluginManager;
import com.networkbench.agent.impl.transport.RequestType;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.Base64Util;
import com.networkbench.agent.impl.util.UrlConstants;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonParseException;
import com.networkbench.com.google.gson.JsonParser;

import app.text2.StringHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class AnrManager {
    /**
     * Created only when a context exists, so it is null exactly when context is null;
     * resendCachedBlocks checks context before touching it.
     */
    private CrashCallback crashStore;
    private Context context;
    /**
     * Lazily created by getInstance and also used directly by onBlockDetected.
     */
    private static AnrManager instance;
    private static final String tag = StringHelper.combine("", "");
    private static final AgentLogger logger = LoggerFactory.getLogger();
    /**
     * Static, so shared by all instances; resendCachedBlocks flips it with compareAndSet, and only
     * the call that changes it from false goes on to scan the store.
     */
    private static final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Keyed by report timestamp string; this class only reads it, in restoreBlockInfo.
     */
    public ConcurrentHashMap<String, AnrMessages> pendingInfos = new ConcurrentHashMap();
    /**
     * One worker thread, so send tasks run one at a time in the order they were submitted, off the
     * caller's thread.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    private AnrManager(Context context) {
        if (context != null) {
            crashStore = new CrashSender(context, StringHelper.combine("", ""));
        }
        this.context = context;
    }

    /**
     * The context is read from AgentConfig on the first call only; if it was null then, the
     * instance keeps a null crashStore.
     */
    public static AnrManager getInstance() {
        if (instance == null) {
            instance = new AnrManager(AgentConfig.getInstance().getContext());
        }
        return instance;
    }

    /**
     * Uses the same timestamp string that the send tasks receive as their identifier;
     * resendCachedBlocks later treats the stored keys and values as Base64 and decodes them.
     */
    private void persistBlockInfo(AnrReport info) {
        crashStore.save(info.getTimestampString(), info.asJson().toString());
    }

    /**
     * With no pending entry for the report's timestamp, the report is left unchanged; otherwise
     * header, footer and type 2 are overwritten.
     */
    private void restoreBlockInfo(AnrReport anrReport) {
        AnrMessages anrMessage = pendingInfos.get(anrReport.getTimestampString());
        if (anrMessage != null) {
            anrReport.header = anrMessage.titleText;
            anrReport.footer = anrMessage.messageText;
            anrReport.type = 2;
        }
    }


    /**
     * Sends one report right away: its asJsonArray output is wrapped by buildPayload with the
     * current app key.
     */
    public void reportBlockInfo(AnrReport anrReport, boolean syncRequest) {
        restoreBlockInfo(anrReport);

        JsonObject wrappedResult = buildPayload(anrReport.asJsonArray().toString(), AgentConfig.getInstance().getAppKey());

        // HarvestSendTask gets the payload as a string plus the base URL; CrashSendTask gets the
        // JsonObject plus the agent token.
        if (HarvestConnection.isSoDisable()) {
            // Only this branch is guarded; a failure to build or submit the HarvestSendTask is
            // logged instead of thrown.
            try {
                executeTask(new HarvestSendTask(wrappedResult.toString(), crashStore, anrReport.getTimestampString(), UrlConstants.baseUrl,
                        RequestType.ANR, ""), syncRequest);
            } catch (Exception e) {
                logger.error(StringHelper.combine("", ""), e);
            }
        } else {
            executeTask(new CrashSendTask(wrappedResult, crashStore, anrReport.getTimestampString(), RequestType.ANR.getValue(), AgentConfig.getInstance().getToken()),
                    syncRequest);
        }
    }

    /**
     * Order matters: the report is persisted before it is marked processed and before any plugin
     * or harvest queue sees it.
     */
    public void recordBlockInfo(AnrReport anrReport, boolean syncRequest) {
        AnomalousCallBackControl.getInstance().answerAnomalousCallBack(2, anrReport.getMessage(), getStackArray(anrReport), "");
        persistBlockInfo(anrReport);
        logger.info(StringHelper.combine("", ""));
        // The marker uses the Base64 form of the timestamp, the same form resendCachedBlocks
        // checks, so a report recorded in this process is skipped by a later resend scan.
        CrashInfo.markProcessed(Base64Util.encode(anrReport.getTimestampString()));
        // When the kind-5 flag is set the report goes to a plugin; otherwise it waits in the
        // harvest data's block list.
        if (PluginManager.seenKind5) {
            PluginGroup plugin = new BlockInfoReporter(anrReport, syncRequest);
            PluginManager.dispatchPlugins(plugin);
            // Plugins are dispatched before start is called on the reporter.
            plugin.start();
        } else {
            Harvest.getInstance().getHarvestData().blockInfos.add(anrReport);
        }
    }


    /**
     * 发送ANR数据
     *
     * @param task        发送任务
     */
    private void executeTask(Runnable task, boolean syncRequest) {
        executor.execute(task);
    }

    /**
     * 上报ANR
     *
     */
    public void onBlockDetected(AnrReport anrReport) {
        try {

            // Nothing is recorded while ANR collection is disabled in Harvest.
            if (!Harvest.isAnr_enabled()) {
                return;
            }

            instance.recordBlockInfo(anrReport, false);
        } catch (Exception e) {
            // Every failure is logged here, so the detector calling this never receives an
            // exception.
            logger.error(StringHelper.combine("", ""), e);
        }
    }

    /**
     * 重新检测缓存的ANR错误
     */
    public void resendCachedBlocks() {

        try {

            // A null context means crashStore was never created, so there is nothing to load.
            if (context == null) {
                logger.info(StringHelper.combine("", ""));
                return;
            }

            if (!Harvest.isAnr_enabled()) {
                logger.warn(StringHelper.combine("", "") + Harvest.isAnr_enabled() + StringHelper.combine("", ""));
                return;
            }

            // clear the cached ANR data when configured
            if (AgentConfig.getInstance().isClearCache()) {
                logger.debug(StringHelper.combine("", ""));
                // Clearing runs before the running check, so it happens on every call, even when
                // the scan itself is skipped.
                crashStore.clearAll();
            }

            int count = 0;

            if (!running.compareAndSet(false, true)) {
                running.set(true);
                return;
            }

            // A null map ends the method with nothing sent.
            Map<String, String> infos = crashStore.loadAll();

            if (infos != null) {
                logger.info(StringHelper.combine("", "") + infos.size());
            } else {
                return;
            }

            JsonObject wrappedResult;
            for (Map.Entry<String, String> item : infos.entrySet()) {

                // Processed entries are skipped but stay in the store.
                if (CrashInfo.isProcessed(item.getKey())) {
                    logger.info(StringHelper.combine("", "") + item.getKey());
                    continue;
                } else {
                    // Values are stored Base64-encoded; an entry whose value decodes to null is
                    // skipped without being removed.
                    String payload = Base64Util.decode(item.getValue());
                    if (payload != null) {
                        try {
                            wrappedResult = buildPayload(payload, AgentConfig.getInstance().getAppKey());
                        } catch (JsonParseException e) {
                            logger.warn(StringHelper.combine("", ""));
                            crashStore.remove(item.getKey());
                            continue;
                        }

                        if (HarvestConnection.isSoDisable()) {//关闭so上报程序
                            // The key is decoded back to the plain timestamp string, the same
                            // identifier reportBlockInfo passes.
                            HarvestSendTask task = new HarvestSendTask(wrappedResult.toString(), crashStore, Base64Util.decode(item.getKey()),
                                    UrlConstants.baseUrl, RequestType.ANR, "");
                            executor.execute(task);
                        } else {
                            CrashSendTask task = new CrashSendTask(wrappedResult, crashStore, Base64Util.decode(item.getKey()), RequestType.ANR.getValue(),
                                    AgentConfig.getInstance().getToken());

                            executor.execute(task);

                        }

                        // Marked processed only after submission, using the encoded key, so a
                        // repeat scan in this process skips it.
                        CrashInfo.markProcessed(item.getKey());

                        // Counts only the entries that were submitted.
                        logger.info(StringHelper.combine("", "") + (++count));
                    }
                }
            }
        } catch (Exception e) {
            logger.error(StringHelper.combine("", ""), e);
        }

    }

    /**
     * Parses json as an array and nests it as the only element of another array, so "[a,b]"
     * becomes {key: [[a,b]]}. Throws IllegalArgumentException on null input and JsonParseException
     * on unparsable text.
     */
    public JsonObject buildPayload(String json, String appKey) throws JsonParseException {

        if (json == null) throw new IllegalArgumentException(StringHelper.combine("", ""));

        JsonObject result = new JsonObject();
        JsonParser jsonParser = new JsonParser();
        JsonArray jsonElement = jsonParser.parse(json).getAsJsonArray();

        JsonArray messages = new JsonArray();
        messages.add(jsonElement);

        result.add(StringHelper.combine("", ""), messages);

        // A null or empty app key adds the UUID plus device and application info, using the socket
        // variants when isSoDisable is false.
        if (TextUtils.isEmpty(appKey)) {
            // Without an app key, attach the device and application information.
            if (HarvestConnection.isSoDisable()) {
                result.addProperty(StringHelper.combine("", ""), NBSAgent.getImpl().getUuid());
                result.add(StringHelper.combine("", ""), NBSAgent.getDeviceInformation().asJsonArray());
                result.add(StringHelper.combine("", ""), NBSAgent.getApplicationInformation().asJsonArray());
            } else {
                result.addProperty(StringHelper.combine("", ""), NBSAgent.getImpl().getUuid());
                result.add(StringHelper.combine("", ""), NBSAgent.getDeviceInformation().asSocketJsonArray());
                result.add(StringHelper.combine("", ""), NBSAgent.getApplicationInformation().asSocketJsonArray());
            }
        }
        return result;
    }


    /**
     * Expects an object whose keyed value is an array of arrays and returns the first string of
     * the first inner array, e.g. {k: [["id", 1]]} gives "id"; any other shape throws.
     */
    private String extractId(String payload) {
        JsonObject root = new JsonParser().parse(payload).getAsJsonObject();

        JsonArray data = root.get(StringHelper.combine("", "")).getAsJsonArray();

        String id = data.get(0).getAsJsonArray().get(0).getAsString();

        return id;
    }


    /**
     * Converts the report's thread stack traces into the JsonArray passed to the anomalous
     * callback.
     */
    private JsonArray getStackArray(AnrReport info) {

        return AgentUtils.toJsonArray(info.threadStackTraces);
    }

}
