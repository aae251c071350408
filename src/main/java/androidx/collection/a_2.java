package androidx.collection;

/**
 * The AndroidX ArrayMap under the name the transition code uses.
 */
public class a_2<K, V> extends ArrayMap<K, V> {
}
