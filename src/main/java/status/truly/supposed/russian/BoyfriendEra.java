package status.truly.supposed.russian;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import model.ParcelCreators;

/**
 * 成交记录列表。
 */
public class BoyfriendEra {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data = new ArrayList<>();

        public List<DataBean> getData() {
            return data;
        }

        private int total;
        private int count;

        /** The records of the page (the same list as {@link #getData()}). */
        public List<DataBean> getList() {
            return data;
        }

        /** Number of records in all pages. */
        public int getTotal() {
            return total;
        }

        /** Number of orders the records come from. */
        public int getCount() {
            return count;
        }

        /** 一条成交记录（打开详情时整条传过去） */
        public static class DataBean implements Serializable, Parcelable {
            private long time;
            private String orderId;
            private String productName;
            private String direction;
            private String dealPrice;
            private String lot;
            private String openPrice;
            private String closePrice;
            private String openCloseText;
            private long openClose;
            private String limitPrice;
            private String stopPrice;

            // ---- read by the trade detail screen (FiveAcknowledgeActivity); the new fields also go in the parcel ----
            private String tradeType;
            private String handlingFee;
            private String openPositionId;
            private int forcedType;
            private String forcedAccount;
            private String forcedTotal;

            // ---- read by the trade list (app.tradelist.TradeListAdapter); also in the parcel ----
            private String productCode;
            private String openMargin;

            public String getProductCode() {
                return productCode;
            }

            public String getOpenMargin() {
                return openMargin;
            }

            public String getTradeCategory() {
                return tradeType;
            }

            public int getOpenCloseFlag() {
                return (int) openClose;
            }

            public int getCloseType() {
                return forcedType;
            }

            public String getForcedCloseId() {
                return forcedAccount;
            }

            public String getForcedCloseDetail() {
                return forcedTotal;
            }

            public String getProduct() {
                return productName;
            }

            public String getTradeType() {
                return tradeType;
            }

            public long getTradeTime() {
                return time;
            }

            public String getTradePrice() {
                return dealPrice;
            }

            public String getTradeLot() {
                return lot;
            }

            public String getHandlingFee() {
                return handlingFee;
            }

            public String getOpenPositionId() {
                return openPositionId;
            }

            public String getTradeId() {
                return orderId;
            }

            public int getForcedType() {
                return forcedType;
            }

            public String getForcedAccount() {
                return forcedAccount;
            }

            public String getForcedTotal() {
                return forcedTotal;
            }

                public DataBean() {
                }

                protected DataBean(Parcel in) {
                    time = in.readLong();
                    orderId = in.readString();
                    productName = in.readString();
                    direction = in.readString();
                    dealPrice = in.readString();
                    lot = in.readString();
                    openPrice = in.readString();
                    closePrice = in.readString();
                    openCloseText = in.readString();
                    openClose = in.readLong();
                    limitPrice = in.readString();
                    stopPrice = in.readString();
                    tradeType = in.readString();
                    handlingFee = in.readString();
                    openPositionId = in.readString();
                    forcedType = in.readInt();
                    forcedAccount = in.readString();
                    forcedTotal = in.readString();
                    productCode = in.readString();
                    openMargin = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeLong(time);
                    dest.writeString(orderId);
                    dest.writeString(productName);
                    dest.writeString(direction);
                    dest.writeString(dealPrice);
                    dest.writeString(lot);
                    dest.writeString(openPrice);
                    dest.writeString(closePrice);
                    dest.writeString(openCloseText);
                    dest.writeLong(openClose);
                    dest.writeString(limitPrice);
                    dest.writeString(stopPrice);
                    dest.writeString(tradeType);
                    dest.writeString(handlingFee);
                    dest.writeString(openPositionId);
                    dest.writeInt(forcedType);
                    dest.writeString(forcedAccount);
                    dest.writeString(forcedTotal);
                    dest.writeString(productCode);
                    dest.writeString(openMargin);
                }

                public static final Creator<DataBean> CREATOR = ParcelCreators.of(DataBean::new, DataBean[]::new);

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public String getDealPrice() {
                return dealPrice;
            }

            public void setDealPrice(String dealPrice) {
                this.dealPrice = dealPrice;
            }

            public String getLot() {
                return lot;
            }

            public void setLot(String lot) {
                this.lot = lot;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public void setOpenPrice(String openPrice) {
                this.openPrice = openPrice;
            }

            public String getClosePrice() {
                return closePrice;
            }

            public void setClosePrice(String closePrice) {
                this.closePrice = closePrice;
            }

            public String getOpenCloseText() {
                return openCloseText;
            }

            public void setOpenCloseText(String openCloseText) {
                this.openCloseText = openCloseText;
            }

            public long getOpenClose() {
                return openClose;
            }

            public void setOpenClose(long openClose) {
                this.openClose = openClose;
            }

            public String getLimitPrice() {
                return limitPrice;
            }

            public void setLimitPrice(String limitPrice) {
                this.limitPrice = limitPrice;
            }

            public String getStopPrice() {
                return stopPrice;
            }

            public void setStopPrice(String stopPrice) {
                this.stopPrice = stopPrice;
            }
        }
    }
}
