/*
 * Watches main-thread message dispatch by wrapping the main Looper's logging Printer. Each log
 * line is forwarded to the previous printer and, if it starts with '>' or '<', turned into onStart
 * or onStop calls on registered IdleListeners. Building the single instance at class load installs
 * the wrapper and registers an idle handler, and every idle moment reinstalls the wrapper if
 * another printer replaced it. addListener also starts a StackSampler on the main thread, whose
 * samples getRecords returns for a time range.
 */
package com.networkbench.agent.impl.anr;

import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Printer;

import app.text2.StringHelper;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.sampling.StackSampler;
import com.networkbench.agent.impl.sampling.StackTraceItem;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.ReflectionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MessageQueueIdleMonitor implements MessageQueue.IdleHandler {

    /**
     * Created during class initialisation, so loading the class is enough to hook the main looper.
     */
    private static final MessageQueueIdleMonitor INSTANCE = new MessageQueueIdleMonitor();
    private static final AgentLogger logger = LoggerFactory.getLogger();


    private static Printer messageLogger;

    /**
     * Replaced on every addListener call and reset on removeListener; null when the sampler could
     * not be built.
     */
    private static StackSampler actionRecorder = null;


    /**
     * A concurrent key set lets notifyListeners iterate without locking, while add and remove hold
     * the set's monitor.
     */
    private static final Set<IdleListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<IdleListener, Boolean>());


    private MessageQueueIdleMonitor() {
        installPrinter();
        // From API 23 the main queue is reached through Looper.getQueue; older versions read it by
        // reflection, and a failure there only logs, leaving no idle handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Looper.getMainLooper().getQueue().addIdleHandler(this);
        } else {
            try {
                MessageQueue queue = (MessageQueue) ReflectionUtil.getFieldValue(Looper.getMainLooper(),
                        StringHelper.combine("", ""));
                queue.addIdleHandler(this);
            } catch (Exception ignored) {
                logger.e(StringHelper.combine("", "") + ignored.getMessage());

            }
        }
    }

    public static AgentLogger getLogger() {
        return logger;
    }

    private static void installPrinter() {
        try {
            final Printer printer = (Printer) ReflectionUtil.getFieldValue(Looper.getMainLooper(), StringHelper.combine("", ""));
            // A new wrapper is installed when none exists yet or the looper's current printer is
            // not ours; when ours is still in place, nothing changes. The wrapper captures
            // whatever printer was there before, so lines keep reaching it.
            if (printer != messageLogger || messageLogger == null) {
                if (messageLogger != null) {
                    logger.e(StringHelper.combine("", ""));
                }

                messageLogger = new Printer() {
                    // The first line seen decides, for this wrapper's lifetime, whether lines are
                    // tracked: if it doesn't start with '>' or '<', tracking stays off and
                    // listeners never hear from this wrapper.
                    public boolean firstLineSeen = false;
                    public boolean tracking = false;

                    @Override
                    public void println(String messageLog) {
                        try {

                            // While a previous printer exists, a line whose caller three frames up
                            // matches the class fragment and method name checked in isCallerAt is
                            // dropped, neither forwarded nor passed to listeners.
                            if ((printer != null) && (isCallerAt(3))) {
                                getLogger().debug(StringHelper.combine("", ""));
                                return;
                            }
                            if (printer != null) {
                                printer.println(messageLog);
                            }

                            // Looper logs start with '>' when a message is dispatched and '<' when it finishes
                            if (!firstLineSeen) {
                                // A zero-length line makes charAt throw; the catch below swallows
                                // it, so that line is ignored and the next line decides tracking.
                                tracking = (messageLog.charAt(0) == '>') || (messageLog.charAt(0) == '<');
                                firstLineSeen = true;
                                if (!tracking) {
                                    getLogger().e(StringHelper.combine("", "") + messageLog);
                                }
                            }
                            if (tracking) {
                                // A line starting with '>' marks a message starting; any other
                                // tracked line marks it ending.
                                notifyListeners(messageLog.charAt(0) == '>');
                            }
                        } catch (Throwable th) {

                        }
                    }
                };

                Looper.getMainLooper().setMessageLogging(messageLogger);
            }
        } catch (Throwable th) {

        }
    }


    /**
     * Frame 0 is this method, so index 3 is two frames above the println that calls it. Returns
     * false when the stack is shorter than the index or any step throws.
     */
    public static boolean isCallerAt(int stackIndex) {
        try {
            StackTraceElement[] stackTraces = new Throwable().getStackTrace();
            if ((stackTraces != null) && (stackTraces.length > stackIndex) && (stackTraces[stackIndex].getClassName().contains(StringHelper.combine("", "")))
                    && (stackTraces[stackIndex].getMethodName().equals(StringHelper.combine("", "")))) {
                logger.debug(StringHelper.combine("", "") + stackTraces[stackIndex]);
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }


    public static void removeListener(IdleListener listener) {
        synchronized (listeners) {
            // The shared sampler is reset whichever listener is removed.
            listeners.remove(listener);
            if (actionRecorder != null) {
                actionRecorder.reset();
            }
        }
    }

    public static void notifyListeners(boolean start) {
        // Enabled listeners get onStart only when not yet active and onStop only when active, so
        // repeated lines of one kind don't fire twice. A disabled listener still gets onStop on an
        // end line if it is active, so it isn't left active after the message ends.
        for (IdleListener listener : listeners) {
            if (listener.isEnabled()) {
                if (start) {
                    if (!listener.active)
                        listener.onStart();
                } else {
                    if (listener.active) {
                        listener.onStop();
                    }
                }

            } else {
                if (!start && listener.active) {
                    listener.onStop();
                }
            }
        }
    }

    public static void addListener(IdleListener listener) {
        synchronized (listeners) {
            // The set ignores duplicates, but every call, even for a listener already present,
            // builds and starts a new StackSampler on the main thread with the configured sample
            // interval and replaces the shared reference. If building throws, the reference
            // becomes null.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            try {
                actionRecorder = new StackSampler(AgentConfig.getInstance().getSampleInterval(), Looper.getMainLooper().getThread());
            } catch (Exception e) {
                actionRecorder = null;
            }

            if (actionRecorder != null) {
                actionRecorder.start();
            }
        }

    }


    /**
     * Returns an empty list when no sampler exists; otherwise returns the sampler's snapshot for
     * the given start and end times.
     */
    public static List<StackTraceItem> getRecords(long startTime, long endTime) {
        List<StackTraceItem> records = new ArrayList<>();
        if (actionRecorder != null) {
            records = actionRecorder.getSnapshot(startTime, endTime);
        }
        return records;
    }

    @Override
    public boolean queueIdle() {
        installPrinter();
        return true;
    }


    /**
     * Base for dispatch listeners: active mirrors whether a message is in progress for this
     * listener, and subclasses that override onStart or onStop must call super to keep it in step.
     * isEnabled is false here, so a subclass that doesn't override it never gets onStart.
     */
    public static abstract class IdleListener {
        public boolean active = false;

        public boolean isEnabled() {
            return false;
        }

        public void onStart() {
            active = true;
        }

        public void onStop() {
            active = false;
        }
    }

}
