/*
 * Turns parsed org.json values into the app's DataItem and DataList records. The fill methods copy
 * an object's scalar values as strings into one DataItem and flatten nested objects into it. The
 * add and collect methods accept an array or a single object and make one DataItem per element.
 * fillRecordPage combines both to load a whole answer into a page's config and items. Failures
 * while filling are caught and dropped, so callers keep whatever was added before the error;
 * isEnclosed and matchesPattern are separate checks on raw text.
 */
package app.json;

import model.DataItem;

import data.DataList;

import app.text2.StringHelper;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JSON utility class for parsing and validation
 */
public class JsonUtils {
    
    /**
     * Check if string starts and ends with one of two marker pairs
     */
    public static boolean isEnclosed(String content) {
        // Null or empty text is never treated as enclosed, so the startsWith and endsWith checks
        // below never see null.
        if (content == null || content.length() < 1) {
            return false;
        }
        // True when the text starts and ends with the first marker pair, or with the second; the
        // markers are built by StringHelper.combine and compared as plain prefix and suffix.
        return (content.startsWith(StringHelper.combine("", "")) && content.endsWith(StringHelper.combine("", "")))
                || (content.startsWith(StringHelper.combine("", "")) && content.endsWith(StringHelper.combine("", "")));
    }
    
    public static boolean isJsonWrapped(String content) {
        // Delegates unchanged to isEnclosed.
        return isEnclosed(content);
    }

    /**
     * Check if the whole string matches the pattern
     */
    public static boolean matchesPattern(String content) {
        // The pattern is compiled again on every call; matches() requires the whole text to fit,
        // not just part of it, and a null content makes matcher throw.
        Pattern regex = Pattern.compile(StringHelper.combine("", ""));
        Matcher matcher = regex.matcher(content);
        return matcher.matches();
    }
    
