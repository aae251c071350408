package app.property

/**
 * Something that can be called to give a V; the property descriptors of this package build on it.
 */
public interface Callable2<out V>
