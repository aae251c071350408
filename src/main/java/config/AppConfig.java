package config;

import java.util.ArrayList;

import anger.helpful.frequently.carry.TremendousEnough;
import hello.trip.loss.potentially.ChartEntry;
import hello.trip.loss.potentially.OpinionEngine;
import indicator.IndicatorParams;
import line.IndicatorLine;
import menu.popular.clinic.what.FamilyParticularly;
import port.process.highway.enterprise.KidMail;
import quote.indicator.IndicatorData;
import quote.kline.KLineBar;
import result.IndicatorResult;

/**
 * The chart data of the product in view: K-line bars (engines, and as chart entries: candles, one
 * per bar at its index, valued at its last price), time-share points (items), the indicators
 * (their data, parameters and lines), and the times they start from. Cleared when the product
 * or chart type changes.
 */
public class AppConfig {

    public static volatile AppConfig instance;

    public static final int DEFAULT_POINT_COUNT = 100;

    public ArrayList<OpinionEngine> engines = new ArrayList<OpinionEngine>();
    public ArrayList<ChartEntry> candles = new ArrayList<ChartEntry>();
    /** How many bars are loaded. */
    public int dataCount = 0;
    /** 1: the latest bar is out of view (the arrow back to it is shown). */
    public int displayFlag = 0;
    public IndicatorParams mainParams = new IndicatorParams();
    public IndicatorParams secondParams = new IndicatorParams();
    public IndicatorResult mainResult = new IndicatorResult();
    public IndicatorResult secondResult = new IndicatorResult();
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

    public synchronized KLineBar getBar(int index) {
        OpinionEngine bar = getEngine(index);
        return bar == null || bar instanceof KLineBar ? (KLineBar) bar : new KLineBar(bar);
    }

    /** The bar at the index (0: the first one loaded), or null. */
    public synchronized KLineBar getTick(int index) {
        return getBar(index);
    }

    /** Whether bars are loaded. */
    public synchronized boolean isReady() {
        return !engines.isEmpty();
    }

    /** Drops the bars (a new code or period, or a reload that does not append). */
    public synchronized void clearItems() {
        clear();
    }

    /** The latest bar, or null. */
    public synchronized OpinionEngine getLatest() {
        return engines.isEmpty() ? null : engines.get(engines.size() - 1);
    }

    public synchronized void addBar(KLineBar bar) {
        engines.add(bar);
        candles.add(new ChartEntry((float) bar.lastPrice, candles.size(), bar));
        dataCount = engines.size();
    }

    public synchronized void replaceLastBar(KLineBar bar) {
        if (engines.isEmpty()) {
            addBar(bar);
        } else {
            engines.set(engines.size() - 1, bar);
            candles.set(candles.size() - 1, new ChartEntry((float) bar.lastPrice, candles.size() - 1, bar));
        }
    }

    /** Appends the bars (OpinionEngine) of the list; other items are skipped. */
    public synchronized void addAll(ArrayList<?> bars) {
        if (bars == null) {
            return;
        }
        for (Object item : bars) {
            if (item instanceof OpinionEngine) {
                OpinionEngine bar = (OpinionEngine) item;
                engines.add(bar);
                candles.add(new ChartEntry((float) bar.lastPrice, candles.size(), bar));
            }
        }
        dataCount = engines.size();
    }

    /** Drops the bars and the indicators computed over them. */
    public synchronized void clear() {
        engines.clear();
        candles.clear();
        dataCount = 0;
        superIndicator = null;
        secondIndicator = null;
        clearIndicators();
    }

    /** Drops the indicator results drawn (taken again from the indicators when they change). */
    public synchronized void clearIndicators() {
        mainResult.mLineList.clear();
        secondResult.mLineList.clear();
    }

    /** The results drawn of the main and the second indicator: their names and lines. */
    public synchronized void syncIndicators() {
        fill(mainResult, superIndicator);
        fill(secondResult, secondIndicator);
    }

    /** The indicators computed over the bars: the first is the main chart's, the second the sub chart's. */
    public synchronized void addIndicators(ArrayList<?> indicators) {
        if (indicators == null) {
            return;
        }
        int slot = 0;
        for (Object item : indicators) {
            if (!(item instanceof FamilyParticularly)) {
                continue;
            }
            if (slot == 0) {
                if (item instanceof IndicatorData) {
                    superIndicator = (IndicatorData) item;
                }
                fill(mainResult, (FamilyParticularly) item);
            } else if (slot == 1) {
                if (item instanceof IndicatorData) {
                    secondIndicator = (IndicatorData) item;
                }
                fill(secondResult, (FamilyParticularly) item);
            }
            slot++;
        }
    }

    private static void fill(IndicatorResult result, FamilyParticularly indicator) {
        result.mLineList.clear();
        if (indicator == null) {
            return;
        }
        result.mName = indicator.mName == null ? "" : indicator.mName;
        for (KidMail source : indicator.mLineList) {
            if (source == null) {
                continue;
            }
            IndicatorLine line = new IndicatorLine();
            line.mName = source.mName;
            line.mColor = source.mColor;
            line.mLineData.mLines = source.mLineData.mLines;
            result.mLineList.add(line);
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

    public synchronized void addTick(TremendousEnough tick) {
        items.add(tick);
    }

    /** The tick replaces the last point (same minute). */
    public synchronized void updateTick(TremendousEnough tick) {
        if (items.isEmpty()) {
            items.add(tick);
        } else {
            items.set(items.size() - 1, tick);
        }
    }

    // ---- life cycle ----

    public synchronized void clearData() {
        clear();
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
