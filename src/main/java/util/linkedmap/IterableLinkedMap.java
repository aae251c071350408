/*
 * Keeps key/value pairs in insertion order in a doubly linked list of immutable nodes, and looks
 * keys up by linear search from the head. Every iterator it hands out is registered in a weak map.
 * Each registered iterator is told about a removal before the node is unlinked, so it can move its
 * position off that node and keep going. Values cannot be changed in place, and putIfAbsent keeps
 * an existing mapping, so replacing a value means remove followed by putIfAbsent.
 */
package util.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.WeakHashMap;

/**
 * A doubly linked map that keeps insertion order. Its iterators stay valid
 * while entries are removed.
 *
 */

public class IterableLinkedMap<K,V> implements Iterable<Map.Entry<K, V>> {

    /**
     * Entry whose key and value are fixed at creation; next and prev link it into the list and are
     * cleared when it is removed.
     */
    public static class Node<K,V> implements Map.Entry<K,V>{
        public final K key;
        public final V value;

        public Node<K,V> next;
        public Node<K,V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Node)) {
                return false;
            }
            Node e = (Node)o;
            return key.equals(e.key) && value.equals(e.value);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            // Uses the key hash XOR the value hash, the formula Map.Entry specifies; the map's own
            // hashCode sums these.
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Remembers the last returned node rather than the next one, and beforeStart marks that next()
     * should start from the head.
     */
    public class SupportRemovalIterator implements Iterator<Entry<K, V>>,
            RemovalListener<K, V> {

        public boolean beforeStart;
        public Node<K, V> current;

        public SupportRemovalIterator() {
            beforeStart = true;
        }

        /**
         * When the last returned node is removed, steps back to its predecessor, whose link by
         * then skips the removed node; with A, B, C and current at B, removing B sets current to A
         * and next() returns C. With no predecessor, beforeStart is set again and next() returns
         * the new head.
         */
        public void nodeRemoved(Node<K, V> node) {
            if (node == current) {
                current = current.prev;
                beforeStart = current == null;
            }
        }

        @Override
        public Entry<K, V> next() {
            if (beforeStart) {
                beforeStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
        
        public boolean hasNext() {
            if (beforeStart) {                
                return head != null;    
            }
            return current != null && current.next != null;
        }
    }

    /**
     * list header
     */
    public Node<K, V> head;
    public Node<K, V> tail;
    public int count = 0;



    /**
     * Iterators are weak keys, so those no longer referenced elsewhere drop out and stop getting
     * removal notices; only the keys are used.
     */
    public WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();

    /**
     *
     * @return a descending iterator.
     */
    public Iterator<Map.Entry<K, V>> descendingIterator() {
        DescendingIterator<K, V> r = new DescendingIterator<>(tail, head);
        iterators.put(r, false);
        return r;
    }


    /**
     * Linear search from the head for the node of the key.
     *
     * @return node if exists, otherwise null
     */
    public Node<K, V> findNode(K key) {
        // Linear scan comparing keys with equals, so lookup time grows with the number of entries.
        Node<K, V> p = head;
        while (p != null && !p.key.equals(key)) {
            p = p.next;
        }
        return p;
    }

    /**
     *
     * @return an iterator that stays valid when entries are removed
     */
    public SupportRemovalIterator supportRemovalIterator() {
        SupportRemovalIterator r = new SupportRemovalIterator();
        iterators.put(r, false);
        return r;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IterableLinkedMap)) {
            return false;
        }
        IterableLinkedMap<K,V> m = (IterableLinkedMap<K,V>)o;
        // Needs the same size and equal entries in the same order, so two maps holding the same
        // pairs in a different insertion order are not equal.
        if (size() != m.size()) {
            return false;
        }
        Iterator<Entry<K,V>> a = iterator();
        Iterator<Entry<K,V>> b = m.iterator();
        while (a.hasNext() && b.hasNext()) {
            Entry<K,V> i = a.next();
            Object j = b.next();
            if ((i == null && j != null) || (i != null && !i.equals(j))) {
                return false;
            }
        }
        return !(a.hasNext() || b.hasNext());
    }

    /**
     * Links a new node after the tail without checking for an existing key, which is left to
     * putIfAbsent; in an empty list the node becomes both head and tail.
     */
    public Node<K, V> append(K key, V value) {
        Node<K, V> node = new Node<K, V>(key, value);
        count ++;
        if (tail == null) {
            head = node;
            tail = node;
            return node;
        }
        tail.next = node;
        node.prev = tail;
        tail = node;
        return node;
    }

    /**
     * <p>put if absent.<p>
     *
     * @param key a key to retrieve object.
     * @param value a value to associate with key.
     * @return existing value if the key is mapped, otherwise null
     */
    public V putIfAbsent(K key, V value) {
        Node<K, V> exists = findNode(key);
        if (exists != null) {
            return exists.value;
        }
        V r = null;
        append(key, value);

        return r;
    }

    /**
     * Removes the entry of the key.
     *
     * @param key target associated with key.
     * @return removed value, or null
     */
    public V remove(K key) {
        Node<K, V> node = findNode(key);
        if (node == null) {
            return null;
        }
        count --;
        // Listeners are told before unlinking so they can still follow the removed node's prev and
        // next links.
        if (!iterators.isEmpty()) {
            for (RemovalListener<K, V> iter : iterators.keySet()) {
                iter.nodeRemoved(node);
            }
        }
        Node<K, V> prev = node.prev;
        if (prev != null) {
            prev.next = node.next;
        } else {
            this.head = node.next;
        }

        Node<K, V> next = node.next;
        if (next != null) {
            next.prev = prev;
        } else {
            this.tail = prev;
        }
        // The removed node's own links are cleared only after its neighbours are joined.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    public int hashCode() {
        int h = 0;
        for (Entry<K, V> i : this) {
            h += i.hashCode();
        }
        return h;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> r = new AscendingIterator<>(head, tail);
        iterators.put(r, false);
        return r;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Entry<K, V>> iter = iterator();
        while (iter.hasNext()) {
            sb.append(iter.next().toString());
            if (iter.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Returns null when the map is empty, as does newest.
     */
    public Entry<K, V> eldest() {
        return head;
    }

    public Entry<K, V> newest() {
        return tail;
    }

    public int size() {
        return count;
    }

    public interface  RemovalListener<K, V> {
        void nodeRemoved(Node<K, V> node);
    }

    /**
     * cursor is the node the next call to next() returns, and end is the last node to visit, fixed
     * at creation, so nodes appended afterwards are not visited.
     */
    public static abstract class BaseIterator<K, V> implements Iterator<Entry<K, V>>, RemovalListener<K, V>{

        public Node<K, V> end;
        public Node<K, V> cursor;

        public BaseIterator(Node<K, V> first, Node<K, V> last) {
            this.end = last;
            this.cursor = first;
        }

        @Override
        public void nodeRemoved(Node<K, V> node) {
            // Removing the only node left to visit ends the iteration. Otherwise a removed end
            // moves one step back toward the start, and a removed cursor moves one step forward;
            // with A, B, C ascending and the cursor at B, removing B makes the cursor C.
            if ((end == node) && (node == cursor)) {
                cursor = end = null;
            }
            if (end == node) {
                end = retreat(end);
            }
            if (cursor == node) {
                // point to next node.
                cursor = nextNode();
            }
        }

        @Override
        public Entry<K, V> next() {
            // Past the end, next() returns null rather than throwing.
            Node<K, V> r = cursor;
            cursor = nextNode();
            return r;
        }
        
        public final Node<K, V> nextNode() {
            // Returns null once the cursor reaches end, which stops iteration at the end fixed at
            // creation.
            if (cursor == end || end == null) {
                return null;
            }
            return advance(cursor);
        }
        
        public boolean hasNext() {
            return cursor != null;  
        }

        public abstract Node<K, V> retreat(Node<K, V> node);

        public abstract Node<K, V> advance(Node<K, V> node);
    }

    public static class AscendingIterator<K, V> extends BaseIterator<K, V> {

        public AscendingIterator(Node<K, V> first, Node<K, V> last) {
            super(first, last);
        }

        @Override
        public Node<K, V> retreat(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> advance(Node<K, V> node) {
            return node.next;
        }
        
    }

    /**
     * Built from the tail toward the head, it walks backward by swapping what advance and retreat
     * follow.
     */
    public static class DescendingIterator<K, V> extends BaseIterator<K, V> {

        public DescendingIterator(Node<K, V> first, Node<K, V> last) {
            super(first, last);
        }

        @Override
        public Node<K, V> retreat(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> advance(Node<K, V> node) {
            return node.prev;
        }
        
    }

}
