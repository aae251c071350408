package scheme.guy.power.army;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import model.ParcelCreators;

/**
 * 价格预警列表的应答。
 */
public class PriceWarnResponse {

    private String code;
    private String msg;
    private List<DataBean> data = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 一条价格预警 */
    public static class DataBean implements Parcelable {
        private String id;
        private int symbolCode;
        private String price;
        /** 预警价格的方向（买价/卖价） */
        private String direct;
        /** 1 高于，其余 低于 */
        private int condition;
        /** 1 推送，2 短信，3 两者 */
        private int notifyType;
        private String curprice;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            id = in.readString();
            symbolCode = in.readInt();
            price = in.readString();
            direct = in.readString();
            condition = in.readInt();
            notifyType = in.readInt();
            curprice = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(symbolCode);
            dest.writeString(price);
            dest.writeString(direct);
            dest.writeInt(condition);
            dest.writeInt(notifyType);
            dest.writeString(curprice);
        }

        public static final Creator<DataBean> CREATOR = ParcelCreators.of(DataBean::new, DataBean[]::new);

        public String getId() {
            return id;
        }

        public int getSymbolCode() {
            return symbolCode;
        }

        public String getPrice() {
            return price;
        }

        public String getDirect() {
            return direct;
        }

        public int getCondition() {
            return condition;
        }

        public int getNotifyType() {
            return notifyType;
        }

        public String getCurprice() {
            return curprice;
        }

        public void setCurprice(String curprice) {
            this.curprice = curprice;
        }
    }
}
