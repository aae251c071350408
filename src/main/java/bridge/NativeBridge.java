package bridge;

import hello.trip.loss.potentially.OpinionEngine;

import android.content.res.AssetManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import anger.helpful.frequently.carry.TremendousEnough;
import everybody.wage.adventure.buck.BlackAsian;
import quote.request.KLineRequest;
import ui.metrics.LayoutMetrics;

/**
 * The app's bridge to its trading engine: settings and feature flags, the quotes subscribed,
 * the time zone offset, and requests handed to the engine. No engine is linked into this
 * build: requests are not sent (lookupValue answers 0) and no data arrives, so callers take
 * their own failure and empty paths.
 */
public class NativeBridge {

    private static final String TAG = "NativeBridge";

    public static volatile NativeBridge instance;

    public final Map<String, String> properties = new HashMap<String, String>();
    public final Map<Integer, String> cachedData = new HashMap<Integer, String>();
    public final List<Integer> subscribedIds = new ArrayList<Integer>();
    public final Map<Integer, Integer> pairs = new HashMap<Integer, Integer>();

    public String rawConfig = "";
    public String storageDir = "";
    public String locale = "";
    public AssetManager assets;
    public int count = 0;      // time zone offset (hours) set by the server
    public int status = 0;     // quote in view
    public boolean active = false;
    public boolean initialized = false;
    public KLineRequest kLineRequest;
    public LayoutMetrics layoutMetrics;

    public static NativeBridge getInstance() {
        if (instance == null) {
            synchronized (NativeBridge.class) {
                if (instance == null) {
                    instance = new NativeBridge();
                }
            }
        }
        return instance;
    }

    // ---- start-up ----

    public synchronized void initAssets(String rawConfig, String storageDir, AssetManager assets, String callMap) {
        this.rawConfig = rawConfig == null ? "" : rawConfig;
        this.storageDir = storageDir == null ? "" : storageDir;
        this.assets = assets;
        Log.i(TAG, "assets set, call map " + (callMap == null ? 0 : callMap.length()));
    }

    public synchronized void init() {
        initialized = true;
    }

    public void attachListener() {
        Log.i(TAG, "listener attached");
    }

    public void initDatabases(boolean reset) {
        if (reset) {
            clearQuotes();
        }
    }

    public void sendMessage(String locale) {
        this.locale = locale == null ? "" : locale;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void runInBackground(int reason, boolean background) {
        this.active = !background;
    }

    public void handleLaunch(int mode) {
        Log.i(TAG, "launch " + mode);
    }

    public void notifyStep(int step) {
        Log.i(TAG, "step " + step);
    }

    /** Tells the engine an item of a list was opened (type, the list's key, the item's id). */
    public void dispatchUpdate(int type, String key, int id) {
        Log.i(TAG, "update " + type + " " + key + " " + id);
    }

    public String getVersion() {
        return "";
    }

    public void flush() {
        Log.i(TAG, "flush");
    }

    // ---- settings ----

    public synchronized void setProperty(String key, String value) {
        properties.put(key, value == null ? "" : value);
    }

    public synchronized String getString(String key) {
        String value = properties.get(key);
        return value == null ? "" : value;
    }

    public int getIntOr(String key, int defaultValue) {
        try {
            return Integer.parseInt(getString(key).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getIntByKey(String key) {
        return getIntOr(key, 0);
    }

    public boolean isEnabledFor(String key) {
        return getIntByKey(key) != 0 || "true".equalsIgnoreCase(getString(key));
    }

    public boolean hasFeature(String key) {
        return isEnabledFor(key);
    }

    public void setCount(Integer count) {
        this.count = count == null ? 0 : count;
    }

    public int getCount() {
        return count;
    }

    // ---- quotes ----

    public synchronized void submitCampaigns(List<Integer> ids) {
        subscribedIds.clear();
        if (ids != null) {
            subscribedIds.addAll(ids);
        }
    }

    /** Quotes of the given products are wanted (null: the list has not changed). */
    public synchronized void sendQuoteList(List<Integer> ids) {
        if (ids != null) {
            submitCampaigns(ids);
        }
    }

    public synchronized void setIds(int type, String key, ArrayList<Integer> ids) {
        submitCampaigns(ids);
    }

    public synchronized void clearQuotes() {
        subscribedIds.clear();
        cachedData.clear();
    }

    public void setStatus(int id) {
        status = id;
    }

    public synchronized void setPair(int id, int sequence) {
        pairs.put(sequence, id);
    }

    public void setDate(KLineRequest request) {
        kLineRequest = request;
    }

    public void applyConfig(LayoutMetrics metrics) {
        layoutMetrics = metrics;
    }

    public void applyLayout(int view, int clear, int a, int rid, int b, int c, int show, int d, int e) {
        Log.i(TAG, "layout " + view + " " + rid + " " + show);
    }

    public void loadDetails(int id, TremendousEnough point) {
        Log.i(TAG, "details " + id + " " + point);
    }

    // ---- data kept for an id ----

    public synchronized String getName(int id) {
        String value = cachedData.get(id);
        return value == null ? "" : value;
    }

    public String getStringFor(int id) {
        return getName(id);
    }

    public String getRange(int id, int direction) {
        return getName(id);
    }

    // ---- requests ----

    /** Hands a request to the engine; 0 means it was not sent (no engine is linked). */
    public int lookupValue(int sequence, String request) {
        Log.i(TAG, "request " + sequence + " not sent: no engine");
        return 0;
    }

    /** Asks the engine for K-line data; nothing is sent (no engine). */
    public void recordMetric(int id, int type, int start, int count, int flags) {
        Log.i(TAG, "k-line request " + id + " not sent: no engine");
    }

    /** Fills the list with the engine's K-line bars: none without an engine. */
    public void evaluateAll(int id, int interval, int param, int start, int count, ArrayList<?> out) {
        Log.i(TAG, "no k-line bars for " + id + ": no engine");
    }

    /** Fills the bar with the engine's latest K-line bar: left as it is without an engine. */
    public void evaluate(int id, int interval, int param, OpinionEngine out) {
        Log.i(TAG, "no k-line bar for " + id + ": no engine");
    }

    /** Fills the list with the engine's time-share points: none without an engine. */
    public void computeScores(int id, int start, ArrayList<?> out) {
        Log.i(TAG, "no points for " + id + ": no engine");
    }

    public void trackWithAsian(String name, BlackAsian params, int flags) {
        Log.i(TAG, "track " + name);
    }

    public void reportWithAsian(String name, BlackAsian params, int flags) {
        Log.i(TAG, "report " + name);
    }

    public void sendAsian(BlackAsian params, int flags) {
        Log.i(TAG, "send " + (params == null ? "" : params.mName));
    }

    /** Asks quotes for the given products (as {@link #submitCampaigns}). */
    public synchronized void subscribe(List<Integer> ids) {
        submitCampaigns(ids);
    }
}
