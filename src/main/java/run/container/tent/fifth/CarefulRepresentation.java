/*
 * Data holder pairing a province name with its list of cities, each city having a code and a name.
 */
package run.container.tent.fifth;

import java.util.List;

public class CarefulRepresentation {
    /**
     * 省份
     */
    public String province;
    /**
     * 城市列表
     */
    public List<AreaCity> citys;
    public static class AreaCity {
        /**
         * 城市编号
         */
        public String cityCode;
        /**
         * 城市
         */
        public String city;
    }
}
