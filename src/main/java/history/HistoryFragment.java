package history;

import android.os.Bundle;

/**
 * The records list of {@link ui.history.HistoryFragment} with the call the records screen makes
 * on its pages when a date range is picked.
 */
public class HistoryFragment extends ui.history.HistoryFragment {

    public static HistoryFragment newInstance() {
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void onSelectTime(String start, String end) {
        applyFilter(start, end);
    }
}