    /**
     * Fill DataItem from JSONObject
     */
    public static void fillFromJson(DataItem pp, org.json.JSONObject jsonObject) {
        // Copies every key of the object into pp as a string. Integers, longs and doubles go
        // through String.valueOf, so 12 becomes "12" and 1.5 becomes "1.5". Booleans become one of
        // two strings from StringHelper.combine. Arrays are kept as their JSON text, and values of
        // any other type, including JSONObject.NULL, are skipped.
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.opt(key);
            if (value instanceof String) {
                pp.putString(key, (String) value);
            } else if (value instanceof Integer) {
                pp.putString(key, String.valueOf(value));
            } else if (value instanceof Long) {
                pp.putString(key, String.valueOf(value));
            } else if (value instanceof Boolean) {
                pp.putString(key, (Boolean) value ? StringHelper.combine("", "") : StringHelper.combine("", ""));
            } else if (value instanceof Double) {
                pp.putString(key, String.valueOf(value));
            } else if (value instanceof org.json.JSONObject) {
                // A nested object is not stored under its key; its own keys are written straight
                // into pp by fillFromJsonFlat, so {"a":{"b":1}} gives b="1" and no entry for a.
                fillFromJsonFlat(pp, (org.json.JSONObject) value);
            } else if (value instanceof org.json.JSONArray) {
                pp.putString(key, value.toString());
            }
        }
    }
    
    /**
     * Add JSON items to DataList
     */
    public static void addScholarshipItems(DataList scholarship, Object obj) {
        // Appends one DataItem per non-null element. An array is used as is, a lone JSONObject is
        // treated as a one-element array, and any other non-null value yields nothing; a null obj
        // leaves the list untouched. Any exception ends the loop silently, and the items already
        // added stay.
        try {
            org.json.JSONArray array = null;
            if (obj != null) {
                if (obj instanceof org.json.JSONArray) {
                    array = (org.json.JSONArray) obj;
                } else if (obj instanceof org.json.JSONObject) {
                    array = new org.json.JSONArray();
                    array.put(obj);
                } else {
                    array = new org.json.JSONArray();
                }
            }
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    Object object = array.opt(i);
                    if (object != null) {
                        DataItem pp = new DataItem();
                        // Non-object elements still add an item, just an empty one: [{"id":7},"x"]
                        // adds two items, the first with id="7" and the second with no keys.
                        if (object instanceof org.json.JSONObject) {
                            fillFromJson(pp, (org.json.JSONObject) object);
                        }
                        scholarship.addItem(pp);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Fill DataItem from JSONObject, merging nested objects and skipping arrays
     */
    public static void fillFromJsonFlat(DataItem pp, org.json.JSONObject jsonObject) {
        // Same conversions as fillFromJson, except that arrays are dropped and nested objects are
        // merged recursively at every depth, so keys from inner levels share pp's namespace with
        // the outer ones.
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.opt(key);
            if (value instanceof String) {
                pp.putString(key, (String) value);
            } else if (value instanceof Integer) {
                pp.putString(key, String.valueOf(value));
            } else if (value instanceof Long) {
                pp.putString(key, String.valueOf(value));
            } else if (value instanceof Boolean) {
                pp.putString(key, (Boolean) value ? StringHelper.combine("", "") : StringHelper.combine("", ""));
            } else if (value instanceof Double) {
                pp.putString(key, String.valueOf(value));
            } else if (value instanceof org.json.JSONObject) {
                fillFromJsonFlat(pp, (org.json.JSONObject) value);
            }
        }
    }
    
    /**
     * Fill a page from an answer (a JSON object or its text): its plain values go into the page's
     * config, the entries of its list into the page's items.
     */
    public static void fillRecordPage(DataList page, Object response) {
        try {
            // A non-object answer is turned to text and parsed. Text that is not a JSON object,
            // including a null answer, makes the constructor throw; the catch swallows it and the
            // page is left unchanged.
            org.json.JSONObject object = response instanceof org.json.JSONObject
                    ? (org.json.JSONObject) response : new org.json.JSONObject(String.valueOf(response));
            // Top-level scalars, and scalars of nested objects at any depth, go into page.config;
            // arrays are ignored here and handled by the loop below.
            fillFromJsonFlat(page.config, object);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                Object value = object.opt(keys.next());
                if (value instanceof org.json.JSONArray) {
                    // Arrays directly under the root become page items.
                    addScholarshipItems(page, value);
                } else if (value instanceof org.json.JSONObject) {
                    // Arrays one level down inside a nested object are also added as items, but
                    // deeper arrays are not. For {"total":3,"data":{"rows":[{"id":1},{"id":2}]}},
                    // the config gets total="3" and the page gets two items.
                    Iterator<String> innerKeys = ((org.json.JSONObject) value).keys();
                    while (innerKeys.hasNext()) {
                        Object inner = ((org.json.JSONObject) value).opt(innerKeys.next());
                        if (inner instanceof org.json.JSONArray) {
                            addScholarshipItems(page, inner);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Add JSON values as items to DataList
     */
    public static void addScholarshipStrings(DataList scholarship, Object obj) {
        // Like addScholarshipItems, but scalar elements become the item's single value through
        // setValue, objects are flattened into the item, and other elements such as nested arrays
        // give an empty item. ["a",5,{"k":"v"}] adds three items: value "a", value "5", and k="v".
        try {
            org.json.JSONArray array = null;
            if (obj != null) {
                if (obj instanceof org.json.JSONArray) {
                    array = (org.json.JSONArray) obj;
                } else if (obj instanceof org.json.JSONObject) {
                    array = new org.json.JSONArray();
                    array.put(obj);
                } else {
                    array = new org.json.JSONArray();
                }
            }
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    Object object = array.opt(i);
                    if (object != null) {
                        DataItem pp = new DataItem();
                        if (object instanceof String) {
                            pp.setValue((String) object);
                        } else if (object instanceof Integer) {
                            pp.setValue(String.valueOf(object));
                        } else if (object instanceof Long) {
                            pp.setValue(String.valueOf(object));
                        } else if (object instanceof Boolean) {
                            pp.setValue((Boolean) object ? StringHelper.combine("", "") : StringHelper.combine("", ""));
                        } else if (object instanceof Double) {
                            pp.setValue(String.valueOf(object));
                        } else if (object instanceof org.json.JSONObject) {
                            fillFromJsonFlat(pp, (org.json.JSONObject) object);
                        }
                        scholarship.addItem(pp);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Collect JSON items to List
     */
    public static void collectItems(List<DataItem> list, Object obj) {
        // Same element handling as addScholarshipStrings, but the items go into a plain
        // java.util.List. A null obj, or a value that is neither array nor object, adds nothing,
        // and exceptions are swallowed.
        try {
            org.json.JSONArray array = null;
            if (obj != null) {
                if (obj instanceof org.json.JSONArray) {
                    array = (org.json.JSONArray) obj;
                } else if (obj instanceof org.json.JSONObject) {
                    array = new org.json.JSONArray();
                    array.put(obj);
                } else {
                    array = new org.json.JSONArray();
                }
            }
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    Object object = array.opt(i);
                    if (object != null) {
                        DataItem pp = new DataItem();
                        if (object instanceof String) {
                            pp.setValue((String) object);
                        } else if (object instanceof Integer) {
                            pp.setValue(String.valueOf(object));
                        } else if (object instanceof Long) {
                            pp.setValue(String.valueOf(object));
                        } else if (object instanceof Boolean) {
                            pp.setValue((Boolean) object ? StringHelper.combine("", "") : StringHelper.combine("", ""));
                        } else if (object instanceof Double) {
                            pp.setValue(String.valueOf(object));
                        } else if (object instanceof org.json.JSONObject) {
                            fillFromJsonFlat(pp, (org.json.JSONObject) object);
                        }
                        list.add(pp);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
