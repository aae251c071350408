/*
 * Read-only property description that can be invoked as a Function0, with a getter and a delegate
 * reference.
 */
package app.property

public interface ReadOnlyProperty<V> : PropertyDescriptor<V>, Function0<V> {
    public val getter: ReadOnlyPropertyGetter<V>

    public val delegate: Any?

    public fun get(): V

    // Getter of a read-only property.
    public interface ReadOnlyPropertyGetter<V> : PropertyDescriptor.PropertyAccessorDescriptor<V>, Function0<V>
}
