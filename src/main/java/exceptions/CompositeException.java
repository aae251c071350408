package exceptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Several errors thrown together; the first is the cause, all are kept and suppressed.
 */
public final class CompositeException extends RuntimeException {

    public final List<Throwable> exceptions;

    public CompositeException(List<? extends Throwable> errors) {
        super(errors.size() + " exceptions occurred", errors.isEmpty() ? null : errors.get(0));
        exceptions = Collections.unmodifiableList(new ArrayList<Throwable>(errors));
        for (Throwable error : exceptions) {
            if (error != getCause()) {
                addSuppressed(error);
            }
        }
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }
}
