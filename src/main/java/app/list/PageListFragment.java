/*
 * Trade list page built on BaseEmptyStateFragment. newInstance stores an int in the arguments and
 * onCreate copies it into startIndex. initData installs a TradeListAdapter, then defers the choice
 * of state until after it returns. That choice follows GTConfig's mode: mode 0 hides the list
 * behind the empty title, mode 2 forces state 4, and any other mode applies startIndex unless it
 * is -1.
 */
package app.list;

import android.os.Bundle;
import android.view.View;

import app.api.TradeListAdapter;
import app.text2.StringHelper;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import ui.emptystate.BaseEmptyStateFragment;

public class PageListFragment extends BaseEmptyStateFragment {

    /**
     * Use this instead of the constructor so startIndex arrives through the fragment arguments,
     * which the framework keeps when it recreates the fragment.
     */
    public static PageListFragment newInstance(int i) {
        PageListFragment fragment = new PageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(StringHelper.decode("", ""), i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initAdapter() {
        emptyTitleView.setText(QuiteRepresent.getAppString(R.string.onioncooperation));
    }

    @Override
    public void initData() {

        pageKey = StringHelper.decode("", "");
        TradeListAdapter listAdapter = new TradeListAdapter(getActivity(), recyclerView);
        adapter = listAdapter;
        recyclerView.setAdapter(listAdapter);

        // Posting to the view's queue runs the state selection after initData and the current
        // layout work finish, so the view fields are ready.
        recyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (GTConfig.instance().getMode() == 0) {
                    applyState(0);
                    recyclerView.setVisibility(View.GONE);
                    emptyTitleView.setVisibility(View.VISIBLE);
                    // animationView can be null here, so it is checked before it is hidden.
                    if (animationView != null && animationView.getVisibility() == View.VISIBLE) {
                        animationView.setVisibility(View.GONE);
                    }

                } else {

                    if (GTConfig.instance().getMode() == 2) {
                        applyState(4);
                    } else {
                        // -1 means no state is applied and the current one stays, while the empty
                        // view is still refreshed below.
                        if (startIndex != -1) {
                            applyState(startIndex);
                        }
                    }
                    refreshEmptyView();
                }
            }
        }, 1L);
    }

    @Override
    public void onDataChanged() {
    }

    /**
     * Stays 0 when the fragment has no arguments, so mode 1 then applies state 0.
     */
    public int startIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            startIndex = getArguments().getInt(StringHelper.decode("", ""));
        }
    }
}
