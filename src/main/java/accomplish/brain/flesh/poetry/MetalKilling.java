package accomplish.brain.flesh.poetry;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * 充值配置的应答：金额规则与可用的支付通道。
 */
public class MetalKilling {

    public int code;
    public String msg;
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        public boolean fixed;
        public int fixedAmount;
        public int defaultAmount;
        public int minimum;
        public int alternateMinimum;
        public boolean alternate;
        public JsonObject extraMap;
        public List<PayMap> payMaps;

        public boolean isFixed() {
            return fixed;
        }

        public int getFixedAmount() {
            return fixedAmount;
        }

        public int getDefaultAmount() {
            return defaultAmount;
        }

        public int getMinimum() {
            return minimum;
        }

        public int getAlternateMinimum() {
            return alternateMinimum;
        }

        public boolean useAlternateMinimum() {
            return alternate;
        }

        public JsonObject getExtraMap() {
            return extraMap;
        }

        public List<PayMap> getPayMaps() {
            return payMaps;
        }

        /** 一个支付通道。 */
        public static class PayMap {

            public int payType;
            public int channel;
            public int gatewayId;
            public int amountType;
            public int displayType;
            public int amount;
            public float minAmount;
            public float maxAmount;
            public String channelKey = "";
            public String channelCode = "";
            public String channelName = "";
            public String payTip = "";

            public PayMap() {
            }

            public PayMap(PayMap other) {
                this.payType = other.payType;
                this.channel = other.channel;
                this.gatewayId = other.gatewayId;
                this.amountType = other.amountType;
                this.displayType = other.displayType;
                this.amount = other.amount;
                this.minAmount = other.minAmount;
                this.maxAmount = other.maxAmount;
                this.channelKey = other.channelKey;
                this.channelCode = other.channelCode;
                this.channelName = other.channelName;
                this.payTip = other.payTip;
            }

            public int getPayType() {
                return payType;
            }

            public int getChannel() {
                return channel;
            }

            public int getGatewayId() {
                return gatewayId;
            }

            /** The channel's id, its name and its tip, as the pay channel list shows them. */
            public int getId() {
                return gatewayId;
            }

            public String getName() {
                return channelName;
            }

            public String getDesc() {
                return payTip;
            }

            public int getAmountType() {
                return amountType;
            }

            public int getDisplayType() {
                return displayType;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public float getMinAmount() {
                return minAmount;
            }

            public void setMinAmount(float minAmount) {
                this.minAmount = minAmount;
            }

            public float getMaxAmount() {
                return maxAmount;
            }

            public String getChannelKey() {
                return channelKey;
            }

            public String getChannelCode() {
                return channelCode;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getPayTip() {
                return payTip;
            }
        }
    }
}
