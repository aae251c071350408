/*
 * Gathers every item from a source into a collection and emits that collection as one single value
 * when the source completes. Each subscription asks the supplier for a new collection, so
 * subscribers do not share items. If the supplier fails or returns null, the observer gets an
 * error and the source is never subscribed. CollectionObserver adds items as they arrive and hands
 * the collection downstream exactly once, on completion.
 */
package reactive;

import disposable.Disposable;

import disposables.DisposableHelper;

import reactive.SingleObserver;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class ToCollectionObservable<T, U extends Collection<? super T>> extends RxSingle<U> {

    public final Task<T> source;

    public final Callable<U> collectionSupplier;

    public ToCollectionObservable(Task<T> source, int capacityHint) {
        this.source = source;
        // The capacity hint only sizes the collections that the supplier creates.
        this.collectionSupplier = util.Functions.collectionSupplier(capacityHint);
    }

    @Override
    public void subscribeActual(SingleObserver<? super U> observer) {

        final U coll;

        try {
            coll = functions.ObjectHelper.requireNonNull(collectionSupplier.call(),
                    "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable t) {
            // Fatal throwables are rethrown here; any other failure is delivered to the observer
            // as an error, and the return skips subscribing the source.
            exceptions.Exceptions.throwIfFatal(t);
            disposables.EmptyDisposable.error(t, observer);
            return;
        }

        source.subscribe(new CollectionObserver<T, U>(observer, coll));
    }

    public static final class CollectionObserver<T, U extends Collection<? super T>> implements Observer<T>, Disposable {

        public final SingleObserver<? super U> downstream;

        /**
         * Set in onSubscribe, so dispose() and isDisposed() need onSubscribe to have run first.
         */
        public Disposable upstream;
        public U collection;

        public CollectionObserver(SingleObserver<? super U> downstream, U collection) {
            this.downstream = downstream;
            this.collection = collection;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The upstream is accepted only if validate allows it, and only then does the
            // downstream observer receive this observer as its disposable.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            collection.add(t);
        }

        @Override
        public void onError(Throwable e) {
            // Dropping the reference lets the partial collection be garbage collected before the
            // error is passed on.
            collection = null;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // The collection is read, then cleared, then emitted. For example, items 1, 2, 3
            // followed by completion lead to onSuccess([1, 2, 3]).
            U coll = collection;
            collection = null;
            downstream.onSuccess(coll);
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
