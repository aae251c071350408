package util;

/**
 * Turns a throwable into one that can be thrown unchecked.
 */
public final class ExceptionHelper {

    /** The throwable itself when unchecked, else wrapped in a RuntimeException; Errors are thrown. */
    public static RuntimeException wrap(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
