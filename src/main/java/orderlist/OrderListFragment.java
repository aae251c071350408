package orderlist;

import android.os.Bundle;

/** The order list page ({@link app.orderlist.OrderListFragment}) under the name the trade home opens. */
public class OrderListFragment extends app.orderlist.OrderListFragment {

    public static OrderListFragment newInstance() {
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
