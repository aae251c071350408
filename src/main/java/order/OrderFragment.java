package order;

import android.os.Bundle;

import app.main.MainTabFragment;

/** The main screen's order page: the order tab fragment ({@link MainTabFragment}) under the name it opens. */
public class OrderFragment extends MainTabFragment {

    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
