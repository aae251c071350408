package reactive;

import disposable.Disposable;

/**
 * Runs tasks on some thread; a thin joint over an RxJava 2 scheduler.
 */
public class Scheduler {

    public final io.reactivex.Scheduler rx;

    public Scheduler(io.reactivex.Scheduler rx) {
        this.rx = rx;
    }

    /** The same as {@link #scheduleDirect}, under the name the upstream operators call. */
    public Disposable schedule(Runnable run) {
        return scheduleDirect(run);
    }

    /** Runs the task on this scheduler; disposing the result cancels it if it has not run yet. */
    public Disposable scheduleDirect(Runnable run) {
        final io.reactivex.disposables.Disposable d = rx.scheduleDirect(run);
        return new Disposable() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }
}
