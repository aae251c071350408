package disposables;

import disposable.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one {@link Disposable} at a time, which can be replaced; disposing it disposes the held one.
 */
public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable {

    public boolean replace(Disposable next) {
        return DisposableHelper.replace(this, next);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
