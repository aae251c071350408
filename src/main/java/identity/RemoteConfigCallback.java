package identity;

/**
 * Receives the identifier RemoteConfigLoader delivers, or why it could not.
 */
public interface RemoteConfigCallback {

    void onSuccess(String value);

    void onFailure(Exception e);
}
