package scheme.guy.reader.earth;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

/**
 * The trade history answer: one page of closed trades and the page's totals.
 */
public class InfluenceMedical extends ScoreViolence {

    public DataBeanX data;
    public Object ext;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        public int pageNo;
        public int pageSize;
        public int total;
        public int totalPage;
        public String totalProfit = "";
        public String totalSwap = "";
        public String totalTradeVolume = "";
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

        /** One closed trade. */
        public static class DataBean {

            public int tradeType;
            public String direction = "";
            public String symbol = "";
            public String productName = "";
            public long tradeTime;
            public long openTime;
            public String openPrice = "";
            public String closePrice = "";
            public String positionId = "";
            public String openPendingId = "";
            public String tradeLot = "";
            public String winLoss = "";
            public String lixi = "";

            public int getTradeType() {
                return tradeType;
            }

            public String getDirection() {
                return direction;
            }

            public String getSymbol() {
                return symbol;
            }

            public String getProductName() {
                return productName;
            }

            public long getTradeTime() {
                return tradeTime;
            }

            public long getOpenTime() {
                return openTime;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public String getClosePrice() {
                return closePrice;
            }

            public String getPositionId() {
                return positionId;
            }

            public String getOpenPendingId() {
                return openPendingId;
            }

            public String getTradeLot() {
                return tradeLot;
            }

            public String getWinLoss() {
                return winLoss;
            }

            public String getLixi() {
                return lixi;
            }
        }
    }
}
