/*
 * Data model for a paged coupon response, read through getters. The outer object holds an untyped
 * ext field and a DataBeanX payload. That payload carries per-state counters, paging fields and
 * the list of DataBean coupons. Each DataBean reads its optional payment-gateway restriction in
 * two ways: as display text from the map's values, and as a yes/no check of a gateway id against
 * the map's keys. Both handle the restriction as Gson's LinkedTreeMap, the type Gson gives a JSON
 * object that is read into an Object field.
 */
package scandal.note.listen.sky;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;

import expand.market.abuse.owner.QuiteRepresent;

import app.text2.StringHelper;

import hyh.ph.bn.R;

import java.util.List;
import java.util.Set;

import move.incorporate.head.defeat.ScoreViolence;

public class ThusEngine extends ScoreViolence {

    public Object ext;

    /**
     * Payload of the response; getData returns it as is, so it is null when the response had no
     * such object.
     */
    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }


    /**
     * Paging block: counters by coupon state, page number, size and totals, and the coupon list
     * for the current page. The paging fields have no getters and are read directly.
     */
    public static class DataBeanX {

        public int obtainCount;
        public int unusedCount;
        public int usedCount;
        public int overtimeCount;
        public int pageNo;
        public int pageSize;
        public int total;
        public int totalPage;
        public List<DataBean> data;

        /**
         * Returns the list itself, not a copy, and it may be null.
         */
        public List<DataBean> getDataList() {
            return data;
        }


        public int getObtainCount() {
            return obtainCount;
        }

        public int getUnusedCount() {
            return unusedCount;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public int getOvertimeCount() {
            return overtimeCount;
        }


        /**
         * One coupon. Amounts, percentages and dates are kept as strings, as received, with no
         * parsing here.
         */
        public static class DataBean {

            public int couponId;
            public String couponName;
            public String subTitle;
            public String couponType;
            public boolean expireStatus;
            public String description;
            public String discountMethod;
            public String discountType;
            public String percentVal;
            public String percentMaxAmount;
            public String discountAmount;
            public String conditionAmount;
            public String endDate;
            /**
             * Null means no restriction. When it is a LinkedTreeMap, its keys are matched against
             * gateway ids and its values are joined into display text.
             */
            public Object limitedPaymentGatewayId;
            public String receiveStatus;

            public int getCouponId() {
                return couponId;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getCouponType() {
                return couponType;
            }

            public boolean isExpireStatus() {
                return expireStatus;
            }

            public String getDescription() {
                return description;
            }

            public String getDiscountMethod() {
                return discountMethod;
            }

            public String getDiscountType() {
                return discountType;
            }

            public String getPercentVal() {
                return percentVal;
            }

            public String getPercentMaxAmount() {
                return percentMaxAmount;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public String getConditionAmount() {
                return conditionAmount;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getReceiveStatus() {
                return receiveStatus;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            /**
             * Null restriction gives the default app string. A map gives its values joined by the
             * combine separator, in the map's iteration order. Any other type leaves the text
             * empty, and the last check turns that into the default too.
             */
            public String getLimitedPaymentText() {
                String paymentText = "";
                if (limitedPaymentGatewayId == null) {
                    paymentText = QuiteRepresent.getAppString(R.string.consumegive);
                } else if (limitedPaymentGatewayId instanceof LinkedTreeMap) {
                    //解析map
                    LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) limitedPaymentGatewayId;
                    Set<String> keySet = map.keySet();
                    for (String key : keySet) {
                        Object value = map.get(key);
                        // The first value goes in with no separator. Later values are prefixed
                        // with it, so two values A and B give A, separator, B. A null value is
                        // written as the text "null" by string concatenation.
                        if (TextUtils.isEmpty(paymentText)) {
                            paymentText = "" + value;
                        } else {
                            paymentText += StringHelper.combine("", "") + value;
                        }
                    }
                }
                // Covers an empty map, and values whose combined text is empty.
                if (TextUtils.isEmpty(paymentText)) {
                    paymentText = QuiteRepresent.getAppString(R.string.consumegive);
                }
                return paymentText;
            }

            /**
             * Unrestricted (null) or empty-map coupons accept every gateway. Otherwise a match is
             * a key containing the id's decimal text as a substring, so a key "3,5" accepts
             * gatewayId 5.
             */
            public boolean isGatewayIdSupported(int gatewayId) {
                if (limitedPaymentGatewayId == null) {    //未指定限制
                    return true;
                }
                if (limitedPaymentGatewayId instanceof LinkedTreeMap) {    //限制了几种支持的充值方式,先转换成Map
                    LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) limitedPaymentGatewayId;
                    if (map.isEmpty()) {
                        return true;
                    }
                    Set<String> keySet = map.keySet();
                    for (String key : keySet) {    //遍历key
                        if (key.contains(String.valueOf(gatewayId))) {
                            return true;
                        }
                    }
                }
                // Reached when no key matched, or when the restriction is a non-null value that is
                // not a LinkedTreeMap.
                return false;
            }
        }
    }
}
