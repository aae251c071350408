package reactive.scalar;

import java.util.concurrent.Callable;

import functional.ThrowingFunction;
import reactive.streams.Publisher;
import reactive.streams.Subscriber;
import flowable.Flowable;
import subscriptions.EmptySubscription;
import subscriptions.ScalarSubscription;
import exceptions.Exceptions;
import functions.ObjectHelper;
import plugins.RxJavaPlugins;

/**
 * Static utilities to construct optimized scalar-based flat-map chains,
 * that is, starting from a known value, which can be an instance of
 * {@link Callable} itself.
 */
public final class ScalarFlatMaps {

    /**
     * Tries to subscribe to a scalar-callable source and map it to another
     * publisher to be subscribed to.
     *
     * @param <T>    the source value type
     * @param <R>    the result value type
     * @param source the scalar callable source, not null
     * @param s      the final consumer
     * @param mapper the mapper from the scalar value to the result Publisher
     * @return true if the subscription can be made, false if the subscription
     * didn't happen (when there was no scalar callable to be found)
     */
    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarFlatMap(Publisher<T> source, Subscriber<? super R> s, ThrowingFunction<? super T, ? extends Publisher<? extends R>> mapper) {
        if (source instanceof Callable) {
            T t;

            try {
                t = ((Callable<T>)source).call();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                EmptySubscription.error(ex, s);
                return true;
            }

            if (t == null) {
                EmptySubscription.complete(s);
                return true;
            }

            Publisher<? extends R> p;

            try {
                p = ObjectHelper.requireNonNull(mapper.transform(t), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                EmptySubscription.error(ex, s);
                return true;
            }


            if (p instanceof Callable) {
                R v;

                try {
                    v = ((Callable<R>)p).call();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    EmptySubscription.error(ex, s);
                    return true;
                }

                if (v == null) {
                    EmptySubscription.complete(s);
                    return true;
                }

                s.onSubscribe(new ScalarSubscription<>(s, v));

            } else {
                p.subscribe(s);
            }

            return true;
        }
        return false;
    }

    /**
     * Returns a Flowable that maps the given value to a Publisher and
     * relays that Publisher's items.
     *
     * @param <T>    the type of the scalar value (input value)
     * @param <U>    the type of the value in the publishers (output value)
     * @param source the scalar value
     * @param mapper the mapper from the scalar to the target Publisher
     * @return the flat-mapped Publisher
     */
    public static <T, U> Flowable<U> scalarFlatMap(T source, ThrowingFunction<? super T, ? extends Publisher<? extends U>> mapper) {
        return RxJavaPlugins.onAssembly(new ScalarFlatMapFlowable<>(source, mapper));
    }

    public static final class ScalarFlatMapFlowable<T, R> extends Flowable<R> {

        public final T value;

        public final ThrowingFunction<? super T, ? extends Publisher <? extends R>> mapper;

        public ScalarFlatMapFlowable(T value, ThrowingFunction<? super T, ? extends Publisher <? extends R>> mapper) {
            this.value = value;
            this.mapper = mapper;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void subscribeActual(Subscriber<? super R> s) {
            Publisher<? extends R> p;

            try {
                p = ObjectHelper.requireNonNull(mapper.transform(value), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                EmptySubscription.error(ex, s);
                return;
            }

            if (p instanceof Callable) {
                R v;

                try {
                    v = ((Callable<R>)p).call();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    EmptySubscription.error(ex, s);
                    return;
                }

                if (v == null) {
                    EmptySubscription.complete(s);
                    return;
                }

                s.onSubscribe(new ScalarSubscription<>(s, v));
            } else {
                p.subscribe(s);
            }
        }
    }
}
