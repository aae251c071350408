package flowable;

import reactive.streams.Publisher;
import reactive.streams.Subscriber;

/**
 * Base of the back-pressured sources: {@link #subscribe} hands the subscriber to {@link #subscribeActual}.
 */
public abstract class Flowable<T> implements Publisher<T> {

    @Override
    public final void subscribe(Subscriber<? super T> subscriber) {
        if (subscriber == null) {
            throw new NullPointerException("subscriber is null");
        }
        subscribeActual(subscriber);
    }

    public abstract void subscribeActual(Subscriber<? super T> s);
}
