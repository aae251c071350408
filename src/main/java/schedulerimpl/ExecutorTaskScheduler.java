package schedulerimpl;

import java.util.concurrent.Executor;

import reactive.TaskScheduler;

/**
 * Runs tasks on the given executor (RxJava's executor scheduler).
 */
public final class ExecutorTaskScheduler extends TaskScheduler {

    public ExecutorTaskScheduler(Executor executor, boolean interruptibleWorker) {
        super(io.reactivex.schedulers.Schedulers.from(executor, interruptibleWorker));
    }
}
