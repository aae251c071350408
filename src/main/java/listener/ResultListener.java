package listener;

/** Told how a background job ended: completed with a code, or failed with a code and message. */
public interface ResultListener {

    void onError(int code, String message);

    void onComplete(int code);
}
