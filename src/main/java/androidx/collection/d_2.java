package androidx.collection;

/**
 * The AndroidX LongSparseArray under the name the transition code uses.
 */
public class d_2<E> extends LongSparseArray<E> {
}
