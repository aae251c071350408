/*
 * Response model extending ScoreViolence whose nested Data carries one payment record: coupon and
 * sequence ids, discount and paid amounts, a pno string, and dates held as strings; only some
 * fields have getters.
 */
package status.involve;

import move.incorporate.head.defeat.ScoreViolence;

/**
 * 交易信息
 */
public class DismissLiterature extends ScoreViolence {

    public Data data;
    /**
     * ext is typed as Object, so callers must cast it themselves.
     */
    public Object ext;

    public Data getData() {
        return this.data;
    }


    public static class Data {
        public int couponId;
        public String createDate;
        public double discountAmount;
        public int paySwitchSeqId;
        public double payAmount;
        public String pno;
        public String proposalDate;

        public double getDiscountAmount() {
            return this.discountAmount;
        }

        public double getPayAmount() {
            return this.payAmount;
        }

        public String getPno() {
            return this.pno;
        }
    }
}
