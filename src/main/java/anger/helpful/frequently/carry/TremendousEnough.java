/*
 * Serializable holder for one time-stamped price sample and its average price; toString appends
 * each field after a label returned by StringHelper.decode.
 */
package anger.helpful.frequently.carry;

import app.text2.StringHelper;

import java.io.Serializable;

public class TremendousEnough implements Serializable {

    public long mTime;//时间戳

    public float mPrice;//价格

    public float mAvgPrice;//均价

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringHelper.decode("", "")).append(mTime);
        sb.append(StringHelper.decode("", "")).append(mPrice);
        sb.append(StringHelper.decode("", "")).append(mAvgPrice);

        return sb.toString();
    }
}
