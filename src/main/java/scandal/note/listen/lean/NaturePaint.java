/*
 * Builds extra request parameters in a map: the account and ad position fields, then a string read
 * from ConfigReader, or a fixed fallback value when that string is null or empty.
 */
package scandal.note.listen.lean;

import android.text.TextUtils;

import app.config.ConfigReader;

import app.text2.StringHelper;

import java.util.HashMap;

import scandal.note.animal.destroy.DarkRush;

public class NaturePaint extends DarkRush {

    public String account;

    public String adPosition;

    @Override
    public void addExtras(HashMap<String, String> parameters) {
        parameters.put(StringHelper.combine("", ""), account);
        parameters.put(StringHelper.combine("", ""), adPosition);

        // A new ConfigReader is made on every call. TextUtils.isEmpty also counts null as empty,
        // so a missing config value takes the fallback branch too.
        ConfigReader configUtil = new ConfigReader();
        String cityStr = configUtil.getStringValue();
        if (!TextUtils.isEmpty(cityStr)) {
            parameters.put(StringHelper.combine("", ""), cityStr);
        } else {
            parameters.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        }
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }
}
