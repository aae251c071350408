package com.networkbench.agent.impl.background;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.networkbench.agent.impl.asyncaction.queue.AsyncActionManager;
import com.networkbench.agent.impl.data.pages.PageCache;
import com.networkbench.agent.impl.data.pages.PageTimingData;
import com.networkbench.agent.impl.data.type.TraceData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: the one on screen, the time each takes from creation to being
 * shown (a page timing), and whether the app is in the foreground.
 */
public class NBSApplicationStateMonitor implements Application.ActivityLifecycleCallbacks {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    private final List<ApplicationStateListener> listeners = new CopyOnWriteArrayList<ApplicationStateListener>();
    private final Map<Activity, TraceData> loading = new ConcurrentHashMap<Activity, TraceData>();
    private int started;
    private boolean registered;

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Application application) {
        if (registered || application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(this);
        registered = true;
    }

    public void addApplicationStateListener(ApplicationStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeApplicationStateListener(ApplicationStateListener listener) {
        listeners.remove(listener);
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        NBSTraceUnit root = new NBSTraceUnit(System.currentTimeMillis());
        root.metricName = activity.getClass().getName();
        root.setUnitThreadWithUIThread();
        loading.put(activity, new TraceData(root));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        if (started == 1) {
            ApplicationStateEvent e = new ApplicationStateEvent(this, true);
            for (ApplicationStateListener l : listeners) {
                l.onApplicationForeground(e);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        String name = activity.getClass().getName();
        Harvest.currentActivityOrFragmentName = name;
        TraceData trace = loading.remove(activity);
        if (trace == null) {
            return;
        }
        long now = System.currentTimeMillis();
        trace.setExitTimestamp(now);
        PageTimingData page = new PageTimingData(1, name, trace);
        if (!page.shouldDiscard()) {
            PageCache.addPage(page, name);
            AsyncActionManager.INSTANCE.addAction(page);
        }
        AsyncActionManager.INSTANCE.notifyAll(now, name);
        logger.debug("page " + name + " shown in " + trace.getLoadTime() + " ms");
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
        }
        if (started == 0) {
            ApplicationStateEvent e = new ApplicationStateEvent(this, false);
            for (ApplicationStateListener l : listeners) {
                l.onApplicationBackground(e);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        loading.remove(activity);
    }
}
