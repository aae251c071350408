package paged;

import android.os.Bundle;

/**
 * The paged list ({@link pagedlist.PagedListFragment}) shown as a tab: its argument is the index
 * of the list to show, and setCurrentIndex shows another one.
 */
public class PagedListFragment extends pagedlist.PagedListFragment {

    public static PagedListFragment newInstance() {
        PagedListFragment fragment = new PagedListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setCurrentIndex(int index) {
        if (getArguments() != null) {
            getArguments().putInt(app.text2.StringHelper.combine("", ""), index);
        }
        reloadWithDistribute(index, pageSize);
    }
}
