/*
 * Turns a callback-style OnSubscribe into an Observable. Each subscription builds a CreateEmitter,
 * hands it to the observer as its Disposable, then lets the source push events through it. The
 * emitter forwards items until disposed and disposes itself after forwarding onError or
 * onComplete, so at most one terminal event reaches the observer.
 */
package reactive;

import disposables.DisposableHelper;
import exceptions.Exceptions;
import plugin.ErrorHandler;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableCreate<T> extends Observable<T> {
    public final Observable.OnSubscribe<T> source;

    public ObservableCreate(Observable.OnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        CreateEmitter<T> parent = new CreateEmitter<>(observer);
        // The observer gets its Disposable before the source runs, so it can cancel before the
        // first item arrives.
        observer.onSubscribe(parent);

        try {
            this.source.subscribe(parent);
        } catch (Throwable ex) {
            // Fatal errors are rethrown; any other throwable from the source becomes an onError on
            // the emitter.
            Exceptions.throwIfFatal(ex);
            parent.onError(ex);
        }
    }

    public static final class CreateEmitter<T> extends AtomicReference<disposable.Disposable> implements Emitter<T>, disposable.Disposable {
        public final Observer<? super T> downstream;

        public CreateEmitter(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onNext(T t) {
            if (!this.isDisposed()) {
                this.downstream.onNext(t);
            }
        }

        public void onError(Throwable t) {
            if (!this.tryOnError(t)) {
                // An error arriving after disposal or termination can no longer reach the
                // observer, so it goes to the global ErrorHandler instead of being lost.
                ErrorHandler.handle(t);
            }

        }

        public boolean tryOnError(Throwable t) {
            if (t == null) {
                t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }

            if (!this.isDisposed()) {
                try {
                    this.downstream.onError(t);
                } finally {
                    // Disposing in finally marks the emitter terminated even if the observer's
                    // onError throws.
                    this.dispose();
                }

                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onComplete() {
            if (!this.isDisposed()) {
                try {
                    this.downstream.onComplete();
                } finally {
                    this.dispose();
                }
            }

        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((disposable.Disposable) this.get());
        }

        @Override
        public String toString() {
            return String.format("%s{%s}", CreateEmitter.class.getSimpleName(), super.toString());
        }
    }
}
