package dialogs;

/**
 * A request's result, told as onSuccess / onFailure (see callback.ResultCallback).
 */
public interface ResultCallback<T> extends callback.ResultCallback<T> {
}
