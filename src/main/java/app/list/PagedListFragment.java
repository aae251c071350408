package app.list;

import android.os.Bundle;

/**
 * The paged list ({@link pagedlist.PagedListFragment}) shown as the main screen's tab: its arguments
 * say which list to show, switchTab shows another one.
 */
public class PagedListFragment extends paged.PagedListFragment {

    public static PagedListFragment newInstance() {
        PagedListFragment fragment = new PagedListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /** Loads the shown list again from its first page. */
    public void refresh() {
        reloadWithDistribute(distributeId, pageSize);
    }

    public void switchTab(int tab) {
        setCurrentIndex(tab);
    }
}
