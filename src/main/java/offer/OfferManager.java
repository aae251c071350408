package offer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The offers the engine delivers (a JSON list), and the ids named in an offer update. */
public class OfferManager {

    private static volatile OfferManager instance;

    public final List<JSONObject> offers = new ArrayList<>();

    public static OfferManager getInstance() {
        if (instance == null) {
            synchronized (OfferManager.class) {
                if (instance == null) {
                    instance = new OfferManager();
                }
            }
        }
        return instance;
    }

    private static JSONArray toArray(String json) throws JSONException {
        String text = json.trim();
        if (text.startsWith("[")) {
            return new JSONArray(text);
        }
        JSONArray array = new JSONArray();
        array.put(new JSONObject(text));
        return array;
    }

    /** Replaces the offers with those in the JSON (a list, or a single offer). */
    public synchronized void loadOffers(String json) {
        offers.clear();
        try {
            JSONArray array = toArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject offer = array.optJSONObject(i);
                if (offer != null) {
                    offers.add(offer);
                }
            }
        } catch (JSONException e) {
            offers.clear();
        }
    }

    /** The ids in the JSON (plain numbers, or the number of each offer's first field), besides the given one. */
    public synchronized ArrayList<Integer> collectIds(int id, String json) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(id);
        try {
            JSONArray array = toArray(json);
            for (int i = 0; i < array.length(); i++) {
                Object item = array.opt(i);
                if (item instanceof Number) {
                    ids.add(((Number) item).intValue());
                } else if (item instanceof JSONObject && ((JSONObject) item).length() > 0) {
                    JSONObject offer = (JSONObject) item;
                    int value = offer.optInt(offer.keys().next(), Integer.MIN_VALUE);
                    if (value != Integer.MIN_VALUE && !ids.contains(value)) {
                        ids.add(value);
                    }
                }
            }
        } catch (JSONException e) {
            return ids;
        }
        return ids;
    }
}
