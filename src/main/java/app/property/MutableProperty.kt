/*
 * Property description that adds a setter, itself a (V) -> Unit function, to ReadOnlyProperty.
 */
package app.property

public interface MutableProperty<V> : ReadOnlyProperty<V>, PropertyDescriptor<V> {
    public val setter: MutablePropertySetter<V>

    // Setter of a mutable property.
    public interface MutablePropertySetter<V> : PropertyAccessorBase<V>, (V) -> Unit {
    }
}
