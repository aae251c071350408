/*
 * Single-argument action whose accept may throw any checked exception to callers.
 */
package functional;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
