package disposable;

/** A subscription handle; f() tells whether it is disposed (see m9.b_2, which the bus hands out). */
public interface b_2 extends Disposable {

    default boolean f() {
        return isDisposed();
    }
}
