package disposable;

import disposables.EmptyDisposable;

import functions.ObjectHelper;

public final class Disposables {

    /**
     * Constructs a Disposable instance by wrapping the given non-null Runnable object.
     * @param run the Runnable to wrap, not null
     * @return the new Disposable instance
     */
    public static Disposable fromRunnable(Runnable run) {
        ObjectHelper.requireNonNull(run, "run is null");

        return new RunnableDisposable(run);
    }

    /**
     * Returns the shared {@link Disposable} instance that does nothing when its {@code dispose()} method
     * is called.
     * @return the shared {@link Disposable} instance that does nothing when its {@code dispose()} method
     *         is called.
     */
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }
}
