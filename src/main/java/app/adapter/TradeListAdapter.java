package app.adapter;

import android.app.Activity;
import android.widget.ListView;

import famous.coverage.secretary.instance.FrustrationScholarship;

/**
 * 持仓列表（{@link orderlist.TradeListAdapter}），以交易框使用的方法名设置日夜间模式、买卖页签与数据。
 */
public class TradeListAdapter extends orderlist.TradeListAdapter {

    public TradeListAdapter(Activity act, ListView listView) {
        super(act, listView);
    }

    public void setDayMode(boolean dark) {
        setDarkTheme(dark);
    }

    public void setState(int tab) {
        setMode(tab);
    }

    public void setData(FrustrationScholarship orders) {
        setOrders(orders);
    }

    /** 清空列表。 */
    public void reset() {
        setOrders(new FrustrationScholarship());
    }
}
