/*
 * A shared, stateless Observable that completes each subscriber at once without emitting; as a
 * constant callable it yields null.
 */
package reactive;

import disposables.EmptyDisposable;

public final class EmptyObservable extends Observable<Object> implements callable.ConstantCallable<Object> {
    public static final Observable<Object> INSTANCE = new EmptyObservable();

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
