package disposables;

import disposable.Disposable;

import reactive.Observer;
import reactive.SingleObserver;

/**
 * A disposable that holds nothing; also ends an observer at once, with completion or an error.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    public static void complete(Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void error(Throwable e, SingleObserver<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }
}
