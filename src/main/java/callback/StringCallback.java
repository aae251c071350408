/*
 * Callback interface receiving a response string together with title, content and extra strings in
 * one call.
 */
package callback;

/**
 * String回调
 */
public interface StringCallback<T> {

    void onResult(String response, String title, String content, String extra);

}
