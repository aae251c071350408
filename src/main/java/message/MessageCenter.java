package message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the messages the engine delivers, by id: the latest JSON body of each, and whether it
 * arrived as a success.
 */
public class MessageCenter {

    private static volatile MessageCenter instance;

    public final Map<String, JSONObject> messages = new LinkedHashMap<>();
    public final Map<String, Boolean> results = new LinkedHashMap<>();

    public static MessageCenter getInstance() {
        if (instance == null) {
            synchronized (MessageCenter.class) {
                if (instance == null) {
                    instance = new MessageCenter();
                }
            }
        }
        return instance;
    }

    public synchronized void handle(String id, String json, boolean success) {
        try {
            messages.put(id, new JSONObject(json));
            results.put(id, success);
        } catch (JSONException e) {
            messages.remove(id);
            results.put(id, false);
        }
    }

    public synchronized JSONObject getMessage(String id) {
        return messages.get(id);
    }
}
