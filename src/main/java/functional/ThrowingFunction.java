/*
 * Single-argument function whose transform may throw any checked exception to callers.
 */
package functional;

public interface ThrowingFunction<T, R> {
    R transform(T input) throws Exception;
}
