/*
 * Holds a coupon response: the inherited ScoreViolence part plus a data record and an untyped ext
 * value, with plain getters and no logic or validation. DataBean keeps most coupon fields as
 * strings, so amounts, percentages and dates arrive as text that callers must parse themselves. A
 * second set of getters returns several of the same fields under other names: getName and
 * getCouponName read the same field, as do getType/getCouponType, getId/getCouponId,
 * getContent/getDescription, getStartTime/getStartDate and getEndTime/getEndDate.
 */
package move.incorporate.league.squeeze;

import move.incorporate.head.defeat.ScoreViolence;

public class VideoChurch extends ScoreViolence {

    /**
     * Null until something assigns it; getData hands it back unchanged, so callers have to check
     * for null themselves.
     */
    public DataBean data;
    /**
     * Typed as Object, so a value of any shape is kept without conversion and callers must check
     * its runtime type.
     */
    public Object ext;

    public DataBean getData() {
        return data;
    }


    public static class DataBean {

        public String status;
        public String couponType;
        /**
         * A primitive int, so an absent id reads as 0, while the String fields stay null.
         */
        public int couponId;
        public String couponName;
        public String symbolDisplay;
        public String discountAmount;
        public String description;
        public String startDate;
        public String endDate;
        /**
         * Defaults to false when never set.
         */
        public boolean expireStatus;
        public String discountMethod;
        /**
         * Stored as Object with no conversion; its runtime type depends on whatever filled it.
         */
        public Object limitedPaymentGatewayId;
        public String unlockAmount;
        public String percentVal;
        /**
         * Read through getTradeExpire; defaults to 0 when unset.
         */
        public int tradeEpxire;

        public String discountType;
        public String percentMaxAmount;
        public String conditionAmount;
        public String subTitle;

        public String getStatus() {
            return status;
        }

        public String getCouponType() {
            return couponType;
        }

        public int getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getSymbolDisplay() {
            return symbolDisplay;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getDescription() {
            return description;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public boolean isExpireStatus() {
            return expireStatus;
        }

        public String getDiscountMethod() {
            return discountMethod;
        }

        public Object getLimitedPaymentGatewayId() {
            return limitedPaymentGatewayId;
        }

        public String getUnlockAmount() {
            return unlockAmount;
        }

        public String getPercentVal() {
            return percentVal;
        }

        public int getTradeExpire() {
            return tradeEpxire;
        }

        public String getDiscountType() {
            return discountType;
        }

        // The detail screen (SatisfactionPieActivity) reads the coupon under these names too.
        public String scope;
        /**
         * These fields have storage of their own: getScope, getValue and the getters below read
         * them directly, and nothing in this class fills them from couponName or the other fields
         * above.
         */
        public String value;
        public String exchangeValue;
        public Object payTypes;
        public String productHint;
        public String timeHint;
        public String state;
        public boolean signed;
        public String currentValue;

        /**
         * Reads couponName, so a change to that field shows through both this and getCouponName.
         */
        public String getName() {
            return couponName;
        }

        public String getType() {
            return couponType;
        }

        public int getId() {
            return couponId;
        }

        public String getContent() {
            return description;
        }

        public String getStartTime() {
            return startDate;
        }

        public String getEndTime() {
            return endDate;
        }

        public String getScope() {
            return scope;
        }

        public String getValue() {
            return value;
        }

        public String getExchangeValue() {
            return exchangeValue;
        }

        public Object getPayTypes() {
            return payTypes;
        }

        public String getProductHint() {
            return productHint;
        }

        public String getTimeHint() {
            return timeHint;
        }

        public String getState() {
            return state;
        }

        public boolean isSigned() {
            return signed;
        }

        public String getCurrentValue() {
            return currentValue;
        }
    }
}
