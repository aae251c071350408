package config;

import java.util.ArrayList;

import anger.helpful.frequently.carry.TremendousEnough;
import hello.trip.loss.potentially.OpinionEngine;
import quote.indicator.IndicatorData;
import quote.kline.KLineBar;
import quote.tick.TickData;

/**
 * The chart data of the product in view: K-line bars (engines), time-share points (items), the
 * indicators, and the times they start from. Cleared when the product or chart type changes.
 */
public class AppConfig {

    public static volatile AppConfig instance;

    public static final int DEFAULT_POINT_COUNT = 100;

    public ArrayList<OpinionEngine> engines = new ArrayList<OpinionEngine>();
    public ArrayList<TremendousEnough> items = new ArrayList<TremendousEnough>();
    public IndicatorData superIndicator;
    public IndicatorData secondIndicator;
    public int startTime = 0;
    public int pointCount = DEFAULT_POINT_COUNT;
    public int baseOffset = 0;
    public long lastTickTime = 0L;
    public int requestType = 0;
    public boolean refreshing = false;

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    // ---- bars ----

    public synchronized OpinionEngine getEngine(int index) {
        return index >= 0 && index < engines.size() ? engines.get(index) : null;
    }

    public synchronized KLineBar getLastBar() {
        if (engines.isEmpty()) {
            return null;
        }
        OpinionEngine last = engines.get(engines.size() - 1);
        return last instanceof KLineBar ? (KLineBar) last : new KLineBar(last);
    }

    public synchronized void addBar(KLineBar bar) {
        engines.add(bar);
    }

    public synchronized void replaceLastBar(KLineBar bar) {
        if (engines.isEmpty()) {
            engines.add(bar);
        } else {
            engines.set(engines.size() - 1, bar);
        }
    }

    /** How many bars are loaded before the first one in view. */
    public synchronized int currentOffset() {
        return baseOffset + engines.size();
    }

    // ---- time-share points ----

    public synchronized boolean hasData() {
        return items.size() > 0;
    }

    public synchronized void addItems(ArrayList<? extends TremendousEnough> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    public synchronized void addTick(TickData tick) {
        items.add(tick);
    }

    /** The tick replaces the last point (same minute). */
    public synchronized void updateTick(TickData tick) {
        if (items.isEmpty()) {
            items.add(tick);
        } else {
            items.set(items.size() - 1, tick);
        }
    }

    // ---- life cycle ----

    public synchronized void clearData() {
        engines.clear();
        items.clear();
        superIndicator = null;
        secondIndicator = null;
        startTime = 0;
        baseOffset = 0;
        lastTickTime = 0L;
    }

    public void reset() {
        clearData();
    }

    /** The chart settings changed: the data loaded no longer fits. */
    public void refresh() {
        clearData();
    }

    public void refreshLists() {
        clearData();
    }

    public void refreshFlags() {
        refreshing = false;
    }

    public void refreshCounts() {
        pointCount = DEFAULT_POINT_COUNT;
    }

    public void stopRefresh() {
        refreshing = false;
    }

    public void clearListeners() {
        refreshing = false;
    }

    public void loadDefaults() {
        pointCount = DEFAULT_POINT_COUNT;
        requestType = 0;
    }

    public void loadCache() {
        clearData();
    }

    public void loadSettings() {
        loadDefaults();
    }

    public void loadProfile() {
        clearData();
    }

    public void loadPreferences() {
        loadDefaults();
    }
}
