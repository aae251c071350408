package subscriptions;

import reactive.streams.Subscriber;
import reactive.streams.Subscription;

/**
 * A subscription with nothing to give; also ends a subscriber at once, with completion or an error.
 */
public enum EmptySubscription implements Subscription {
    INSTANCE;

    public static void error(Throwable e, Subscriber<?> s) {
        s.onSubscribe(INSTANCE);
        s.onError(e);
    }

    public static void complete(Subscriber<?> s) {
        s.onSubscribe(INSTANCE);
        s.onComplete();
    }

    @Override
    public void request(long n) {
    }

    @Override
    public void cancel() {
    }
}
