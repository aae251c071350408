package reactive;

import disposable.Disposable;

/**
 * Receives the one success value or the error of a {@link SingleSource}.
 *
 * @param <T> the value type
 */
public interface SingleObserver<T> {

    void onSubscribe(Disposable d);

    void onSuccess(T value);

    void onError(Throwable e);
}
