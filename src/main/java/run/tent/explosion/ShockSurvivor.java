package run.tent.explosion;

import java.util.List;

/** A page of account records (type, product, prices, amount, profit, time) with the account's status line. */
public class ShockSurvivor {

    public String code;
    public String msg;
    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        public String message;
        public String status;
        public List<DataBean> list;

        public String getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }

        public List<DataBean> getList() {
            return list;
        }

        public static class DataBean {

            public int type;
            public String productId;
            public String pricePre;
            public String priceEd;
            public String amount;
            public String profit;
            public long tradeTime;

            public int getType() {
                return type;
            }

            public String getProductId() {
                return productId;
            }

            public String getPricePre() {
                return pricePre;
            }

            public String getPriceEd() {
                return priceEd;
            }

            public String getAmount() {
                return amount;
            }

            public String getProfit() {
                return profit;
            }

            public long getTradeTime() {
                return tradeTime;
            }
        }
    }
}
