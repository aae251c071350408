/*
 * Moves delivery of an upstream Single's result onto a scheduler. The inner observer stores the
 * value or error, then schedules itself as a task. When the task runs, it forwards the stored
 * result downstream. The observer itself, as an AtomicReference, holds first the upstream
 * subscription and then the scheduled task. Disposing it cancels whichever one it holds at that
 * moment.
 */
package app.single;

import disposable.Disposable;

import reactive.RxSingle;
import reactive.Scheduler;
import reactive.SingleObserver;
import reactive.SingleSource;

import disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Signals the success item or error signal of the upstream Single on the
 * given scheduler.
 *
 * @param <T> the value type
 */
public final class SingleObserveOn<T> extends RxSingle<T> {
    public final SingleSource<T> source;
    public final Scheduler scheduler;

    public SingleObserveOn(SingleSource<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {

        source.subscribe(new ObserveOnObserver<T>(observer, scheduler));
    }

    /**
     * Serves as observer, downstream disposable and scheduled task at once; its referenced
     * Disposable is the current thing to cancel.
     */
    public static final class ObserveOnObserver<T> extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable, Runnable {

        public final SingleObserver<? super T> downstream;

        public final Scheduler scheduler;

        /**
         * Written by onSuccess or onError just before scheduling, then read by run on the
         * scheduler's thread.
         */
        public T value;
        public Throwable error;

        public ObserveOnObserver(SingleObserver<? super T> downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce accepts only the first upstream handle, so downstream.onSubscribe happens at
            // most once.
            if (DisposableHelper.setOnce(this, d)) {
                // Downstream receives this wrapper, not the upstream handle, so its dispose also
                // reaches a pending scheduled task.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            this.value = value;
            // The stored upstream handle is swapped for the scheduled task, so a later dispose
            // cancels delivery rather than the finished upstream.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onError(Throwable t) {
            this.error = t;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void run() {
            // error is checked first, so a non-null error is delivered even if a value field was
            // also set.
            Throwable ex = error;
            if (ex != null) {
                downstream.onError(ex);
            } else {
                downstream.onSuccess(value);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

    }
}
