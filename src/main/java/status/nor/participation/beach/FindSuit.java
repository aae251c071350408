/*
 * Models one page of rows carrying a position's loss and profit price ranges, which can be passed
 * between Android components as a Parcel. The outer object and the DataBeanX page only hold public
 * fields. DataBean implements Parcelable: writeToParcel and the Parcel constructor handle the same
 * thirteen fields in the same order, and CREATOR lets the framework rebuild rows.
 */
package status.nor.participation.beach;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

/**
 *
 * 我的止损止盈
 *
 */
public class FindSuit extends ScoreViolence {

    /**
     * Null until assigned and returned unchanged by getData; ext is an untyped Object with no
     * getter.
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
        public int pageNo;
        public int pageSize;
        public int totalPage;
        public int total;
        public List<DataBean> data;

        /**
         * Returns the list reference itself, not a copy.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Parcelable {

            /**
             * 个人账号
             */
            public String gts2AccountId;

            /**
             * 持仓单号
             */
            public String positionId;

            /**
             * 开仓价格
             */
            public String openPrice;

            /**
             * 品种名称
             */
            public String displayName;

            /**
             * 最低止损价格
             */
            public String lossFromValue;

            /**
             * 最大止损价格
             */
            public String lossToValue;

            /**
             * 止盈开始价格
             */
            public String profitFromValue;

            /**
             * 止盈结束价格
             */
            public String profitToValue;

            /**
             * 设置时间
             */
            public long setupTime;

            /**
             * 交易方向
             */
            public String direction;

            /**
             * 开仓时间
             */
            public long openTime;

            /**
             * 单号
             */
            public String tickNo;

            /**
             * 交易手数
             */
            public String volume;

            public String getDirection() {
                return direction;
            }

            public String getDisplayName() {
                return displayName;
            }

            /**
             * The loss and profit bounds are plain strings, and nothing here checks that a from
             * value is below its to value, so callers parse and compare them.
             */
            public String getLossFromValue() {
                return lossFromValue;
            }

            public String getLossToValue() {
                return lossToValue;
            }

            @Override
            public int describeContents() {
                // Zero means no file descriptors are in the flattened row; only strings and longs
                // are written.
                return 0;
            }

            public String getOpenPrice() {
                return openPrice;
            }

            public String getPositionId() {
                return positionId;
            }

            public String getProfitFromValue() {
                return profitFromValue;
            }

            public String getProfitToValue() {
                return profitToValue;
            }

            public long getSetupTime() {
                return setupTime;
            }

            public String getTickNo() {
                return tickNo;
            }

            public String getVolume() {
                return volume;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes fields in declaration order, and the Parcel constructor must read them in
                // the same sequence; a Parcel has no field names, so one swapped or skipped call
                // would shift every later value.
                dest.writeString(this.gts2AccountId);
                dest.writeString(this.positionId);
                dest.writeString(this.openPrice);
                dest.writeString(this.displayName);
                dest.writeString(this.lossFromValue);
                dest.writeString(this.lossToValue);
                dest.writeString(this.profitFromValue);
                dest.writeString(this.profitToValue);
                dest.writeLong(this.setupTime);
                dest.writeString(this.direction);
                dest.writeLong(this.openTime);
                dest.writeString(this.tickNo);
                dest.writeString(this.volume);
            }

            /**
             * Leaves each field at its Java default: null for strings and 0 for both longs.
             */
            public DataBean() {
            }

            /**
             * Mirrors writeToParcel step for step; a new field must be added at the same position
             * in both.
             */
            public DataBean(Parcel in) {
                this.gts2AccountId = in.readString();
                this.positionId = in.readString();
                this.openPrice = in.readString();
                this.displayName = in.readString();
                this.lossFromValue = in.readString();
                this.lossToValue = in.readString();
                this.profitFromValue = in.readString();
                this.profitToValue = in.readString();
                this.setupTime = in.readLong();
                this.direction = in.readString();
                this.openTime = in.readLong();
                this.tickNo = in.readString();
                this.volume = in.readString();
            }

            /**
             * The framework finds the rebuild logic through this static field named CREATOR, both
             * for single rows and for arrays via newArray.
             */
            public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };
        }
    }
}
