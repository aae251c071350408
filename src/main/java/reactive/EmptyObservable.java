package reactive;

import disposal.EmptyDisposable;

public final class EmptyObservable extends stream.Observable<Object> implements callable.ConstantCallable<Object> {
    public static final stream.Observable<Object> INSTANCE = new EmptyObservable();

    @Override
    public void subscribeActual(stream.Observer<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
