/*
 * Holds a payment record: an untyped extension value and a nested Data object with the transaction
 * sequence id, paid and discount amounts, payment number, two date strings and a coupon id.
 */
package accomplish.increasingly.insist.agree;

import move.incorporate.head.defeat.ScoreViolence;

public class CommentShit extends ScoreViolence {

    /**
     * 扩展字段
     */
    public Object ext;

    public Data data;

    public static class Data {
        public int paySwitchSeqId; //交易流水号
        public double payAmount; //实付金额
        public double discountAmount; //优惠金额
        public String pno; //支付单号
        public String createDate; //创建时间
        public String proposalDate;
        public int couponId; //优惠券id
    }
}
