package trade;

import app.home2.HomeFragment;

/** The main screen's trade page: the home fragment ({@link HomeFragment}) under the name it opens. */
public class TradeFragment extends HomeFragment {

    public static TradeFragment newInstance(String tab) {
        TradeFragment fragment = new TradeFragment();
        fragment.setArguments(HomeFragment.newInstance(tab).getArguments());
        return fragment;
    }
}
