package scheme.guy.power.army;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import move.incorporate.head.defeat.ScoreViolence;

public class StickSize extends ScoreViolence {
    public List<DataBean> data;
    public Object ext;

    public List<DataBean> getData() {
        return this.data;
    }

    public static class DataBean implements Parcelable {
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
        public int accountId;
        public int condition;
        public String curprice;
        public String direct;
        public String id;
        public int notifyType;
        public String price;
        public int symbolCode;
        public String ChinaName;
        public String SymbolName;

        public int getCondition() {
            return this.condition;
        }

        public String getDirect() {
            return this.direct;
        }

        public String getId() {
            return this.id;
        }

        public int getNotifyType() {
            return this.notifyType;
        }

        public String getPrice() {
            return this.price;
        }

        public int getSymbolCode() {
            return this.symbolCode;
        }

        public void setCurprice(String curprice) {
            this.curprice = curprice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeInt(this.accountId);
            dest.writeInt(this.symbolCode);
            dest.writeString(this.price);
            dest.writeString(this.direct);
            dest.writeInt(this.condition);
            dest.writeInt(this.notifyType);
            dest.writeString(this.curprice);
            dest.writeString(this.ChinaName);
            dest.writeString(this.SymbolName);
        }

        public DataBean(Parcel in) {
            this.id = in.readString();
            this.accountId = in.readInt();
            this.symbolCode = in.readInt();
            this.price = in.readString();
            this.direct = in.readString();
            this.condition = in.readInt();
            this.notifyType = in.readInt();
            this.curprice = in.readString();
            this.ChinaName = in.readString();
            this.SymbolName = in.readString();
        }
    }
}
