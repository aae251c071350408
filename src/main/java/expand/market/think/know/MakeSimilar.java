/*
 * Request type that adds its ctime and limit values to the extras map passed to addExtras,
 * converted to strings; values take effect only if the setters run before addExtras.
 */
package expand.market.think.know;

import static app.text2.StringHelper.combine;

import java.util.HashMap;

import scandal.note.animal.destroy.DarkRush;

public class MakeSimilar extends DarkRush {

    public long ctime;
    public int limit;

    @Override
    public void addExtras(HashMap<String, String> extras) {
        extras.put(combine("", ""), String.valueOf(ctime));
        extras.put(combine("", ""), String.valueOf(limit));
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
