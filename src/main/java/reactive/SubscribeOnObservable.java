/*
 * Makes the subscription to the source run on the given scheduler instead of the caller's thread.
 * The downstream observer first gets a SubscribeParent as its disposable, and then a task that
 * subscribes the source to that parent is scheduled. The parent passes every signal straight to
 * the downstream observer. It holds two handles, the scheduled task in its own reference slot and
 * the source's disposable in upstream, and dispose() cancels both.
 */
package reactive;

import disposable.Disposable;

import disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * subscribeXXX事件执行线程
 **/
public final class SubscribeOnObservable<T> extends UpstreamHolder<T, T> {

    public final Scheduler scheduler;

    public SubscribeOnObservable(Task<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {

        // The parent is created and handed to the downstream observer before scheduling, so the
        // observer has a disposable before any work is queued.
        final SubscribeParent<T> parent = new SubscribeParent<>(observer);

        observer.onSubscribe(parent);

        // The scheduler's handle is stored in the parent's own slot, so a later dispose() can
        // cancel the pending subscription.
        parent.setDisposable(scheduler.schedule(new SubscribeTask(parent)));
    }

    public final class SubscribeTask implements Runnable {

        public final SubscribeParent<T> parent;
        public SubscribeTask(SubscribeParent<T> parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            // Runs on the scheduler's thread, so the source's subscription side effects happen
            // there.
            source.subscribe(parent);
        }
    }

    /**
     * The inherited AtomicReference slot holds the scheduled task's disposable, and upstream holds
     * the source's disposable.
     */
    public static final class SubscribeParent<T>
            extends AtomicReference<Disposable>
            implements Observer<T>, Disposable {

        public final Observer<? super T> downstream;
        public final AtomicReference<Disposable> upstream;

        public SubscribeParent(Observer<? super T> downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public void dispose() {
            // Both handles are disposed, so the pending task and the active upstream are both
            // cancelled.
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // Reads only the scheduled-task slot and not upstream.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            DisposableHelper.setOnce(this.upstream, upstream);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        public void setDisposable(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }
    }
}
