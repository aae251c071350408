/*
 * Reads settings out of the shared config JSON held in ConfigUtil.instance().mConfigObject and
 * hands them back as sub-objects, strings or a parsed list. The object getters check for a missing
 * config first and return null in that case. The string getters instead catch any exception, such
 * as the NullPointerException from a missing config, and fall back to a default. getScholarship
 * reads one of two array keys depending on isFeatureThree and passes a non-empty array to
 * parseScholarship. parseScholarship turns each enabled entry into a CampaignDistribute.
 */
package app.config;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import app.text2.StringHelper;

import famous.coverage.secretary.instance.FrustrationScholarship;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigReader {

    /**
     * Returns the nested object under its key, or null when the config is not loaded;
     * optJSONObject also yields null when the key is absent or holds a non-object.
     */
    public JSONObject getDefaultObject() {
        if (ConfigUtil.instance().mConfigObject != null) {
            return ConfigUtil.instance().mConfigObject.optJSONObject(StringHelper.combine("", ""));
        } else {
            return null;
        }
    }

    public JSONObject getFallbackObject() {
        if (ConfigUtil.instance().mConfigObject != null) {
            return ConfigUtil.instance().mConfigObject.optJSONObject(StringHelper.combine("", ""));
        } else {
            return null;
        }
    }

    /**
     * The feature flag picks which key is read; if the config object is null, the resulting
     * exception is caught and "" is returned.
     */
    public String getStringValue() {
        try {
            if (ConfigUtil.instance().isFeatureThree()) {
                return ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
            } else {
                return ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
            }
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Builds the list in array order, with one CampaignDistribute per entry whose flag is true.
     * optBoolean defaults to false, so an entry with the flag missing or unparsable is skipped,
     * and an array with no enabled entries gives an empty list.
     */
    public FrustrationScholarship parseScholarship(JSONArray arrayObj){
        FrustrationScholarship candleTypeList = new FrustrationScholarship();
        for (int index = 0; index < arrayObj.length(); ++index) {
            JSONObject entryObj = arrayObj.optJSONObject(index);
            // Read before the enabled check but stored only for entries that pass it.
            String orderTypeName2 = entryObj.optString(StringHelper.combine("", ""));
            boolean stateEnabled = entryObj.optBoolean(StringHelper.combine("", ""));
            if (!stateEnabled) {
                continue;
            }
            CampaignDistribute candleType = new CampaignDistribute();
            // Each put copies one string field from the entry; optString gives "" for a missing
            // field, so the output always has every key.
            candleType.put(StringHelper.combine("", ""), orderTypeName2);

            // The locale setting from GTConfig decides which of two entry fields fills this key;
            // any locale other than the compared one takes the second field.
            if (GTConfig.instance().getLocaleSetting().equals(StringHelper.combine("", ""))) {
                candleType.put(StringHelper.combine("", ""), entryObj.optString(StringHelper.combine("", "")));
            } else {
                candleType.put(StringHelper.combine("", ""), entryObj.optString(StringHelper.combine("", "")));
            }
            candleType.put(StringHelper.combine("", ""), entryObj.optString(StringHelper.combine("", "")));
            candleType.put(StringHelper.combine("", ""), entryObj.optString(StringHelper.combine("", "")));
            candleType.put(StringHelper.combine("", ""), entryObj.optString(StringHelper.combine("", "")));
            candleType.put(StringHelper.combine("", ""), entryObj.optString(StringHelper.combine("", "")));
            candleType.put(StringHelper.combine("", ""), entryObj.optString(StringHelper.combine("", "")));

            candleTypeList.addItem(candleType);
        }
        return candleTypeList;
    }

    /**
     * Returns the parsed list when the selected array exists and has at least one element;
     * otherwise it returns the freshly created empty list, never null.
     */
    public FrustrationScholarship getScholarship() {
        FrustrationScholarship candleTypeList = new FrustrationScholarship();

        JSONArray arrayObj;
        // The flag only selects the config key; both branches parse the same way.
        if (ConfigUtil.instance().isFeatureThree()) {
            arrayObj = ConfigUtil.instance().mConfigObject.optJSONArray(StringHelper.combine("", ""));
            if (arrayObj != null && arrayObj.length() > 0) {
                return parseScholarship(arrayObj);
            }
        } else {
            arrayObj = ConfigUtil.instance().mConfigObject.optJSONArray(StringHelper.combine("", ""));
            if (arrayObj != null && arrayObj.length() > 0) {
                return parseScholarship(arrayObj);
            }
        }


        return candleTypeList;
    }

    public JSONObject getOptionsObject() {
        if (ConfigUtil.instance().mConfigObject != null) {
            return  ConfigUtil.instance().mConfigObject.optJSONObject(StringHelper.combine("", ""));
        } else {
            return null;
        }
    }

    /**
     * Gives "" both on failure and, through optString's default, when the key is absent.
     */
    public String getTextValue() {
        try {
            return ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike getTextValue, a failure such as an unloaded config returns null, while a missing key
     * still returns "" from optString.
     */
    public String getOptionalText() {
        try {
            return ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
        } catch (Exception e) {
            return null;
        }
    }
}
