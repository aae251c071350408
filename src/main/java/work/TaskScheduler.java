package work;

import android.content.Context;
import android.util.Log;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 应用内的后台任务调度：按名字登记周期任务，在后台线程按间隔执行，
 * 条件（如需要联网）不满足的那一轮跳过。
 */
public final class TaskScheduler {

    private static final String TAG = "TaskScheduler";
    private static TaskScheduler instance;

    private final Context context;
    private final int logLevel;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, Scheduled> unique = new HashMap<>();

    private TaskScheduler(Context context) {
        this.context = context;
        Configuration configuration = context instanceof Configuration.Provider
                ? ((Configuration.Provider) context).getWorkManagerConfiguration()
                : new Configuration.Builder().build();
        this.logLevel = configuration.getMinimumLoggingLevel();
    }

    public static synchronized TaskScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new TaskScheduler(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public synchronized void enqueueUniquePeriodic(String name, ExistingTaskPolicy policy, PeriodicTaskRequest request) {
        Scheduled old = unique.get(name);
        if (old != null) {
            if (policy == ExistingTaskPolicy.KEEP) {
                return;
            }
            old.future.cancel(false);
        }
        final Scheduled scheduled = new Scheduled(request);
        scheduled.future = executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                runOnce(scheduled);
            }
        }, 0, request.getIntervalMillis(), TimeUnit.MILLISECONDS);
        unique.put(name, scheduled);
    }

    public synchronized void cancelAll() {
        for (Scheduled scheduled : unique.values()) {
            scheduled.future.cancel(false);
        }
        unique.clear();
    }

    public synchronized boolean isScheduled(String name) {
        Scheduled scheduled = unique.get(name);
        return scheduled != null && !scheduled.future.isCancelled();
    }

    void runOnce(Scheduled scheduled) {
        PeriodicTaskRequest request = scheduled.request;
        if (!request.getConstraints().isMet(context)) {
            log(Log.DEBUG, "constraints not met: " + request.getWorkerClass().getName());
            return;
        }
        try {
            ListenableWorker worker = request.getWorkerClass()
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.getId(), request.getTags(), scheduled.attempts++));
            ListenableWorker.Result result = worker.runWork();
            log(Log.DEBUG, request.getWorkerClass().getName() + " -> " + (result == null ? null : result.getClass().getSimpleName()));
        } catch (Throwable e) {
            log(Log.WARN, request.getWorkerClass().getName() + " failed: " + e);
        }
    }

    private void log(int level, String msg) {
        if (level >= logLevel) {
            Log.println(level, TAG, msg);
        }
    }

    static final class Scheduled {
        final PeriodicTaskRequest request;
        ScheduledFuture<?> future;
        int attempts;

        Scheduled(PeriodicTaskRequest request) {
            this.request = request;
        }
    }
}
