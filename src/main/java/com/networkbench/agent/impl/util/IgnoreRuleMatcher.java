package com.networkbench.agent.impl.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * The collector's rules for web errors not to report: a JSON array of {"url": regex, "code": n}
 * (code 0 or missing: any code), or of plain URL regexes.
 */
public class IgnoreRuleMatcher {
    public static boolean matches(String url, int code, String rules) {
        if (url == null || rules == null || rules.trim().length() == 0) {
            return false;
        }
        try {
            JSONArray array = new JSONArray(rules);
            for (int i = 0; i < array.length(); i++) {
                Object rule = array.get(i);
                String pattern;
                int ruleCode = 0;
                if (rule instanceof JSONObject) {
                    pattern = ((JSONObject) rule).optString("url", "");
                    ruleCode = ((JSONObject) rule).optInt("code", 0);
                } else {
                    pattern = String.valueOf(rule);
                }
                if (pattern.length() == 0 || (ruleCode != 0 && ruleCode != code)) {
                    continue;
                }
                if (Pattern.compile(pattern).matcher(url).find()) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
