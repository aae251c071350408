package com.networkbench.agent.impl.crash.anomalous;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands anomalies (ANRs, errors) to the app's anomaly callback, if it set one.
 */
public class AnomalousCallBackControl {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    private static final AnomalousCallBackControl INSTANCE = new AnomalousCallBackControl();
    private static final int MAX_KEPT = 20;

    /** The app's receiver of anomalies. */
    public interface AnomalousCallBack {
        void onAnomalous(int type, String message, JsonArray stack, String extra);
    }

    private volatile AnomalousCallBack callBack;
    private final List<String> recent = new ArrayList<String>();

    public static AnomalousCallBackControl getInstance() {
        return INSTANCE;
    }

    public void setCallBack(AnomalousCallBack callBack) {
        this.callBack = callBack;
    }

    public void answerAnomalousCallBack(int type, String message, JsonArray stack, String extra) {
        synchronized (recent) {
            if (recent.size() >= MAX_KEPT) {
                recent.remove(0);
            }
            recent.add(type + ":" + message);
        }
        AnomalousCallBack cb = callBack;
        if (cb == null) {
            return;
        }
        try {
            cb.onAnomalous(type, message, stack, extra);
        } catch (Throwable e) {
            logger.warn("anomaly callback failed: " + e);
        }
    }

    public List<String> getRecent() {
        synchronized (recent) {
            return new ArrayList<String>(recent);
        }
    }
}
