/*
 * Serializable holder for a list of entries, each with an integer id, a name and an integer
 * sub-name.
 */
package status.nor.port.and;

import java.io.Serializable;
import java.util.List;

public class BoatShot implements Serializable {

    public List<DataBean> data;

    public static class DataBean {

        public int symbol_id;
        public String symbol_name;
        public int symbol_subName;

    }
}
