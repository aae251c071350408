/*
 * Holds a paged result as plain public fields. The outer object carries a DataBeanX page and an
 * empty ExtBean, and the page carries counters plus a list of DataBean rows. Each row pairs
 * current values with previous ones (daily transfer limit, status, transfer and trigger
 * percentages), so callers can compare the two. Most values are kept as strings, and only the two
 * status fields are int.
 */
package status.nor.cable.strike;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

public class LandscapeExpectation extends ScoreViolence {

    /**
     * Null until something assigns it, and getData returns it without a check, so callers must
     * handle null.
     */
    public DataBeanX data;
    public ExtBean ext;

    public DataBeanX getData() {
        return data;
    }

    public static class ExtBean {
    }

    public static class DataBeanX {

        public int total;
        public int pageNo;
        public int pageSize;
        public int totalPage;
        /**
         * Rows of the current page; nothing here ties the size of this list to pageSize or total.
         */
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * currency and createDate have no getter, so they can only be read through the public
             * fields.
             */
            public String currency;
            public String dailyTransferUpperLimit;
            public String previousDailyTransferUpperLimit;
            public int status;
            public int previousStatus;
            public String transferPercentage;
            public String previousTransferPercentage;
            public String triggerPercentage;
            public String previousTriggerPercentage;
            public String createDate;
            public String updateDate;


            public String getDailyTransferUpperLimit() {
                return dailyTransferUpperLimit;
            }


            public String getPreviousDailyTransferUpperLimit() {
                return previousDailyTransferUpperLimit;
            }


            public int getPreviousStatus() {
                return previousStatus;
            }


            public String getPreviousTransferPercentage() {
                return previousTransferPercentage;
            }


            public String getPreviousTriggerPercentage() {
                return previousTriggerPercentage;
            }


            public int getStatus() {
                return status;
            }


            public String getTransferPercentage() {
                return transferPercentage;
            }


            public String getTriggerPercentage() {
                return triggerPercentage;
            }


            public String getUpdateDate() {
                return updateDate;
            }

        }
    }
}
