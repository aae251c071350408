package hooks;

import java.util.concurrent.Callable;

import reactive.ResultCallback;
import reactive.TaskScheduler;
import reactive.hooks.ReactiveHooks;

/**
 * The scheduler hooks of {@link scheduler.AppSchedulers}: each goes through {@link ReactiveHooks}.
 */
public final class SchedulerHooks {

    private SchedulerHooks() {
    }

    public static TaskScheduler initIo(Callable<TaskScheduler> defaultScheduler) {
        return init(defaultScheduler);
    }

    public static TaskScheduler initComputation(Callable<TaskScheduler> defaultScheduler) {
        return init(defaultScheduler);
    }

    public static TaskScheduler initNewThread(Callable<TaskScheduler> defaultScheduler) {
        return init(defaultScheduler);
    }

    public static TaskScheduler initSingle(Callable<TaskScheduler> defaultScheduler) {
        return init(defaultScheduler);
    }

    public static TaskScheduler onNewThread(TaskScheduler defaultScheduler) {
        return (TaskScheduler) ReactiveHooks.applyFunction(defaultScheduler);
    }

    public static TaskScheduler onIo(TaskScheduler defaultScheduler) {
        return (TaskScheduler) ReactiveHooks.applyFunction(defaultScheduler);
    }

    static TaskScheduler init(final Callable<TaskScheduler> defaultScheduler) {
        Callable<ResultCallback> c = defaultScheduler::call;
        return (TaskScheduler) ReactiveHooks.scheduleCallable(c);
    }
}
