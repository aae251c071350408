/*
 * Makes an upstream Single subscribe on a scheduler rather than on the caller's thread. The
 * downstream observer gets its disposable at once. The actual upstream subscription runs later as
 * a scheduled task, and results are forwarded unchanged on whatever thread the upstream emits. Two
 * handles are kept: the observer itself references the upstream subscription, and task holds the
 * scheduled work. Disposing cancels both.
 */
package app.single;

import disposable.Disposable;

import reactive.RxSingle;
import reactive.Scheduler;
import reactive.SingleObserver;
import reactive.SingleSource;

import disposables.DisposableHelper;
import disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the upstream {@link SingleSource} on the given scheduler.
 *
 * @param <T> the value type
 */
public final class SingleSubscribeOn<T> extends RxSingle<T> {
    public final SingleSource<? extends T> source;
    public final Scheduler scheduler;

    public SingleSubscribeOn(SingleSource<? extends T> source, final Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final SingleObserver<? super T> observer) {
        // The wrapper is built before scheduling because it is both the Runnable scheduled here
        // and the observer that later subscribes upstream.
        final SubscribeOnObserver<T> onObserver = new SubscribeOnObserver<>(observer, source);
        // Downstream is notified before any scheduling, so it can dispose even before the upstream
        // subscription exists.
        observer.onSubscribe(onObserver);
        final Disposable f = scheduler.scheduleDirect(onObserver);

        // The scheduled handle is stored only after scheduleDirect returns; task covers cancelling
        // work that has not run yet.
        onObserver.task.replace(f);
    }

    public static final class SubscribeOnObserver<T>
            extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable, Runnable {

        public final SingleObserver<? super T> downstream;
        /**
         * Holds the scheduled subscribe task, kept apart from the upstream handle in the
         * AtomicReference.
         */
        public final SequentialDisposable task;
        public final SingleSource<? extends T> source;

        public SubscribeOnObserver(SingleObserver<? super T> downstream, SingleSource<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Records the upstream handle once, so dispose can reach it; nothing is forwarded
            // downstream, since downstream was already given this object.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            // Cancels the upstream subscription, if one exists yet, and then the scheduled
            // subscribe task.
            DisposableHelper.dispose(this);
            task.dispose();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            // Runs on the scheduler's thread, so the upstream's subscribe side effects happen
            // there.
            source.subscribe(this);
        }
    }
}
