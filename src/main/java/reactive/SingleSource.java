package reactive;

/**
 * A source of exactly one value or an error.
 *
 * @param <T> the value type
 */
public interface SingleSource<T> {

    void subscribe(SingleObserver<? super T> observer);
}
