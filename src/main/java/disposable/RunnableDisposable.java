/*
 * Disposable that runs its wrapped Runnable on the first dispose call, as ValueDisposable's
 * release.
 */
package disposable;

public final class RunnableDisposable extends ValueDisposable<Runnable> {

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public void release(Runnable value) {
        value.run();
    }

}
