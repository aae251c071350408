package schedulerimpl;

import reactive.TaskScheduler;

/**
 * Runs each task on a new thread (RxJava's scheduler).
 */
public final class ThreadPerTaskScheduler extends TaskScheduler {

    public ThreadPerTaskScheduler() {
        super(io.reactivex.schedulers.Schedulers.newThread());
    }
}
