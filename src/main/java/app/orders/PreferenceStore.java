/*
 * Wraps one SharedPreferences file as a process-wide singleton, opened lazily with the application
 * context from getInstance. A single Editor is created in open and shared by every write; without
 * it, writes are silently skipped. An id list is stored as one string joined by a separator:
 * appendId and removeId edit it in place, setIdList replaces it, and getIdList splits it.
 */
package app.orders;

import android.content.Context;
import android.content.SharedPreferences;

import expand.market.abuse.owner.QuiteRepresent;

import java.util.ArrayList;

import app.text2.StringHelper;
import app.text3.StringUtils;

public class PreferenceStore {

    public static final String idListKey = StringHelper.combine("", "");
    public static final String separatorKey = StringHelper.combine("", "");
    public static final String lastIdKey = StringHelper.combine("", "");
    public static final String tokenKey = StringHelper.combine("", "");
    public static PreferenceStore instance = new PreferenceStore();
    public static String prefsFileName = StringHelper.combine("", "");
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    /**
     * The static field is set at class load, so the null check only matters if it is cleared
     * later. The file is opened on the first call, or again if opening never happened.
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        if (instance.prefs == null) {
            instance.open(QuiteRepresent.getApp());
        }
        return instance;
    }

    /**
     * Returns false rather than the caller's default when the file was never opened.
     */
    public Boolean getBoolean(String str, boolean z) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            return Boolean.valueOf(sharedPreferences.getBoolean(str, z));
        }
        return false;
    }

    /**
     * Needs prefs opened, or it throws. An absent or empty value passes null to nonEmptyList
     * instead of splitting.
     */
    public ArrayList<String> getIdList() {
        String[] parts;
        String string = this.prefs.getString(idListKey, null);
        if (string == null || "".equals(string)) {
            parts = null;
        } else {
            parts = string.split(StringHelper.combine("", ""));
        }
        return StringUtils.nonEmptyList(parts);
    }

    public void putBoolean(String str, boolean z) {
        if (this.editor != null) {
            this.editor.putBoolean(str, z);
            commit();
        }
    }

    /**
     * Duplicates are not checked, so appending the same id twice stores it twice. Stored "3" plus
     * 5 becomes "3", the separator, "5". A missing value becomes just "5".
     */
    public void appendId(int j) {
        SharedPreferences sharedPreferences = this.prefs;
        String appendKey = idListKey;
        String appendString = sharedPreferences.getString(appendKey, null);

        String prefValue = (appendString == null || "".equals(appendString)) ? "" + j : appendString + StringHelper.combine("", "") + j;
        if (this.editor != null) {
            this.editor.putString(appendKey, prefValue);
            this.editor.apply();
        }
    }

    public void setIdList(String str) {
        if (this.editor != null) {
            this.editor.putString(idListKey, str);
            this.editor.apply();
        }
    }

    public void putString(String str, String str2) {
        if (this.editor != null) {
            this.editor.putString(str, str2);
            commit();
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. The editor is made once here and reused, so pending edits
     * from different callers share it.
     */
    public SharedPreferences open(Context context) {
        this.prefs = context.getSharedPreferences(prefsFileName, 0);
        this.editor = this.prefs.edit();
        return this.prefs;
    }

    public void removeId(int j) {
        SharedPreferences sharedPreferences = this.prefs;
        String remKey = idListKey;
        String remString = sharedPreferences.getString(remKey, null);

        if (remString != null && !"".equals(remString)) {
            // The regex deletes the id with its leading separator, while the lookahead keeps the
            // next one. With separator S, removing 5 from "3S5S7" gives "3S7", and removing 3
            // gives "S5S7".
            String str = remString.contains("" + j) ? remString.replaceAll("(^|" + StringHelper.combine("", "") + ")" + j + "(?=" + StringHelper.combine("", "") + "|$)", "") : "";
            // Clean up the separator left behind by the removed id
            if (str.startsWith(StringHelper.combine("", ""))) {
                // Removes exactly one character, so the trim only fits a single-character
                // separator.
                str = str.substring(1);
            } else if (str.endsWith(StringHelper.combine("", ""))) {
                str = str.substring(0, str.length() - 1);
            } else if (str.contains(StringHelper.combine("", ""))) {
                str = str.replace(StringHelper.combine("", ""), StringHelper.combine("", ""));
            }
            if (this.editor != null) {
                this.editor.putString(remKey, str);
                this.editor.apply();
            }
        }
    }

    /**
     * Despite the name, this uses apply, which writes asynchronously and reports no result.
     */
    public void commit() {
        this.editor.apply();
    }

    public String getString(String str, String str2) {
        return this.prefs.getString(str, str2);
    }
}
