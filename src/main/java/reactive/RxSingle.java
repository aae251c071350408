package reactive;

/**
 * Base of the single-value sources: {@link #subscribe} hands the observer to {@link #subscribeActual}.
 *
 * @param <T> the value type
 */
public abstract class RxSingle<T> implements SingleSource<T> {

    @Override
    public final void subscribe(SingleObserver<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        subscribeActual(observer);
    }

    public abstract void subscribeActual(SingleObserver<? super T> observer);
}
