/*
 * Turns a JSON response into a sorted list of Item objects drawn from three arrays in one object.
 * Each array has its own parse method, which fills a different subset of fields: tertiary entries
 * get a code, primary entries a name and secondary entries a label. parse drops stale responses
 * through isExpired, narrows the arrays by the requested types, appends tertiary, then primary,
 * then secondary items, and sorts them with ItemComparator. It returns null for empty input, stale
 * data or any exception, and otherwise a list that may be empty.
 */
package app.parse;

import android.text.TextUtils;

import app.text2.StringHelper;

import util.time.DateFormatHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemParser {

    /**
     * Flat record shared by all three entry kinds. Fields that a parse method does not set stay
     * null, while fields read with optString become an empty string when their key is missing.
     */
    public class Item {
        public String kind = StringHelper.combine("", "");

        public String code;
        public String name;
        public String label;

        public String summary;

        public String detail;

        public String tag;
        public String icon;
        public String color;
        public String extra;

        public String sortKey;
        public int rank;

        public String subtitle;

        public String footer;

        public String note;

        public String url;



        /**
         * Returns the first non-empty of name, label and code. A secondary item with only its
         * label set returns the label. A primary item with an empty name returns code, which is
         * null because only parseTertiaryItem sets it.
         */
        public String displayText() {
            if (hasName()) {
                return name;
            } else if (hasLabel()) {
                return label;
            } else {
                return code;
            }
        }

        public boolean hasCode() {
            return !TextUtils.isEmpty(code);
        }

        public boolean hasName() {
            return !TextUtils.isEmpty(name);
        }

        public boolean hasLabel() {
            return !TextUtils.isEmpty(label);
        }
    }


    // The data counts as stale when its date is set and is not today's.
    public final boolean isExpired(JSONObject obj) {
        // optString yields an empty string for a missing key, so data without the date field is
        // never treated as stale.
        String expireDate = obj.optString(StringHelper.combine("", ""));
        if (!TextUtils.isEmpty(expireDate)) {
            // The check is exact string equality with the current moment as formatted by
            // DateFormatHelper, so the stored value must use the same format to count as current.
            String currentDate = DateFormatHelper.getInstance().formatDateTimeValue(Calendar.getInstance().getTime());
            return !expireDate.equals(currentDate);
        }
        return false;
    }


    public List<Item> parse(String jsonResponse, List<String> types) {
        try {
            if (TextUtils.isEmpty(jsonResponse)) {
                return null;
            }

            JSONObject jsonObject = new JSONObject(jsonResponse);

            // Stale data is rejected as a whole, and callers get the same null as for malformed
            // input.
            if (isExpired(jsonObject)) {
                return null;
            }

            List<Item> resultList = new ArrayList<>();

            JSONArray primaryArray = jsonObject.optJSONArray(StringHelper.combine("", ""));
            JSONArray secondaryArray = jsonObject.optJSONArray(StringHelper.combine("", ""));
            JSONArray tertiaryArray = jsonObject.optJSONArray(StringHelper.combine("", ""));

            boolean includePrimary = true;
            boolean includeSecondary = true;
            boolean includeTertiary = true;

            // A null or empty types list keeps all three arrays. Otherwise each array is read only
            // if its key is in the list, so a list naming one key skips the other two.
            if (types != null && !types.isEmpty()) {
                includePrimary = types.contains(StringHelper.combine("", ""));
                includeSecondary = types.contains(StringHelper.combine("", ""));
                includeTertiary = types.contains(StringHelper.combine("", ""));
            }

            // Tertiary entries are appended first. Collections.sort is stable, so this order
            // survives among items the comparator treats as equal, such as two items that both
            // have a code.
            if (includeTertiary && tertiaryArray != null && tertiaryArray.length() > 0) {
                for (int i = 0; i < tertiaryArray.length(); i++) {
                    // optJSONObject gives null for entries that are not objects, the parse methods
                    // return null for those, and such entries are skipped.
                    JSONObject obj = tertiaryArray.optJSONObject(i);
                    Item item = parseTertiaryItem(obj);
                    if (item != null) {
                        resultList.add(item);
                    }
                }
            }

            if (includePrimary && primaryArray != null && primaryArray.length() > 0) {
                for (int i = 0; i < primaryArray.length(); i++) {
                    JSONObject obj = primaryArray.optJSONObject(i);
                    Item item = parsePrimaryItem(obj);
                    if (item != null) {
                        resultList.add(item);
                    }
                }
            }

            if (includeSecondary && secondaryArray != null && secondaryArray.length() > 0) {
                for (int i = 0; i < secondaryArray.length(); i++) {
                    JSONObject obj = secondaryArray.optJSONObject(i);
                    Item item = parseSecondaryItem(obj);
                    if (item != null) {
                        resultList.add(item);
                    }
                }
            }

            // Items A (code set), B (no code, sort key "b") and C (no code, no sort key) come out
            // as A, C, B.
            Collections.sort(resultList, new ItemComparator());

            return resultList;

        } catch (Exception e) {
            return null;
        }
    }


    public final Item parsePrimaryItem(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Item item = new Item();

        item.name = obj.optString(StringHelper.combine("", ""));
        item.subtitle = obj.optString(StringHelper.combine("", ""));
        item.sortKey = obj.optString(StringHelper.combine("", ""));
        item.detail = obj.optString(StringHelper.combine("", ""));
        item.summary = obj.optString(StringHelper.combine("", ""));
        item.tag = obj.optString(StringHelper.combine("", ""));
        // optInt gives 0 when this field is missing or not numeric.
        item.rank = obj.optInt(StringHelper.combine("", ""));
        item.url = obj.optString(StringHelper.combine("", ""));
        item.color = obj.optString(StringHelper.combine("", ""));

        item.footer = obj.optString(StringHelper.combine("", ""));
        item.note = obj.optString(StringHelper.combine("", ""));

        return item;
    }


    public final Item parseSecondaryItem(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Item item = new Item();

        item.label = obj.optString(StringHelper.combine("", ""));
        item.sortKey = obj.optString(StringHelper.combine("", ""));
        item.rank = obj.optInt(StringHelper.combine("", ""));
        item.url = obj.optString(StringHelper.combine("", ""));
        item.icon = obj.optString(StringHelper.combine("", ""));
        item.color = obj.optString(StringHelper.combine("", ""));
        item.extra = obj.optString(StringHelper.combine("", ""));
        item.note = obj.optString(StringHelper.combine("", ""));

        return item;
    }


    public final Item parseTertiaryItem(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        Item item = new Item();

        // Only tertiary items carry a code, which is what puts them ahead of all others in
        // ItemComparator.
        item.code = obj.optString(StringHelper.combine("", ""));
        item.sortKey = obj.optString(StringHelper.combine("", ""));
        item.rank = obj.optInt(StringHelper.combine("", ""));
        item.url = obj.optString(StringHelper.combine("", ""));
        item.icon = obj.optString(StringHelper.combine("", ""));
        item.color = obj.optString(StringHelper.combine("", ""));
        item.extra = obj.optString(StringHelper.combine("", ""));
        item.note = obj.optString(StringHelper.combine("", ""));

        return item;
    }

    // Items with a code come first; among the rest, those without a sort key
    // come before those with one, which are ordered by sort key.
    public class ItemComparator implements Comparator<Item> {

        @Override
        public int compare(Item a, Item b) {
            // parse never adds null items, so the lists it returns do not reach this branch.
            if (a == null || b == null) return 0;

            if (!TextUtils.isEmpty(a.code) && TextUtils.isEmpty(b.code)) {
                return -1;
            } else if (TextUtils.isEmpty(a.code) && !TextUtils.isEmpty(b.code)) {
                return 1;
            } else if (!TextUtils.isEmpty(a.code) && !TextUtils.isEmpty(b.code)) {
                // Two items with codes compare equal here, so their sort keys are ignored and the
                // stable sort keeps their array order.
                return 0;
            }

            if (TextUtils.isEmpty(a.sortKey) && !TextUtils.isEmpty(b.sortKey)) {
                return -1;
            } else if (!TextUtils.isEmpty(a.sortKey) && TextUtils.isEmpty(b.sortKey)) {
                return 1;
            } else if (!TextUtils.isEmpty(a.sortKey) && !TextUtils.isEmpty(b.sortKey)) {
                // Sort keys compare as plain strings, so "10" sorts before "9".
                return a.sortKey.compareTo(b.sortKey);
            }

            return 0;
        }
    }
}
