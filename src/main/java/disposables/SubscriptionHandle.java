package disposables;

/** A subscription handle (see m9.b_2, which the bus hands out): disposed once, then tells so. */
public interface SubscriptionHandle {

    void dispose();

    boolean isDisposed();
}
