/*
 * Keeps a single shared list of records loaded from a JSON array, plus a map from a record's id to
 * its position in a list. Lookups scan the records for matching ids. computeStats totals values
 * from order data supplied by OrderManager and writes rounded totals, a sign flag and a percentage
 * into a target record. collectMatchingIds merges fields from a JSON config into records whose
 * keys match. The index answers indexOf only after rebuildIndex has run on a list, and JSON errors
 * in loading and merging are swallowed, leaving whatever state was reached.
 */
package campaign;

import android.util.LongSparseArray;

import bean.DataRecord;

import app.text2.StringHelper;

import data.DataRecordList;

import app.json.JsonUtils;

import app.order.OrderManager;

import number.NumberUtils;

import text.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampaignManager {
    /**
     * Volatile so that a thread seeing a non-null reference also sees the fully constructed
     * manager, which the double-checked lock in getInstance relies on.
     */
    public static volatile CampaignManager instance;
    public DataRecordList records = new DataRecordList();

    /**
     * Creates the manager lazily; the second null check inside the lock stops two threads that
     * both passed the first check from each creating one.
     */
    public static CampaignManager getInstance() {
        if (instance == null) {
            synchronized (CampaignManager.class) {
                if (instance == null) {
                    instance = new CampaignManager();
                }
            }
        }
        return instance;
    }

    /**
     * Maps a record id to its position in the list last given to rebuildIndex; int ids are widened
     * to long keys.
     */
    public LongSparseArray<Integer> indexById = new LongSparseArray<>();

    /**
     * Replaces the records with the items parsed from the JSON array text; a parse or add failure
     * is swallowed after reset has already run.
     */
    public synchronized void loadFromJson(String packageContent) {
        try {
            records.reset();
            JSONArray jsonArray = new JSONArray(packageContent);
            JsonUtils.addScholarshipItems(records, jsonArray);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns -1 for an id absent from the index, including before rebuildIndex has ever been
     * called.
     */
    public synchronized int indexOf(int itemId) {
        Integer idx = indexById.get(itemId);
        return idx != null ? idx : -1;
    }

    /**
     * Linear scan returning the first record whose two int fields equal siteId and packageId, or
     * null when none match.
     */
    public DataRecord findDistribute(int siteId, int packageId) {
        for (DataRecord d : records.getItems()) {
            if (siteId == d.getInt(StringHelper.combine("", "")) && packageId == d.getInt(StringHelper.combine("", ""))) {
                return d;
            }
        }
        return null;
    }

    /**
     * Sums two numeric string fields across the order records, plus the per-record products of two
     * more fields, then writes into target a sign flag for the first total and the rounded first
     * total, percentage and second total. Fields that are not numeric count as 0 through toFloat.
     */
    public void computeStats(int siteId, int packageId, DataRecord target) {
        // Fetched before the null check, so commitAndSum runs even when target is null.
        DataRecordList source = OrderManager.getInstance().commitAndSum(siteId, packageId);
        if (target == null || source == null) {
            return;
        }
        float productTotal = 0.0f;
        float secondTotal = 0.0f;
        float firstTotal = 0.0f;
        for (DataRecord distribute : source.getItems()) {
            float first = StringUtils.toFloat(distribute.getString(StringHelper.combine("", "")));
            float second = StringUtils.toFloat(distribute.getString(StringHelper.combine("", "")));
            firstTotal += first;
            secondTotal += second;
            productTotal += (StringUtils.toFloat(distribute.getString(StringHelper.combine("", ""))) * StringUtils.toFloat(distribute.getString(StringHelper.combine("", ""))));
        }
        // Example: firstTotal 5 and productTotal 200 give 5 * 100 / 200 = 2.5. Float division by
        // zero yields infinity or NaN rather than throwing, and the check below then replaces it.
        float ratio = (firstTotal * 100.0f) / productTotal;
        // no ratio when the product total is zero
        if (NumberUtils.isEqual(productTotal, 0.0d, 2)) {
            ratio = 0.0f;
        }
        // sign of the first total: 1, -1 or 0
        if (NumberUtils.isGreater(firstTotal, 0.0d, 2)) {
            target.putInt(StringHelper.combine("", ""), 1);
        } else if (NumberUtils.isLess(firstTotal, 0.0d, 2)) {
            target.putInt(StringHelper.combine("", ""), -1);
        } else {
            target.putInt(StringHelper.combine("", ""), 0);
        }
        // Values are stored as strings rounded to two decimals, in the order first total,
        // percentage, second total.
        target.putString(StringHelper.combine("", ""), NumberUtils.round(firstTotal, 2));
        target.putString(StringHelper.combine("", ""), NumberUtils.round(ratio, 2));
        target.putString(StringHelper.combine("", ""), NumberUtils.round(secondTotal, 2));
    }

    /**
     * Clears first so ids from an earlier list do not linger; when two items share an id, the
     * later position wins.
     */
    public synchronized void rebuildIndex(DataRecordList list) {
        indexById.clear();
        for (int i = 0; i < list.getItemCount(); i++) {
            DataRecord item = list.getItem(i);
            int id = item.getInt(StringHelper.combine("", ""));
            indexById.put(id, i);
        }
    }

    /**
     * Copies fields from a JSON object into target. For each of two optional ints, a nonzero value
     * is copied and a companion flag is set to 0, while a zero or missing value sets that flag to
     * 1 instead. Missing keys read as an empty string or 0 through optString and optInt.
     */
    public final void fillFromJson(DataRecord target, JSONObject jsonObject) {
        if (jsonObject.optInt(StringHelper.combine("", "")) != 0) {
            target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
            target.putInt(StringHelper.combine("", ""), 0);
        } else {
            target.putInt(StringHelper.combine("", ""), 1);
        }
        if (jsonObject.optInt(StringHelper.combine("", "")) != 0) {
            target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
            target.putInt(StringHelper.combine("", ""), 0);
        } else {
            target.putInt(StringHelper.combine("", ""), 1);
        }
        target.putString(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
        target.putString(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
        target.putString(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
        target.putString(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
        target.putString(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
        target.putString(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
        target.putString(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
        target.putString(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
        target.putString(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
        target.putString(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
        target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
        target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
        target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
        target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
        target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
        target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
        target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
        target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
        target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
        target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
        target.putString(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
        target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
        target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
        target.putString(StringHelper.combine("", ""), jsonObject.optString(StringHelper.combine("", "")));
        target.putInt(StringHelper.combine("", ""), jsonObject.optInt(StringHelper.combine("", "")));
    }

    /**
     * Matches each object of a JSON array against the records on one key and collects the matched
     * records' ids. It merges the object into the first record that also matches a second key.
     */
    public ArrayList<Integer> collectMatchingIds(int parentId, String jsonConfig) {
        // A set, so a record matched by several config objects is listed once; the order of the
        // returned ids is not defined.
        HashSet<Integer> matchedKeys = new HashSet<>();
        try {
            JSONArray rootArray = new JSONArray(jsonConfig);
            for (int i = 0; i < rootArray.length(); i++) {
                JSONObject compareObj = rootArray.getJSONObject(i);
                for (DataRecord target : records.getItems()) {
                    // getInt throws when a key is missing or not numeric; the catch sits outside
                    // both loops, so one bad object ends the whole pass and the ids gathered so
                    // far are returned.
                    if (compareObj.getInt(StringHelper.combine("", "")) != target.getInt(StringHelper.combine("", ""))) {
                        continue;
                    }
                    // The id is recorded on the first-key match alone, before the second key is
                    // tested.
                    matchedKeys.add(target.getInt(StringHelper.combine("", "")));
                    if (compareObj.getInt(StringHelper.combine("", "")) == target.getInt(StringHelper.combine("", ""))) {
                        fillFromJson(target, compareObj);
                        // Stops scanning records for this config object once one record has been
                        // filled.
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return new ArrayList<>(matchedKeys);
    }
}
