/*
 * Holds one page of score records together with paging counters and income and expenditure totals.
 * All fields are public and each getter only returns its field, so nothing here computes, checks
 * or defaults a value.
 */
package accomplish.increasingly.back.attorney;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

public class RidParticularly extends ScoreViolence {
    /**
     * Payload with the paging data; stays null until something assigns it.
     */
    public DataBeanX data;
    public Object ext;

    public DataBeanX getData() {
        return data;
    }

    /**
     * One page of results: pageNo, pageSize, total and totalPage describe the paging, and the two
     * totals are held apart from the records in data.
     */
    public static class DataBeanX {
        public int pageNo;
        public int pageSize;
        public int total;
        public int totalExpenditure;
        public int totalIncome;
        public int totalPage;
        public List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public int getTotalExpenditure() {
            return totalExpenditure;
        }

        public int getTotalIncome() {
            return totalIncome;
        }

        /**
         * One record: source and destination scores, a score type, profit and the text fields that
         * identify and describe the entry.
         */
        public static class DataBean {
            public String accountNo;
            public String createDate;
            public int gts2AccountId;
            public int gts2CustomerId;
            public int id;
            public int profit;
            public String refNo;
            public String remark;
            public int scoreDst;
            public int scoreSrc;
            public int scoreType;
            public String taskName;

            public String getCreateDate() {
                return createDate;
            }

            public int getProfit() {
                return profit;
            }

            public int getScoreDst() {
                return scoreDst;
            }

            public int getScoreSrc() {
                return scoreSrc;
            }

            public int getScoreType() {
                return scoreType;
            }

            public String getTaskName() {
                return taskName;
            }
        }
    }
}
