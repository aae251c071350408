/*
 * Holds two integers, type and start, which addExtras writes as decimal strings into the caller's
 * parameter map, overriding the parent's hook.
 */
package status.successfully.compete;

import app.text2.StringHelper;

import java.util.HashMap;

import scandal.note.animal.destroy.DarkRush;

public class CorrectViolate extends DarkRush {
    public int type;
    public int start;

    @Override
    public void addExtras(HashMap<String, String> jsonParams) {
        jsonParams.put(StringHelper.combine("", ""), String.valueOf(type));
        jsonParams.put(StringHelper.combine("", ""), String.valueOf(start));
    }
}
