package http;

/** The outcome of a request: the response, or the failure's code and message. */
public interface HttpCallback {

    void onSuccess(Object result);

    void onFailure(String code, String message);
}
