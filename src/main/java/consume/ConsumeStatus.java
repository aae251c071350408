package consume;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;

import app.callback4.RemoteConfig;
import app.text2.StringHelper;
import callback2.ResultCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The account's verification steps (identity, bank card, extra information, e-mail, and the other
 * checks c, d, e), each 0 not started, 1 under review, 2 passed, 3 refused; loaded from the server.
 */
public class ConsumeStatus {

    public static final int PASSED = 2;

    public static boolean loaded = false;
    public static int infoState = 0;
    public static int cardState = 0;
    public static int backInfoState = 0;
    public static int emailState = 0;
    public static int cState = 0;
    public static int dState = 0;
    public static int eState = 0;
    public static int mode = 0;
    /** The token the e-mail check is started with. */
    public static String token = "";

    public static OkHttpClient client = new OkHttpClient();

    public final Context context;
    public final String key;

    public ConsumeStatus(Context context, String key) {
        this.context = context;
        this.key = key == null ? "" : key;
    }

    public ConsumeStatus(Context context, int key) {
        this(context, "" + key);
    }

    public static boolean isActive(int state) {
        return state == PASSED;
    }

    /** How many of the four account steps have passed. */
    public static int countFlags() {
        int count = 0;
        int[] states = {infoState, cardState, backInfoState, emailState};
        for (int state : states) {
            if (state == PASSED) {
                count++;
            }
        }
        return count;
    }

    /** Takes the states from the server's answer. */
    public static void apply(JSONObject data) {
        infoState = data.optInt(StringHelper.combine("", ""), infoState);
        cardState = data.optInt(StringHelper.combine("", ""), cardState);
        backInfoState = data.optInt(StringHelper.combine("", ""), backInfoState);
        emailState = data.optInt(StringHelper.combine("", ""), emailState);
        cState = data.optInt(StringHelper.combine("", ""), cState);
        dState = data.optInt(StringHelper.combine("", ""), dState);
        eState = data.optInt(StringHelper.combine("", ""), eState);
        mode = data.optInt(StringHelper.combine("", ""), mode);
        token = data.optString(StringHelper.combine("", ""), token);
        loaded = true;
    }

    /** Asks the server for the states; the callback hears the answer (onItemData) or the failure (onItemAction). */
    public void load(final ResultCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        JSONObject body = new JSONObject();
        try {
            body.put(StringHelper.combine("", ""), key);
        } catch (Exception e) {
            // an empty body then
        }
        Request request = new Request.Builder()
                .url(RemoteConfig.serverUrl() + StringHelper.combine("", ""))
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json; charset=utf-8")))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onItemAction(-1, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text = "";
                try {
                    text = response.body() == null ? "" : response.body().string();
                    final JSONObject json = new JSONObject(text);
                    JSONObject data = json.optJSONObject(StringHelper.combine("", ""));
                    apply(data == null ? json : data);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onItemData(json);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onItemAction(-1, e.getMessage());
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
