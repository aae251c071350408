/*
 * A response model for one page of trade history: the top-level object holds a DataBeanX under
 * data and an untyped ext value. DataBeanX carries the paging counters, pairs of sub and total
 * figures for commission, profit, swap and trade volume, and the list of DataBean trade records.
 * Every field is public, and the getters return the fields unchanged, with no conversion or null
 * handling.
 */
package scheme.guy.reader.earth;

import java.util.List;

import move.incorporate.head.defeat.BaseResponse;

public class TradeHistoryResponse extends BaseResponse {
    public DataBeanX data;
    /**
     * Typed as Object with no getter, so callers must read the field directly and cast it
     * themselves.
     */
    public Object ext;

    public DataBeanX getData() {
        return data;
    }

    /**
     * The page envelope: pageNo, pageSize, total and totalPage describe where this page sits, and
     * data holds its records.
     */
    public static class DataBeanX {
        public int pageNo;
        public int pageSize;
        public int total;
        public int totalPage;

        /**
         * Money and volume figures are kept as strings, so parsing and rounding are left to
         * whoever displays them; of each sub/total pair only the total has a getter.
         */
        public String subCommission;
        public String totalCommission;

        public String subProfit;
        public String totalProfit;

        public String subSwap;
        public String totalSwap;

        public String subTradeVolume;
        public String totalTradeVolume;

        /**
         * Returned as is by getData, so it is null whenever the field was never filled.
         */
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public String getTotalProfit() {
            return totalProfit;
        }

        public String getTotalSwap() {
            return totalSwap;
        }

        public String getTotalTradeVolume() {
            return totalTradeVolume;
        }

        /**
         * One trade record; prices, volume, commission, profit and swap are strings, while
         * openTime and tradeTime are longs whose unit is not fixed here.
         */
        public static class DataBean {
            public String dealId;
            public String openNo;
            public String tickNo;
            public long openTime;
            public String openDirection;
            public String openPrice;
            public String tradePrice;
            public String tradeVolume;
            public String commission;
            public long tradeTime;
            public String profit;
            public String swap;
            /**
             * orderType, remark, commission and digits are read straight from the fields, since
             * only some members have getters.
             */
            public int orderType;
            public String displayName;
            public String remark;
            public int digits;

            public String getDealId() {
                return dealId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getOpenDirection() {
                return openDirection;
            }

            public String getOpenNo() {
                return openNo;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public long getOpenTime() {
                return openTime;
            }

            public int getOrderType() {
                return orderType;
            }

            public String getProfit() {
                return profit;
            }

            public String getSwap() {
                return swap;
            }

            public String getTickNo() {
                return tickNo;
            }

            public String getTradePrice() {
                return tradePrice;
            }

            public long getTradeTime() {
                return tradeTime;
            }

            public String getTradeVolume() {
                return tradeVolume;
            }
        }
    }
}
