/*
 * Holds chart settings, a host and a url in one shared instance backed by a private
 * SharedPreferences file. init or load must run first, because load opens the file and fills the
 * in-memory fields, and every save method and several getters use preferences directly. The type
 * and limit each come as a primary and a secondary pair, and usePrimary picks which one the active
 * get, set and save methods touch. The setters for type, limit, mode, host and url change only
 * fields, and a matching save method writes the current value with apply. The selection strings
 * and second switch read the file themselves and fall back to empty text or false when no file is
 * open.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.text2.StringHelper;

import app.type.ChartType;

import app.mode.ChartMode;

public class SettingsStore {
    public static SettingsStore instance;
    public static final String hostKey = StringHelper.combine("", "");
    public static final String urlKey = StringHelper.combine("", "");
    public static final String otherFlagKey = StringHelper.combine("", "");
    public static final String flagKey = StringHelper.combine("", "");
    public static final String modeKey = StringHelper.combine("", "");

    public static final String primaryTypeKey = StringHelper.combine("", "");
    public static final String primaryLimitKey = StringHelper.combine("", "");

    public static final String secondaryTypeKey = StringHelper.combine("", "");
    public static final String secondaryLimitKey = StringHelper.combine("", "");
    public static final String legacyModeKey = StringHelper.combine("", "");

    /**
     * isPrimaryKind is true while this holds 1, its starting value.
     */
    public int kind = 1;
    public String prefix = StringHelper.combine("", "");

    public ChartType primaryType;
    public int primaryLimit;
    public ChartType secondaryType;
    public int secondaryLimit;

    /**
     * Chooses whether the active getters, setters, saveType and saveLimit use the primary or the
     * secondary type and limit. Switching it neither reloads nor copies any values.
     */
    public boolean usePrimary = true;
    public String host;
    public String url;
    public ChartMode mode;

    public SharedPreferences preferences = null;

    /**
     * Created on the first call and then reused, so all callers share one set of fields and one
     * preferences file.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    /**
     * Only a call made while preferences is still null opens a file. Later calls keep the first
     * file even if option differs.
     */
    public void init(Context ctx, String option) {
        if (null == preferences) {
            load(ctx, option);
        }
    }

    public boolean isPrimaryKind() {
        return kind == 1;
    }

    public ChartType getActiveType() {
        if (usePrimary) {
            return primaryType;
        }
        return secondaryType;
    }

    public void setActiveType(ChartType type) {
        if (usePrimary) {
            primaryType = type;
        } else {
            secondaryType = type;
        }
    }

    /**
     * A missing key reads as -1, so any negative stored value falls back to ChartMode.DEFAULT. The
     * result is also kept in mode, where saveMode reads it.
     */
    public ChartMode loadMode() {
        int val = preferences.getInt(modeKey, -1);
        if (val < 0) {
            mode = ChartMode.DEFAULT;
        } else {
            mode = ChartMode.fromValue(val);
        }
        return mode;
    }

    public void setMode(ChartMode value) {
        mode = value;
    }

    public int getActiveLimit() {
        if (usePrimary) {
            return primaryLimit;
        }
        return secondaryLimit;
    }

    public void setActiveLimit(int value) {
        if (usePrimary) {
            primaryLimit = value;
        } else {
            secondaryLimit = value;
        }
    }

    public String getHost() {
        return host;
    }

    public String getUrl() {
        return url;
    }

    /**
     * An unset flag reads as true, and the same holds for isOtherFlag.
     */
    public boolean isFlag() {
        return preferences.getBoolean(flagKey, true);
    }

    public boolean isOtherFlag() {
        return preferences.getBoolean(otherFlagKey, true);
    }


    public void setHost(String host) {
        this.host = host;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void load(Context ctx, String option) {
        // A null or empty option opens the file named by prefix alone. Otherwise option is
        // appended to prefix, so each option gets its own file.
        if (null == option || option.isEmpty()) {
            preferences = ctx.getSharedPreferences(prefix, Context.MODE_PRIVATE);
        } else {
            preferences = ctx.getSharedPreferences(prefix + option, Context.MODE_PRIVATE);
        }
        preferences.getInt(modeKey, -1);
        preferences.getInt(legacyModeKey, -1);
        // Each type uses -1 to mean not stored: a negative value gives ChartType.defaultType(),
        // and any other value is mapped through fromValue.
        int typeVal = preferences.getInt(primaryTypeKey, -1);
        if (typeVal < 0) {
            primaryType = ChartType.defaultType();
        } else {
            primaryType = ChartType.fromValue(typeVal);
        }
        // Unset limits default to 2 for the primary pair and 9 for the secondary pair.
        primaryLimit = preferences.getInt(primaryLimitKey, 2);
        host = preferences.getString(hostKey, StringHelper.combine("", ""));
        url = preferences.getString(urlKey, StringHelper.combine("", ""));

        int secVal = preferences.getInt(secondaryTypeKey, -1);
        if (secVal < 0) {
            secondaryType = ChartType.defaultType();
        } else {
            secondaryType = ChartType.fromValue(secVal);
        }
        int limit = preferences.getInt(secondaryLimitKey, 9);
        secondaryLimit = limit;
    }

    /**
     * Writes only the type chosen by usePrimary. apply updates the in-memory preferences at once
     * and writes to disk in the background.
     */
    public void saveType() {
        SharedPreferences.Editor editor = preferences.edit();
        if (usePrimary) {
            int val = primaryType.getValue();
            editor.putInt(primaryTypeKey, val);
        } else {
            int val = secondaryType.getValue();
            editor.putInt(secondaryTypeKey, val);
        }
        editor.apply();
    }

    public void saveMode() {
        SharedPreferences.Editor editor = preferences.edit();
        int val = mode.getValue();
        editor.putInt(modeKey, val);
        editor.apply();
    }

    public void saveLimit() {
        SharedPreferences.Editor editor = preferences.edit();
        if (usePrimary) {
            int val = primaryLimit;
            editor.putInt(primaryLimitKey, val);
        } else {
            editor.putInt(secondaryLimitKey, secondaryLimit);
        }
        editor.apply();
    }

    public void saveFlag(boolean flag) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(flagKey, flag);
        editor.apply();
    }

    public void saveHost() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(hostKey, host);
        editor.apply();
    }

    public void saveOtherFlag(boolean flag) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(otherFlagKey, flag);
        editor.apply();
    }

    public void saveUrl() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(urlKey, url);
        editor.apply();
    }

    // ---- the chart's indicator choices and second switch (side panel DifferentGatherActivity) ----
    public static final String primarySelectionKey = "chart_primary_selection";
    public static final String secondarySelectionKey = "chart_secondary_selection";
    public static final String secondSwitchKey = "chart_second_switch";

    /**
     * Read from the file on the first get and then cached. The setters change only the cache, and
     * a value reaches the file only through the matching commit, which stores the getter's result.
     */
    public String primarySelection;
    public String secondarySelection;

    public String getPrimarySelection() {
        if (primarySelection == null) {
            primarySelection = preferences == null ? "" : preferences.getString(primarySelectionKey, "");
        }
        return primarySelection;
    }

    public void setPrimarySelection(String selection) {
        // Null is stored as empty text, so the field is never null after a set and the getter will
        // not read the file again.
        primarySelection = selection == null ? "" : selection;
    }

    public void commitPrimarySelection() {
        if (preferences != null) {
            preferences.edit().putString(primarySelectionKey, getPrimarySelection()).apply();
        }
    }

    public String getSecondarySelection() {
        if (secondarySelection == null) {
            secondarySelection = preferences == null ? "" : preferences.getString(secondarySelectionKey, "");
        }
        return secondarySelection;
    }

    public void setSecondarySelection(String selection) {
        secondarySelection = selection == null ? "" : selection;
    }

    public void commitSecondarySelection() {
        if (preferences != null) {
            preferences.edit().putString(secondarySelectionKey, getSecondarySelection()).apply();
        }
    }

    public boolean isSecondSwitchChecked() {
        // Returns false when the key is unset or no file is open.
        return preferences != null && preferences.getBoolean(secondSwitchKey, false);
    }

    /**
     * Unlike the other setters, this writes straight to the file, and it is ignored before load.
     */
    public void setSecondSwitchChecked(boolean checked) {
        if (preferences != null) {
            preferences.edit().putBoolean(secondSwitchKey, checked).apply();
        }
    }
}
