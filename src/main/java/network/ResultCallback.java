package network;

/** The request callback ({@link app.callback4.ResultCallback}) under the name these callers import. */
public interface ResultCallback<T> extends app.callback4.ResultCallback<T> {
}
