package schedulerimpl;

import reactive.TaskScheduler;

/**
 * Runs tasks on the growing pool of I/O threads (RxJava's scheduler).
 */
public final class IoPoolScheduler extends TaskScheduler {

    public IoPoolScheduler() {
        super(io.reactivex.schedulers.Schedulers.io());
    }
}
