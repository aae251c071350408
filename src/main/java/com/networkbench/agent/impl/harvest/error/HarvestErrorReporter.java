package com.networkbench.agent.impl.harvest.error;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts the agent's own failures by place, so they can be reported with the next harvest.
 */
public class HarvestErrorReporter {
    public static final String CRASHSTORAGE = "crashstorage";
    private static final AgentLogger logger = LoggerFactory.getLogger();
    private static final HarvestErrorReporter INSTANCE = new HarvestErrorReporter();

    private final Map<String, Integer> errors = new ConcurrentHashMap<String, Integer>();

    public static HarvestErrorReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void report(String place, int code, boolean count) {
        logger.warn("agent error in " + place + " (" + code + ")");
        if (count) {
            Integer n = errors.get(place);
            errors.put(place, n == null ? 1 : n + 1);
        }
    }

    public int getCount(String place) {
        Integer n = errors.get(place);
        return n == null ? 0 : n;
    }
}
