/*
 * Holds the parsed response for a deposit configuration, as a plain object tree with public
 * fields. The top level wraps a DataBean payload with code, msg and an untyped ext value. The
 * payload carries a list of fixed-value deposit options and a list of rules. Each option carries
 * its amounts as strings plus an ExchangedAmountBean with one string per currency code. Nothing
 * here parses or converts values, so callers must turn the numeric strings into numbers
 * themselves.
 */
package app.main.data.bean;

import java.util.List;

public class DepositConfigResponse {

    public DataBean data;
    public String code;
    public String msg;
    public Object ext;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public int custNo;
        public String markedWords;
        /**
         * Typed as Object, so its shape is left to whatever parser fills it.
         */
        public Object recommendAmounts;
        public List<FixedValueDepositListBean> fixedValueDepositList;
        public List<RuleListBean> ruleList;

        public List<FixedValueDepositListBean> getFixedValueDepositList() {
            return fixedValueDepositList;
        }

        public static class FixedValueDepositListBean {

            public String defaultValue;
            public String fixedAmount;
            public String grantAmount;
            public ExchangedAmountBean exchangedAmount;

            public String getDefaultValue() {
                return defaultValue;
            }

            public ExchangedAmountBean getExchangedAmount() {
                return exchangedAmount;
            }

            public String getGrantAmount() {
                return grantAmount;
            }

            public static class ExchangedAmountBean {

                /**
                 * Field names match the currency codes exactly, including case, so a parser that
                 * maps by field name binds them directly.
                 */
                public String USD;
                public String CNY;
                public String USDT;

                public String getCNY() {
                    return CNY;
                }

                public String getUSD() {
                    return USD;
                }

                public String getUSDT() {
                    return USDT;
                }
            }
        }

        public static class RuleListBean {

            public String gtBounds;
            public String ltBounds;
            public String activeStatus;
            public String amount;
        }
    }
}
