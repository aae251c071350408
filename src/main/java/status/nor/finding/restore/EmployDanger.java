/*
 * Models one page of order records: the top-level object holds a DataBeanX page in data plus an
 * untyped ext value, and the page holds its paging counters and a list of DataBean rows. Nothing
 * here computes or checks values; every field is public and each getter just returns a field, so
 * readers may use either.
 */
package status.nor.finding.restore;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

/**
 *
 * 我的挂单
 *
 */
public class EmployDanger extends ScoreViolence {

    /**
     * Stays null until assigned, and getData hands it back unchanged, so callers must handle a
     * missing page.
     */
    public DataBeanX data;
    /**
     * Declared as Object with no getter, so any reader has to cast it to whatever type was stored.
     */
    public Object ext;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Paging counters are stored as given; nothing here checks that pageNo lies within
         * totalPage or that the list length matches pageSize or total.
         */
        public int total;
        public int pageSize;
        public int pageNo;
        public int totalPage;
        public List<DataBean> data;

        /**
         * Returns the list reference itself, not a copy, so edits made through it change this
         * page's rows.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * An int identifier distinct from the text tickNo and from dealid; each of the three
             * has its own getter.
             */
            public int orderid;
            /**
             * 单号
             */
            public String tickNo;
            /**
             * 品种名称
             */
            public String name;
            /**
             * 挂单类型。限价、市价。LIMIT、MARKET
             */
            public String type;
            /**
             * 交易品种类型（symbolType）：A-外汇；B-石油；C-股指；D-贵金属；E-虚拟货币；F-个股
             */
            public String kind;
            /**
             * 交易方向：BUY-买入；SELL-卖出
             */
            public String direction;
            /**
             * 委托时间
             */
            public long requesttime;
            /**
             * 成交时间
             */
            public long exectime;
            /**
             * 委托手数
             */
            public String requestvolume;
            /**
             * 委托价格
             */
            public  String requestprice;
            /**
             * 成交价格
             */
            public String execprice;
            /**
             * 止损价格
             */
            public String stoploss;
            /**
             * 止盈价格
             */
            public String takeprofit;
            /**
             * 小数位
             */
            public int digits;
            /**
             * 委托订单有效时间类型。GTC:取消前有效。，DAY:当日有效,实时返回
             */
            public String expiretype;
            /**
             * 订单备注
             */
            public Object commentReason;
            /**
             * 记录交易单号
             */
            public int dealid;
            /**
             * 交易状态：
             * FILLED-已成交(平仓)
             * PART_FILLED-部分成交(平仓)
             * EXPIRED-已过期(平仓)
             * CANCELLED-已取消(平仓)
             * FAIL-投递失败(平仓)
             * WAITING-投递中(开仓)
             * SENTTING-已投递(开仓)
             * REJECTED-已拒绝(开仓)
             * CANCELLING-取消中(开仓)
             * CANCELLED-已取消(开仓)
             * EXPIRED-已过期(开仓)
             */
            public String status;

            public Object getCommentReason() {
                return commentReason;
            }

            public int getDealid() {
                return dealid;
            }

            public String getDirection() {
                return direction;
            }

            public String getExecprice() {
                return execprice;
            }

            public String getExpiretype() {
                return expiretype;
            }

            public String getName() {
                return name;
            }

            public int getOrderid() {
                return orderid;
            }

            /**
             * Prices and volumes are held as text, so callers parse them themselves; the digits
             * count is kept as a separate int beside them.
             */
            public String getRequestprice() {
                return requestprice;
            }

            public long getRequesttime() {
                return requesttime;
            }

            public String getRequestvolume() {
                return requestvolume;
            }

            public String getStatus() {
                return status;
            }

            public String getTickNo() {
                return tickNo;
            }

            public String getType() {
                return type;
            }
        }
    }
}
