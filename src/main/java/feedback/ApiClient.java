package feedback;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ResultCallback;

/**
 * The feedback requests: a feedback's detail by its id, and the user's rating of its answer.
 * They go through the app's client ({@link app.api2.ApiClient}) to the configured host; the
 * answer is handed on as JSON, a failure (or an answer that is not JSON) as a failure.
 */
public class ApiClient {

    public void fetchById(Context context, int feedbackId, ResultCallback<JSONObject> callback) {
        post(context, "fetchFeedback", callback, new Object[]{feedbackId});
    }

    public void postWithIntParams(Context context, int feedbackId, int value, ResultCallback<JSONObject> callback) {
        post(context, "rateFeedback", callback, new Object[]{feedbackId, value});
    }

    public final void post(Context context, String action, final ResultCallback<JSONObject> callback, Object[] args) {
        new app.api2.ApiClient(context).post(action, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                JSONObject json;
                try {
                    json = new JSONObject(String.valueOf(data));
                } catch (JSONException e) {
                    callback.onFailure("-1", e.getMessage());
                    return;
                }
                callback.onSuccess(json);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure(code, message);
            }
        }, args);
    }
}
