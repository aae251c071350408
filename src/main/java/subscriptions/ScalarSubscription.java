package subscriptions;

import java.util.concurrent.atomic.AtomicInteger;

import reactive.streams.Subscriber;
import reactive.streams.Subscription;

/**
 * Gives one known value to the subscriber on its first request, then completes; cancel stops it.
 */
public final class ScalarSubscription<T> extends AtomicInteger implements Subscription {

    static final int NO_REQUEST = 0;
    static final int REQUESTED = 1;
    static final int CANCELLED = 2;

    public final T value;
    public final Subscriber<? super T> subscriber;

    public ScalarSubscription(Subscriber<? super T> subscriber, T value) {
        this.subscriber = subscriber;
        this.value = value;
    }

    @Override
    public void request(long n) {
        if (n <= 0L) {
            return;
        }
        if (compareAndSet(NO_REQUEST, REQUESTED)) {
            subscriber.onNext(value);
            if (get() != CANCELLED) {
                subscriber.onComplete();
            }
        }
    }

    @Override
    public void cancel() {
        lazySet(CANCELLED);
    }
}
