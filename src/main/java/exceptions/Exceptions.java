package exceptions;

/**
 * Error helpers: fatal errors (VM errors, linkage errors, thread death) are thrown on, not delivered.
 */
public final class Exceptions {

    private Exceptions() {
    }

    public static void throwIfFatal(Throwable t) {
        io.reactivex.exceptions.Exceptions.throwIfFatal(t);
    }
}
