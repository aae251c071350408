package app.property

public interface PropertyDescriptor<V> : Callable2<V> {
    // Whether this property is const (i.e. marked as `const`).
    public val isConst: Boolean

    // Whether this property is lateinit (i.e. marked as `lateinit`).
    public val isLateinit: Boolean

    /**
     * Marker for accessors. It declares nothing beyond Callable2 over V.
     */
    public interface PropertyAccessorDescriptor<V> : Callable2<V>
}
