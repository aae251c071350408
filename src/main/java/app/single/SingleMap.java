/*
 * Transforms the single success value of an upstream source with a mapper before passing it
 * downstream. On subscription, an inner observer is wrapped around the downstream observer and
 * handed upstream. The subscription handle and any upstream error pass through unchanged. A mapper
 * failure or a null result becomes an error signal instead of a success.
 */
package app.single;

import disposable.Disposable;

import functional.ThrowingFunction;

import reactive.RxSingle;
import reactive.SingleObserver;
import reactive.SingleSource;

import exceptions.Exceptions;

import objects.ObjectHelper;

/**
 * Maps the success value of the upstream {@link SingleSource} into a different value.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
public final class SingleMap<T, R> extends RxSingle<R> {
    public final ThrowingFunction<? super T, ? extends R> mapper;
    public final SingleSource<? extends T> source;

    public SingleMap(SingleSource<? extends T> source, ThrowingFunction<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> observer) {
        // Each subscription gets its own MapObserver, so concurrent subscribers never share
        // mapping state.
        source.subscribe(new MapObserver<>(observer, mapper));
    }

    public static final class MapObserver<T, R> implements SingleObserver<T> {
        public final SingleObserver<? super R> downstream;

        public final ThrowingFunction<? super T, ? extends R> mapper;

        public MapObserver(SingleObserver<? super R> downstream, ThrowingFunction<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            R v;
            try {
                // requireNonNull guards the mapper's result; whatever it or the mapper throws
                // lands in the catch below.
                v = ObjectHelper.requireNonNull(mapper.transform(value), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // Errors judged fatal are rethrown here; all others are delivered downstream as a
                // normal error.
                Exceptions.throwIfFatal(ex);
                // Routing through onError keeps the one error path; return stops a success from
                // also being sent.
                onError(ex);
                return;
            }
            downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
