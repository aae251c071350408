package thread;

import io.reactivex.Scheduler;

/**
 * The main (UI) thread as a scheduler to deliver results on.
 */
public final class UiThread {

    private UiThread() {
    }

    public static Scheduler scheduler() {
        return scheduler.UiSchedulers.mainThread();
    }
}
