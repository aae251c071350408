/*
 * Holds one process-wide set of agent settings taken from the server's config reply, plus a clock
 * aligned to server time. updateConfig swaps in a new key/value map, reads string and numeric
 * entries from it, and pushes the SDK-enabled flag and raw config data to AgentSettings. It then
 * builds a HarvestConfig, but only when that config data is non-empty. getServerTime extrapolates
 * from the last server timestamp using the monotonic nanosecond clock. No field is synchronized.
 */
package com.networkbench.agent.impl.harvest.request;

import android.text.TextUtils;

import app.text2.StringHelper;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.HarvestConfig;

import java.util.HashMap;
import java.util.Map;

public class AgentConfig {
    /**
     * Created eagerly; until setServerTime runs, the clock is based on the device's wall time from
     * construction.
     */
    private static final AgentConfig INSTANCE = new AgentConfig();
    public String appToken = "";
    public String appName = "";
    public boolean errorEnabled = true;
    public String apiKey = "";
    public String sessionId = "";
    private final com.networkbench.agent.impl.log.AgentLogger logger;
    private String configData;
    private boolean sdkEnabled;
    private HarvestConfig harvestConfig;
    private Map<String, Object> dataMap;
    /**
     * startTimeMillis and startNanos form a pair: a base time in milliseconds and the nanoTime
     * reading taken at that moment. getServerTime is only correct while both are set together.
     */
    private long startTimeMillis;
    private long startNanos;

    private AgentConfig() {
        this.logger = com.networkbench.agent.impl.log.LoggerFactory.getLogger();
        this.configData = "";
        this.sdkEnabled = false;
        this.dataMap = new HashMap<String, Object>();
        this.startTimeMillis = System.currentTimeMillis();
        this.startNanos = System.nanoTime();
    }

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null both for absent keys and for keys mapped to null, so callers cannot tell the
     * two apart.
     */
    private Object getValue(final String s) {
        if (this.dataMap.containsKey(s)) {
            return this.dataMap.get(s);
        }
        return null;
    }

    /**
     * Adds elapsed monotonic time to the base, so changes to the device clock do not shift it.
     * Example: base 1,000,000 ms and 2,500,000,000 ns elapsed gives 1,000,000 + 2,500 = 1,002,500
     * ms. Integer division drops sub-millisecond remainders.
     */
    public long getServerTime() {
        final long nanoTime = System.nanoTime();
        return this.startTimeMillis + (nanoTime - this.startNanos) / 1000000L;
    }

    /**
     * When configData is empty, returns null and leaves harvestConfig untouched. Otherwise it
     * parses a new HarvestConfig and registers it with AgentSettings. On failure it logs at debug
     * and returns whatever harvestConfig holds at that point.
     */
    public HarvestConfig buildHarvestConfig() {
        try {
            if (TextUtils.isEmpty((CharSequence)this.configData)) {
                return null;
            }
            this.harvestConfig = new HarvestConfig(this.configData);
            com.networkbench.agent.impl.util.AgentSettings.getInstance().setServerConfig(this.harvestConfig);
        }
        catch (Throwable t) {
            com.networkbench.agent.impl.util.AgentSettings.LOG.debug(StringHelper.combine("", ""), t);
        }
        return this.harvestConfig;
    }

    /**
     * Any non-null value comes back as its toString, so a JSON number arrives in Java's double
     * form, such as 1.0. A missing key gives "".
     */
    private String getString(final String s) {
        final Object value = this.getValue(s);
        if (value != null) {
            return value.toString();
        }
        return "";
    }

    /**
     * Resets the nanosecond reference first, so later getServerTime readings count from this call.
     * A parse failure is logged with the raw input and the exception message.
     */
    public void setServerTime(final String s) {
        try {
            this.startNanos = System.nanoTime();
            this.startTimeMillis = AgentUtils.parseLong(s);
        }
        catch (Throwable t) {
            this.logger.error(StringHelper.combine("", "") + s + StringHelper.combine("", "") + t.getMessage());
        }
    }

    /**
     * The caller's map becomes the backing store by reference. The SDK flag and config data reach
     * AgentSettings before the empty-data early return, so they update even when no HarvestConfig
     * is built.
     */
    public void updateConfig(final Map<String, Object> dataMap) {
        this.dataMap = dataMap;
        this.appName = this.getString(StringHelper.combine("", ""));
        this.appToken = this.getString(StringHelper.combine("", ""));
        this.apiKey = this.getString(StringHelper.combine("", ""));
        this.sessionId = this.getString(StringHelper.combine("", ""));
        if (com.networkbench.agent.impl.util.AgentSettings.getInstance().debugMode && TextUtils.isEmpty((CharSequence)this.sessionId)) {
            this.logger.info(StringHelper.combine("", ""));
        }
        // getDouble yields 0.0 for a missing key, so errors stay enabled only when the entry is
        // present and non-zero.
        this.errorEnabled = (this.getDouble(StringHelper.combine("", "")) != 0.0);
        try {
            this.configData = this.getString(StringHelper.combine("", ""));
        }
        catch (Throwable t) {}
        // True only for exactly 1.0; one assignment sets both the field and AgentSettings.
        com.networkbench.agent.impl.util.AgentSettings.getInstance().sdkEnabled = (this.sdkEnabled = (this.getDouble(StringHelper.combine("", "")) == 1.0));
        com.networkbench.agent.impl.util.AgentSettings.getInstance().setConfigData(this.configData);
        if (TextUtils.isEmpty((CharSequence)this.configData)) {
            return;
        }
        this.buildHarvestConfig();
    }

    /**
     * Gson's untyped maps hold JSON numbers as Double. A value of any other type fails the cast,
     * is logged, and falls through to 0.0.
     */
    private Double getDouble(final String s) {
        try {
            final Object value = this.getValue(s);
            if (value != null) {
                return (Double)value;
            }
        }
        catch (Throwable t) {
            this.logger.debug(StringHelper.combine("", ""), t);
        }
        return 0.0;
    }
}
