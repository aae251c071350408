/*
 * Holds a deposit-information response: a Data payload with deposit amount limits, account level
 * and status, a first-deposit flag, a net deposit total, a deposit-rate JSON tree and a list of
 * PayMap payment channels, plus an untyped ext value. Callers reach the payload through getData
 * and then read Data and PayMap through their getters or public fields. Each PayMap can be
 * duplicated with its copy constructor, and setMinAmount is the only setter, so it is the one
 * method that changes a channel. A PayMap can carry a nested PaySwitchBankMap.
 */
package accomplish.brain.flesh.poetry;

import com.google.gson.JsonObject;

import java.util.List;

import move.incorporate.head.defeat.BaseResponse;

public class DepositInfoResponse extends BaseResponse {

    /**
     * Payload of the response; it stays null until something assigns it, so callers of getData
     * must handle null.
     */
    public Data data;

    /**
     * Typed as Object, so any value fits here and a caller must check its runtime type before
     * using it.
     */
    public Object ext;

    public Data getData() {
        return data;
    }

    public static class Data {

        public int currMinAmount;
        /**
         * Boxed Double, unlike the primitive limits beside it, so it can hold null; unboxing it to
         * a double while it is null throws NullPointerException.
         */
        public Double currMaxAmount;
        public int minFirstDepositAmount;
        public String accountLevelCode;
        public String accountStatus;
        public boolean isFirstDeposit;
        public double netDepositTotal;
        /**
         * Kept as a raw Gson JsonObject rather than a typed class, so its members are read by name
         * wherever it is used.
         */
        public JsonObject depositRate;
        /**
         * getPayMap returns this same list rather than a copy, so changes made through the getter
         * show up here.
         */
        public List<PayMap> payMap;

        public int getCurrMinAmount() {
            return currMinAmount;
        }

        public JsonObject getDepositRate() {
            return depositRate;
        }

        public int getMinFirstDepositAmount() {
            return minFirstDepositAmount;
        }

        /**
         * Its two strings start as empty strings rather than null, so they can be shown or
         * compared without a null check unless something later assigns null.
         */
        public static class PaySwitchBankMap {

            public String firstBankCode = "";
            public String firstBankName = "";
            public JsonObject paySwitchBank;

        }

        public static class PayMap {
            public String paymentGatewayName;

            public int id;
            public String code;
            public int type;
            /**
             * The explicit null initializers here and below give the same value Java gives
             * reference fields by default, so they change no behaviour.
             */
            public String channel = null;
            public String foDisplayNameTw = null;
            public String foDisplayNameCn = null;
            public String foDisplayNameEn = null;
            public String foDisplayNameVi = null;

            public String deviceType = null;
            public String payCurrency = null;
            public String enable = null;
            public String stimulatePaymentFlag = null;
            public String newAccountEnable = null;
            public String activateAccountEnable = null;
            public String newAccountSort = null;
            public String activateAccountSort = null;
            public boolean needBankCode;
            public String paySwitchConfigId = null;
            public String callbackUrl = null;
            public String notifyUrl = null;
            public String foGatewayTag = null;
            public JsonObject paymentIcon;
            public String direction = null;
            public String expiryMinute = null;
            public String depositCurrency = null;
            public int recommendAmountSource = 0;
            public String warmReminder = null;
            public String companyId = null;
            public String deleted = null;
            public String createUser = null;
            public String createIp = null;
            public String createDate = null;
            public String updateUser = null;
            public String updateIp = null;
            public String updateDate = null;
            public String versionNo = null;

            /**
             * Primitive floats, so an unset limit reads as 0 rather than null.
             */
            public float minAmount;
            public float maxAmount;
            public String scopeCurrency = null;
            public String advertisement;
            public PaySwitchBankMap paySwitchBankMap = null;

            public String getAdvertisement() {
                return advertisement;
            }

            public void setMinAmount(float min) {
                minAmount = min;
            }

            public float getMinAmount() {
                return minAmount;
            }

            public float getMaxAmount() {
                return maxAmount;
            }

            public String getCode() {
                return code;
            }

            public String getWarmReminder() {
                return warmReminder;
            }

            public String getPaymentGatewayName() {
                return paymentGatewayName;
            }

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getRecommendAmountSource() {
                return recommendAmountSource;
            }

            public String getDepositCurrency() {
                return depositCurrency;
            }

            /**
             * Copies every field one by one from source into a new PayMap. Reference fields such
             * as paymentIcon and paySwitchBankMap are assigned, not cloned, so the copy and the
             * source share those objects and a change inside one is seen through the other.
             * Because this constructor is declared, PayMap has no no-argument constructor. A field
             * added to PayMap later must also be copied here, or copies will leave it at its
             * default.
             */
            public PayMap(PayMap source) {
                id = source.id;
                code = source.code;
                type = source.type;
                paymentGatewayName = source.paymentGatewayName;
                channel = source.channel;
                foDisplayNameTw = source.foDisplayNameTw;
                foDisplayNameCn = source.foDisplayNameCn;
                foDisplayNameEn = source.foDisplayNameEn;
                foDisplayNameVi = source.foDisplayNameVi;
                deviceType = source.deviceType;
                payCurrency = source.payCurrency;
                enable = source.enable;
                stimulatePaymentFlag = source.stimulatePaymentFlag;
                newAccountEnable = source.newAccountEnable;
                activateAccountEnable = source.activateAccountEnable;
                newAccountSort = source.newAccountSort;
                activateAccountSort = source.activateAccountSort;
                paySwitchConfigId = source.paySwitchConfigId;
                callbackUrl = source.callbackUrl;
                notifyUrl = source.notifyUrl;
                foGatewayTag = source.foGatewayTag;
                paymentIcon = source.paymentIcon;
                needBankCode = source.needBankCode;
                advertisement = source.advertisement;
                direction = source.direction;
                expiryMinute = source.expiryMinute;
                depositCurrency = source.depositCurrency;
                recommendAmountSource = source.recommendAmountSource;
                warmReminder = source.warmReminder;
                companyId = source.companyId;
                deleted = source.deleted;
                createUser = source.createUser;
                createIp = source.createIp;
                createDate = source.createDate;
                updateUser = source.updateUser;
                updateIp = source.updateIp;
                updateDate = source.updateDate;
                versionNo = source.versionNo;
                scopeCurrency = source.scopeCurrency;
                // Primitive amounts are copied by value, so a later setMinAmount on the copy
                // leaves the source's minimum unchanged.
                minAmount = source.minAmount;
                maxAmount = source.maxAmount;
                paySwitchBankMap = source.paySwitchBankMap;
            }
        }

        public boolean isFirstDeposit() {
            return isFirstDeposit;
        }

        public List<PayMap> getPayMap() {
            return payMap;
        }
    }
}
