package sales;

import android.os.Bundle;
import android.view.View;

import app.memory.MemoryTimeFragment;

/**
 * The records list of {@link MemoryTimeFragment} with the calls the records screen makes on its
 * pages: a date range picked, and its filter button.
 */
public class SalesTimeFragment extends MemoryTimeFragment {

    public static SalesTimeFragment newInstance() {
        SalesTimeFragment fragment = new SalesTimeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void onSelectTime(String start, String end) {
        applyDateRange(start, end);
    }

    public void onFilterClick(View view) {
        showFilterDialog(view);
    }
}
