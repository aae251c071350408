/*
 * Predicate whose test may throw any checked exception back to callers.
 */
package functional;

public interface ThrowingPredicate<T> {
    boolean test(T t) throws Exception;
}
