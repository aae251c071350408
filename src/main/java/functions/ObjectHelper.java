package functions;

/**
 * Argument checks.
 */
public final class ObjectHelper {

    /** The object, or a NullPointerException with the message when it is null. */
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
