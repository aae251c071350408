package util;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A set of resources (kept in the order added): add, remove, and the keys for a pass over them.
 */
public final class ActionState<T> {

    public final Set<T> set = new LinkedHashSet<T>();

    public boolean add(T value) {
        return set.add(value);
    }

    public boolean remove(T value) {
        return set.remove(value);
    }

    public Object[] keys() {
        return set.toArray();
    }

    public int size() {
        return set.size();
    }
}
