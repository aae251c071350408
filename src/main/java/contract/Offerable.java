package contract;

/**
 * Something a value can be offered to; answers whether it took the value.
 *
 * @param <T> the value type
 */
public interface Offerable<T> {

    boolean offer(T t);
}
