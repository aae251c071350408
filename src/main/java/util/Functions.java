package util;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Suppliers the operators use.
 */
public final class Functions {

    private Functions() {
    }

    /** A supplier of new, empty lists sized for capacityHint items. */
    @SuppressWarnings("unchecked")
    public static <U> Callable<U> collectionSupplier(final int capacityHint) {
        return () -> (U) new ArrayList<Object>(capacityHint);
    }
}
