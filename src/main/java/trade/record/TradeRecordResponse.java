package trade.record;

import java.util.List;

/**
 * The answer listing the account's trade records: each record's type and name, the prices before
 * and after, the income or expense, and its time.
 */
public class TradeRecordResponse {

    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        public List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }

        public static class DataBean {
            public int tradeType;
            public String tradeName;
            public String pricePre;
            public String shouzhi;
            public String tradePrice;
            public String tradeTime;

            public int getTradeType() {
                return tradeType;
            }

            public String getTradeName() {
                return tradeName;
            }

            public String getPricePre() {
                return pricePre;
            }

            public String getShouzhi() {
                return shouzhi;
            }

            public String getTradePrice() {
                return tradePrice;
            }

            public String getTradeTime() {
                return tradeTime;
            }
        }
    }
}
