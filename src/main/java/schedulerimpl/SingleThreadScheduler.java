package schedulerimpl;

import reactive.TaskScheduler;

/**
 * Runs tasks one after another on one background thread (RxJava's scheduler).
 */
public final class SingleThreadScheduler extends TaskScheduler {

    public SingleThreadScheduler() {
        super(io.reactivex.schedulers.Schedulers.single());
    }
}
