/*
 * Lists trade records through a TradeRecordAdapter on the base class's recyclerView and refreshes
 * the empty view when a bus event arrives. initData wires the adapter and a custom divider,
 * initAdapter sets the empty-state title, and onRetry subscribes to a sticky RxBus stream
 * delivered on the main thread.
 */
package ui.news;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import app.scheduler2.AndroidSchedulers;
import app.text2.StringHelper;
import bus.RxBus;
import drawables.ColorUtil;
import functional.ThrowingConsumer;
import trade.adapter.TradeRecordAdapter;
import ui.emptystate.BaseEmptyStateFragment;

public class ExtraNewsFragment extends BaseEmptyStateFragment {

    public static ExtraNewsFragment newInstance() {
        // Arguments start as an empty Bundle; onCreate calls getArguments but uses none of its
        // contents.
        ExtraNewsFragment fragment = new ExtraNewsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        pageKey = StringHelper.combine("","");
        adapter = new TradeRecordAdapter(getActivity(), recyclerView);
        DividerItemDecoration divider = new DividerItemDecoration(hostActivity, DividerItemDecoration.VERTICAL);
        // The drawable replaces DividerItemDecoration's default divider between rows.
        divider.setDrawable(ColorUtil.getDrawable(hostActivity,R.drawable.supportbutter));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        addSubscription(RxBus.getInstance().toStickyObservable(StringHelper.combine("",""),
                Bundle.class).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle data) {
                try {
                    // Events arriving while the page is not visible are ignored; exceptions from
                    // the refresh are caught here rather than passed into the stream.
                    if(isPageVisible()){

                        refreshEmptyView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void initAdapter() {
        emptyTitleView.setText(QuiteRepresent.getAppString(R.string.encountereast));
    }

}
