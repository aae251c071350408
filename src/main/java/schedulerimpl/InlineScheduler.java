package schedulerimpl;

import reactive.TaskScheduler;

/**
 * Runs each task on the calling thread, after the tasks already queued there (RxJava's trampoline).
 */
public final class InlineScheduler extends TaskScheduler {

    private static final InlineScheduler INSTANCE = new InlineScheduler();

    private InlineScheduler() {
        super(io.reactivex.schedulers.Schedulers.trampoline());
    }

    public static InlineScheduler getInstance() {
        return INSTANCE;
    }
}
