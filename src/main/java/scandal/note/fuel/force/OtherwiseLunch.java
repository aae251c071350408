package scandal.note.fuel.force;

import java.util.List;

/** The fixed deposit values a pay channel offers, each in the three amount kinds. */
public class OtherwiseLunch {

    public String code;
    public String msg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public List<FixedValueDepositListBean> fixedValueDepositList;

        public List<FixedValueDepositListBean> getFixedValueDepositList() {
            return fixedValueDepositList;
        }

        public static class FixedValueDepositListBean {

            public String label;
            public String defaultValue;
            public String grantAmount;
            public AmountsBean amounts;
            public ExchangedAmountBean exchangedAmount;

            public String getLabel() {
                return label;
            }

            public String getDefaultValue() {
                return defaultValue;
            }

            public String getGrantAmount() {
                return grantAmount;
            }

            public AmountsBean getAmounts() {
                return amounts;
            }

            public ExchangedAmountBean getExchangedAmount() {
                return exchangedAmount;
            }
        }

        /** The value as an amount, in each amount kind. */
        public static class AmountsBean {

            public String slightPositiveAmount;
            public String leadingAgendaAmount;
            public String riseMortgageAmount;

            public String getSlightPositiveAmount() {
                return slightPositiveAmount;
            }

            public String getLeadingAgendaAmount() {
                return leadingAgendaAmount;
            }

            public String getRiseMortgageAmount() {
                return riseMortgageAmount;
            }
        }

        /** The value as shown, in each amount kind. */
        public static class ExchangedAmountBean {

            public String slightPositiveValue;
            public String leadingAgendaValue;
            public String riseMortgageValue;

            public String getSlightPositiveValue() {
                return slightPositiveValue;
            }

            public String getLeadingAgendaValue() {
                return leadingAgendaValue;
            }

            public String getRiseMortgageValue() {
                return riseMortgageValue;
            }
        }
    }
}
