/*
 * Common parent type for property accessors; it adds nothing beyond Callable2.
 */
package app.property

public interface PropertyAccessorBase<V> : Callable2<V> {
}
