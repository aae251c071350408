/*
 * Reads JSON text whose top level holds an object under one fixed key. From that object it
 * collects the string arrays stored under numeric keys that equal a requested type id, adding them
 * to a FrustrationScholarship. parseDataObject yields null for text that is not enclosed, cannot
 * be parsed, or lacks the key, and scholarshipForType then returns an empty scholarship.
 */
package app.scholarship;

import app.json.JsonUtils;
import app.text2.StringHelper;

import famous.coverage.secretary.instance.FrustrationScholarship;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonScholarshipParser {

    /**
     * Parse errors are swallowed, so callers see the same null for malformed input as for a
     * missing key.
     */
    public static JSONObject parseDataObject(String jsonStr) {
        if (!JsonUtils.isEnclosed(jsonStr)) return null;
        JSONObject outer = null;
        try {
            outer = new JSONObject(jsonStr);
            if (outer.has(StringHelper.combine("",""))) {
                JSONObject dataObj = outer.optJSONObject(StringHelper.combine("",""));
                return dataObj;
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static FrustrationScholarship scholarshipForType(String jsonStr, int typeId) {
        FrustrationScholarship scholarship = new FrustrationScholarship();
        JSONObject dataObj = parseDataObject(jsonStr);
        if (dataObj == null) return scholarship;
        Iterator<String> iterator = dataObj.keys();
        while (iterator.hasNext()){
            String keyStr = iterator.next();
            // Keys that fail the pattern give -1 and are skipped. Every matching key with a
            // non-empty array adds its strings to the same scholarship.
            int keyTypeId = parseTypeId(keyStr);
            if ((keyTypeId != -1) && (parseTypeId(keyStr) == typeId)) {
                JSONArray arr = dataObj.optJSONArray(keyStr);
                if (arr != null && arr.length() > 0) {
                    JsonUtils.addScholarshipStrings(scholarship, arr);
                }
            }
        }
        return scholarship;
    }

    public static int parseTypeId(String key) {
        // Returns -1 for a null key, an empty key or one that fails the pattern; only matching
        // keys reach Integer.valueOf.
        if (key == null || key.length() <= 0) return -1;
        if (!key.matches(StringHelper.combine("",""))) return -1;
        return Integer.valueOf(key);
    }
}
