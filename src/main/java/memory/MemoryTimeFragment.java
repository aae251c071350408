package memory;

import android.os.Bundle;
import android.view.View;

/**
 * The records list of {@link memory.ui.MemoryTimeFragment} with the calls the records screen
 * makes on its pages: a date range picked, and its filter button.
 */
public class MemoryTimeFragment extends memory.ui.MemoryTimeFragment {

    public static MemoryTimeFragment newInstance() {
        MemoryTimeFragment fragment = new MemoryTimeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void onSelectTime(String start, String end) {
        applyDateFilter(start, end);
    }

    public void onFilterClick(View view) {
        showFilterDialog(view);
    }
}
