package records;

import android.os.Bundle;

import app.records.ui.HistoryFragment;

/**
 * The records list of {@link HistoryFragment} with the call the records screen makes on its
 * pages when a date range is picked.
 */
public class RecordsFragment extends HistoryFragment {

    public static RecordsFragment newInstance() {
        RecordsFragment fragment = new RecordsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void onSelectTime(String start, String end) {
        applyDateRange(start, end);
    }
}
