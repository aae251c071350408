package login;

/** A screen told of the login's outcome: the same callbacks as {@link callback2.ResultCallback}. */
public interface LoginView extends callback2.ResultCallback {
}
