/*
 * Base for Offerable types whose final offer always throws UnsupportedOperationException.
 */
package app.queue;

import contract.Offerable;

public abstract class OfferRejectingBase<T> implements Offerable<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
