package contract;

/** The same result callback as {@link callback2.ResultCallback}, under the name the login screen implements. */
public interface ResultCallback extends callback2.ResultCallback {
}
