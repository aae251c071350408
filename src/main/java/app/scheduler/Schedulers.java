package app.scheduler;

import io.reactivex.Scheduler;

/**
 * 后台调度器（RxJava 2）。
 */
public final class Schedulers {

    private Schedulers() {
    }

    /** 每个任务一个新线程。 */
    public static Scheduler wrapNewThread() {
        return io.reactivex.schedulers.Schedulers.newThread();
    }
}
