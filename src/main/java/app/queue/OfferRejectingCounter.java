/*
 * Like OfferRejectingBase, but it is also an AtomicInteger, so subclasses carry an atomic counter
 * while offer always throws.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicInteger;

import contract.Offerable;

public abstract class OfferRejectingCounter<T> extends AtomicInteger implements Offerable<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
