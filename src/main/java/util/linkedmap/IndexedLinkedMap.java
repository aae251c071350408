package util.linkedmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Linked map with a hash index on its keys.
 */

public class IndexedLinkedMap<K, V> extends IterableLinkedMap<K, V> {
    public HashMap<K, Node<K, V> > index = new HashMap<>();

    @Override
    public V putIfAbsent(K k, V v) {
        Node<K, V> e = findNode(k);
        if (e != null) {
            return e.value;
        }
        V r = null;
        index.put(k, append(k, v));
        return r;
    }

    @Override
    public V remove(K k) {
        V r = super.remove(k);
        index.remove(k);
        return r;
    }

    /**
     * @return the entry inserted before the entry of the key, or null
     */
    public Map.Entry<K, V> getEntry(K k) {
        if (!contains(k)) {
            return null;
        }
        return index.get(k).prev;
    }

    /**
     * Looks the node up through the index.
     *
     * @return node if exists, otherwise null
     */
    @Override
    public Node<K, V> findNode(K Key) {
        return index.get(Key);
    }

    /**
     *
     * @param key
     * @return true if key mapped, otherwise returns false
     */
    public boolean contains(K key) {
        return index.containsKey(key);
    }
}
