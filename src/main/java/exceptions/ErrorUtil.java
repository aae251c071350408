package exceptions;

/**
 * Lets errors the app cannot go on after (fatal ones) through; others are left to the caller.
 */
public final class ErrorUtil {

    public static void report(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }
}
