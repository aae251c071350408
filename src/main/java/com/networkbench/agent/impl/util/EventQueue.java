package com.networkbench.agent.impl.util;

import com.networkbench.agent.impl.data.c.PluginData;
import com.networkbench.agent.impl.dispatch.DispatchManager;
import com.networkbench.agent.impl.event.transaction.TransactionEvent;
import com.networkbench.agent.impl.event.transaction.TransactionReport;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.agent.impl.webview.WebErrorInfo;
import com.networkbench.agent.impl.webview.WebResponseInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The agent's queue of events waiting to be dispatched (transaction reports, HTTP events that the
 * harvest could not take, finished plugins, web view records), drained on its own thread while it
 * runs, and what was seen per host and URL meanwhile (connect times, IPs, status codes).
 * The queue holds at most {@link #MAX_EVENTS} events: what comes beyond is dropped.
 */
public class EventQueue {
    public static final int MAX_EVENTS = 1000;
    public static final int DRAIN_INTERVAL_SECONDS = 5;

    private static final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<>(MAX_EVENTS);
    private static ScheduledExecutorService executor;

    /** IPs the agent's own DNS look-ups returned. */
    public static final Set<String> ipAddresses = new CopyOnWriteArraySet<>();
    /** Transactions whose response body is still being read. */
    public static final Set<NBSTransactionState> pendingStates = new CopyOnWriteArraySet<>();
    /** Transactions ended by the OkHttp listener: the newest {@link #MAX_EVENTS} are kept. */
    public static final Queue<NBSTransactionState> transactionStates = new ConcurrentLinkedQueue<NBSTransactionState>() {
        @Override
        public boolean add(NBSTransactionState state) {
            while (size() >= MAX_EVENTS) {
                poll();
            }
            return super.add(state);
        }
    };
    /** URL -> status code seen by the web views. */
    public static final Map<String, Integer> statusCodes = new ConcurrentHashMap<>();
    /** Web view resources loaded and failed, kept for the next harvest. */
    public static final Queue<WebResponseInfo> webResponses = new ConcurrentLinkedQueue<>();
    public static final Queue<WebErrorInfo> webErrors = new ConcurrentLinkedQueue<>();

    private static final Map<String, Integer> connectTimes = new ConcurrentHashMap<>();
    private static final Map<String, String> ipsByHost = new ConcurrentHashMap<>();

    public static synchronized void init() {
        if (executor != null) {
            return;
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                drain();
            }
        }, DRAIN_INTERVAL_SECONDS, DRAIN_INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    public static synchronized void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        drain();
    }

    public static synchronized boolean isRunning() {
        return executor != null;
    }

    private static boolean offer(Object event) {
        if (event == null) {
            return false;
        }
        boolean queued = events.offer(event);
        if (!queued) {
            AgentLog.debug("event queue full, dropped " + event.getClass().getSimpleName());
        }
        return queued;
    }

    public static boolean enqueue(TransactionReport report) {
        return offer(report);
    }

    public static boolean enqueue(TransactionEvent event) {
        return offer(event);
    }

    public static boolean enqueue(PluginHarvestable plugin) {
        return offer(plugin);
    }

    public static int size() {
        return events.size();
    }

    /** Hands every queued event to where it goes: the dispatcher or the harvest's plugin data. */
    public static void drain() {
        List<Object> batch = new ArrayList<>();
        events.drainTo(batch);
        for (Object event : batch) {
            try {
                if (event instanceof TransactionReport) {
                    DispatchManager.submitEvent((TransactionReport) event);
                } else if (event instanceof TransactionEvent) {
                    DispatchManager.submitHttpEvent((TransactionEvent) event);
                } else if (event instanceof PluginHarvestable) {
                    Harvest.getInstance().getHarvestData().getPluginData().addItem(new PluginData((PluginHarvestable) event));
                }
            } catch (Throwable e) {
                AgentLog.error("event dispatch failed: " + e.getMessage());
            }
        }
    }

    public static void add(WebResponseInfo info) {
        if (info != null && webResponses.size() < MAX_EVENTS) {
            webResponses.add(info);
        }
    }

    public static void add(WebErrorInfo info) {
        if (info != null && webErrors.size() < MAX_EVENTS) {
            webErrors.add(info);
        }
    }

    // ---- per host ----

    /** A connection to the host (IP) at the address (host:port) took this long. */
    static void recordConnect(String ip, String address, int millis) {
        connectTimes.put(ip, millis);
        if (address != null && address.length() > 0) {
            connectTimes.put(address, millis);
            int colon = address.lastIndexOf(':');
            String host = colon > 0 ? address.substring(0, colon) : address;
            connectTimes.put(host, millis);
            ipsByHost.put(host, ip);
            ipsByHost.put(address, ip);
        }
    }

    public static int getConnectTime(String host) {
        Integer t = host == null ? null : connectTimes.get(host);
        return t == null ? 0 : t;
    }

    public static int getConnectTimeFromAddress(String address) {
        return getConnectTime(address);
    }

    public static String getIp(String host) {
        String ip = host == null ? null : ipsByHost.get(host);
        return ip == null ? "" : ip;
    }

    public static String getIpFromAddress(String address) {
        return getIp(address);
    }

    /** Milliseconds the host took to answer a reachability check, or -1. */
    public static int pingHost(String host) {
        if (host == null || host.length() == 0) {
            return -1;
        }
        try {
            long start = System.currentTimeMillis();
            InetAddress address = InetAddress.getByName(host);
            if (address.isReachable(3000)) {
                return (int) (System.currentTimeMillis() - start);
            }
        } catch (Exception ignored) {
        }
        return -1;
    }
}
