/*
 * Plain data holder for a response made of a code, a message, a nested payload and an extra value.
 * The payload carries a customer number, a text, two loosely typed values and a list of
 * recommended amounts. Each amount keeps its gateway, transaction and grant figures as strings,
 * and the getters return the public fields directly.
 */
package status.movie.measurement.slave;

import java.util.List;

public class ConnectLift {

    public String code;
    public String msg;
    public DataBean data;
    public Object ext;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public int custNo;
        public String markedWords;
        public Object ruleList;
        public List<RecommendAmountsBean> recommendAmounts;
        public Object fixedValueDepositList;

        public List<ConnectLift.DataBean.RecommendAmountsBean> getRecommendAmounts() {
            return recommendAmounts;
        }

        public static class RecommendAmountsBean {

            public String gatewayAmount;
            public String transAmount;
            public String grantAmount;

            public String getGatewayAmount() {
                return gatewayAmount;
            }

            public String getGrantAmount() {
                return grantAmount;
            }
        }
    }
}
