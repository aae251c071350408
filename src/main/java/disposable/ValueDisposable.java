/*
 * Keeps one non-null value in the AtomicReference it extends, where a null reference means
 * disposed.
 */
package disposable;

import java.util.concurrent.atomic.AtomicReference;

import functions.ObjectHelper;

public abstract class ValueDisposable<T> extends AtomicReference<T> implements Disposable {

    public ValueDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    public abstract void release(T value);

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        // getAndSet lets exactly one of several racing dispose calls receive the value, so release
        // runs at most once.
        if (get() != null) {
            T v = getAndSet(null);
            if (v != null) {
                release(v);
            }
        }
    }
}
