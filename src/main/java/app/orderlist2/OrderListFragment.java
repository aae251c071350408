/*
 * A list screen that shows trade records through TradeRecordAdapter inside the shared empty-state
 * fragment. initData sets the page key and attaches the adapter. onRetry subscribes to two bus
 * events that are delivered on the main thread. One refreshes the empty view while the page is
 * visible. The other, a sticky event, removes the item whose position arrives in a Bundle. Both
 * subscriptions go through addSubscription, and each handler catches and prints its own exceptions
 * so a bad event does not end its stream.
 */
package app.orderlist2;

import android.os.Bundle;
import android.view.View;

import bus.RxBus;

import ui.emptystate.BaseEmptyStateFragment;

import expand.market.abuse.owner.QuiteRepresent;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import app.ui.touch.DebugLog;

import scheduler.SchedulerProvider;

import app.text2.StringHelper;

import app.trade.TradeRecordAdapter;

public class OrderListFragment extends BaseEmptyStateFragment {
    /**
     * Tag passed to DebugLog for both bus handlers.
     */
    public String analyticsTag = StringHelper.combine("", "");

    public static OrderListFragment newInstance() {
        OrderListFragment orderListFragment = new OrderListFragment();
        // An empty Bundle is set so getArguments returns a non-null object later.
        orderListFragment.setArguments(new Bundle());
        return orderListFragment;
    }

    @Override
    public void initData() {
        pageKey = StringHelper.combine("", "");
        adapter = new TradeRecordAdapter(getActivity(), recyclerView);
        recyclerView.setAdapter((TradeRecordAdapter) adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * The base retry runs first, then each call registers the two bus subscriptions below.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        addSubscription(RxBus.getInstance().observeEvent(StringHelper.combine("", ""), Bundle.class)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (isPageVisible()) {
                                DebugLog.log(analyticsTag, StringHelper.combine("", ""));
                                refreshEmptyView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        addSubscription(RxBus.getInstance().observeSticky(StringHelper.combine("", ""), Bundle.class)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            // Removal happens only when the page is visible, a bundle arrived, the
                            // list exists and is showing neither its cloud nor its
                            // network-exception state, and an adapter is set.
                            if (isPageVisible() && bundle != null
                                    && recyclerView != null
                                    && !recyclerView.showCloud
                                    && !recyclerView.showNetworkException
                                    && adapter != null) {

                                DebugLog.log(analyticsTag, StringHelper.combine("", ""));

                                // Bundle.getInt returns 0 for a missing key, so a bundle without
                                // the position removes the item at index 0.
                                OrderListFragment.this.adapter.onItemRemoved(bundle.getInt(StringHelper.combine("", "")));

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
        // Sets the empty-state title from a string resource.
        emptyTitleView.setText(QuiteRepresent.getAppString(R.string.professionalclinic));
    }
}
