package com.networkbench.agent.impl.crash;

import com.networkbench.agent.impl.crash.cache.CrashCache;
import com.networkbench.agent.impl.crash.cache.CrashEvent;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Catches the app's uncaught exceptions and keeps them in the crash cache (which stores them at
 * once, so a crash survives the process); also reports errors the app hands over, and keeps the
 * ids of the error events of this run.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    private static final CrashReporter INSTANCE = new CrashReporter();
    private static final int MAX_EVENTS = 50;
    /** errorType of crashes and of errors the app reports. */
    public static final int TYPE_CRASH = 1;
    public static final int TYPE_ERROR = 2;

    private final Map<NBSErrorEventType, List<String>> events = new ConcurrentHashMap<NBSErrorEventType, List<String>>();
    private Thread.UncaughtExceptionHandler previous;
    private volatile boolean installed;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void install() {
        if (installed) {
            return;
        }
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
        installed = true;
    }

    public synchronized void uninstall() {
        if (installed && Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        installed = false;
    }

    public boolean isInstalled() {
        return installed;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            storeCrash(thread, throwable);
        } catch (Throwable e) {
            logger.error("crash not stored", e);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    /**
     * Builds the crash event of the throwable (with its event id, which the event's report
     * carries) and puts it in the crash cache.
     */
    public CrashEvent storeCrash(Thread thread, Throwable throwable) {
        CrashEvent event = new CrashEvent.Builder()
                .setMessage(throwable.toString())
                .addThrowable(throwable)
                .setErrorType(TYPE_CRASH)
                .setLevel(3)
                .send()
                .build();
        CrashCache.getInstance().addEvent(event);
        recordEvent(NBSErrorEventType.crash, String.valueOf(event.getTimestamp()));
        return event;
    }

    /** An error the app reports itself (message, throwable, extra values). */
    public CrashEvent reportError(String message, Throwable throwable, Map<String, Object> extras) {
        CrashEvent event = new CrashEvent.Builder()
                .setMessage(message == null ? (throwable == null ? "" : throwable.toString()) : message)
                .addThrowable(throwable)
                .setExtras(extras)
                .setErrorType(TYPE_ERROR)
                .setLevel(2)
                .send()
                .build();
        CrashCache.getInstance().addEvent(event);
        return event;
    }

    /** Notes an error event of the given type (its id) as it happens. */
    public void registerEvent(NBSErrorEventType type, String eventId) {
        recordEvent(type, eventId);
    }

    public void recordEvent(NBSErrorEventType type, String id) {
        if (type == null) {
            return;
        }
        List<String> ids = events.get(type);
        if (ids == null) {
            ids = new ArrayList<String>();
            events.put(type, ids);
        }
        synchronized (ids) {
            if (ids.size() >= MAX_EVENTS) {
                ids.remove(0);
            }
            ids.add(id);
        }
    }

    public List<String> getEvents(NBSErrorEventType type) {
        List<String> ids = events.get(type);
        if (ids == null) {
            return new ArrayList<String>();
        }
        synchronized (ids) {
            return new ArrayList<String>(ids);
        }
    }
}
