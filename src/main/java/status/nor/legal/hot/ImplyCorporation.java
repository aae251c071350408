/*
 * Models one page of position records whose rows can also be passed between Android components as
 * a Parcel. The outer object and the DataBeanX page are plain holders with public fields; only
 * DataBean implements Parcelable. writeToParcel flattens a row field by field, and the Parcel
 * constructor reads the same fields back in the same order, while CREATOR lets the framework call
 * that constructor. All eighteen declared row fields are written and restored, so a row survives
 * the round trip.
 */
package status.nor.legal.hot;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

/**
 *
 * 我的持仓
 *
 */
public class ImplyCorporation extends ScoreViolence {

    /**
     * Null until assigned and returned unchanged by getData; ext beside it is an untyped Object
     * with no getter.
     */
    public DataBeanX data;
    public Object ext;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Paging counters are stored as given and not checked against the list length.
         */
        public int total;
        public int pageSize;
        public int pageNo;
        public int totalPage;
        public List<DataBean> data;

        /**
         * Returns the list reference itself, not a copy.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Parcelable {

            /**
             * 交易单号
             */
            public String dealId;
            /**
             * 品种名称
             */
            public String displayName;
            /**
             * 手机号
             */
            public String mobilePhone;
            /**
             * 交易方向
             */
            public String openDirection;
            /**
             * 交易手数
             */
            public String tradeVolume;
            /**
             * 开仓价格
             */
            public String openPrice;
            /**
             * 真实成交价格
             */
            public String tradePrice;
            /**
             * 小数位
             */
            public int digits;
            /**
             * 库存费
             */
            public String swap;
            /**
             * 利润
             */
            public String profit;
            /**
             * 费用
             */
            public String commission;
            /**
             * 开仓单号
             */
            public String openNo;
            /**
             * 开仓时间
             */
            public long openTime;
            /**
             * 成交时间
             */
            public long tradeTime;
            /**
             * 订单备注
             */
            public String remark;
            /**
             * 单号
             */
            public String tickNo;
            /**
             * 交易类型
             */
            public int orderType;

            /**
             * 持仓保证金
             */
            public String openmargin;

            public String getDealId() {
                return dealId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public String getOpenDirection() {
                return openDirection;
            }

            @Override
            public int describeContents() {
                // Zero means the flattened row holds no file descriptors, which fits because only
                // strings, ints and longs are written.
                return 0;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public String getProfit() {
                return profit;
            }

            public String getTickNo() {
                return tickNo;
            }

            public String getTradePrice() {
                return tradePrice;
            }

            public long getTradeTime() {
                return tradeTime;
            }

            public String getTradeVolume() {
                return tradeVolume;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order here is the wire format: orderType goes third and mobilePhone
                // near the end, not in declaration order. The Parcel constructor must read in
                // exactly this sequence, since a Parcel carries no field names and a mismatch
                // would shift every later value into the wrong field.
                dest.writeString(this.dealId);
                dest.writeString(this.displayName);
                dest.writeInt(this.orderType);
                dest.writeString(this.openDirection);
                dest.writeString(this.tradeVolume);
                dest.writeString(this.openPrice);
                dest.writeString(this.tradePrice);
                dest.writeInt(this.digits);
                dest.writeString(this.swap);
                dest.writeString(this.profit);
                dest.writeString(this.commission);
                dest.writeString(this.openNo);
                dest.writeLong(this.openTime);
                dest.writeLong(this.tradeTime);
                dest.writeString(this.remark);
                dest.writeString(this.tickNo);
                dest.writeString(this.mobilePhone);
                dest.writeString(this.openmargin);
            }

            /**
             * Leaves every field at its Java default: null for strings, 0 for ints and longs.
             */
            public DataBean() {
            }

            /**
             * Reads the fields in the order writeToParcel wrote them; adding a field means adding
             * it at the same position in both methods.
             */
            public DataBean(Parcel in) {
                this.dealId = in.readString();
                this.displayName = in.readString();
                this.orderType = in.readInt();
                this.openDirection = in.readString();
                this.tradeVolume = in.readString();
                this.openPrice = in.readString();
                this.tradePrice = in.readString();
                this.digits = in.readInt();
                this.swap = in.readString();
                this.profit = in.readString();
                this.commission = in.readString();
                this.openNo = in.readString();
                this.openTime = in.readLong();
                this.tradeTime = in.readLong();
                this.remark = in.readString();
                this.tickNo = in.readString();
                this.mobilePhone = in.readString();
                this.openmargin = in.readString();
            }

            /**
             * The framework looks up this static field named CREATOR to rebuild rows from a
             * Parcel, including arrays of them through newArray.
             */
            public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null.
                    return new DataBean[size];
                }
            };
        }
    }
}
