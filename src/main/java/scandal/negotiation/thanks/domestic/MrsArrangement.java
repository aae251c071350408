/*
 * Holds a creation time, an optional types string and a limit, each set by a plain setter, and
 * writes them as string values into a caller's HashMap when addExtras is called.
 */
package scandal.negotiation.thanks.domestic;

import android.text.TextUtils;

import app.text2.StringHelper;

import java.util.HashMap;

import scandal.note.animal.destroy.DarkRush;

public class MrsArrangement extends DarkRush {
    public String types;
    public long ctime;
    public int limit;

    @Override
    public void addExtras(HashMap<String, String> hashMap) {
        hashMap.put(StringHelper.combine("", ""), String.valueOf(ctime));
        // A null or empty types is left out of the map, while ctime and limit are always written,
        // as "0" when never set.
        if (!TextUtils.isEmpty(types))
            hashMap.put(StringHelper.combine("", ""), String.valueOf(types));
        hashMap.put(StringHelper.combine("", ""), String.valueOf(limit));
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
