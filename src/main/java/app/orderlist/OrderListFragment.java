/*
 * A list page that shows trades through a TradeListAdapter. Its hooks are driven by
 * BaseEmptyStateFragment. initAdapter sets the empty-state title, and initData sets the page key,
 * the adapter and a drawable divider on the recycler view. onRetry subscribes to a Bundle event on
 * RxBus, and the empty view is redrawn on the main thread while the page is visible.
 */
package app.orderlist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;

import bus.RxBus;

import ui.emptystate.BaseEmptyStateFragment;

import expand.market.abuse.owner.App;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import mainthread.UiThreadSchedulers;

import res.ColorUtil;

import app.text2.StringHelper;

import app.trade2.TradeListAdapter;

public class OrderListFragment extends BaseEmptyStateFragment {

  /**
   * Attaches an empty arguments Bundle.
   */
  public static OrderListFragment newInstance() {
    OrderListFragment orderListFragment = new OrderListFragment();
    Bundle args = new Bundle();
    orderListFragment.setArguments(args);
    return orderListFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The returned Bundle is not used.
    getArguments();
  }

  @Override public void initAdapter() {
    emptyTitleView.setText(App.getAppString(R.string.encouragealone));
  }

  @Override
  public void initData() {
    pageKey = StringHelper.combine("", "");
    adapter = new TradeListAdapter(getActivity(), recyclerView);
    DividerItemDecoration itemDecoration = new DividerItemDecoration(hostActivity, DividerItemDecoration.VERTICAL);
    itemDecoration.setDrawable(ColorUtil.getDrawable(hostActivity, R.drawable.supportbutter));
    recyclerView.addItemDecoration(itemDecoration);
    recyclerView.setAdapter(adapter);
    recyclerView.setVisibility(View.VISIBLE);

  }

  @Override
  public void onRetry() {
    super.onRetry();
    // Each call adds a further subscription through addSubscription, and events are delivered on
    // the main thread.
    addSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), android.os.Bundle.class)
                            .observeOn(UiThreadSchedulers.mainThread())
                            .subscribe(new ThrowingConsumer<Bundle>() {
                              @Override
                              public void accept(Bundle params) {
                                // Errors thrown while refreshing are printed, so they do not reach
                                // the subscriber.
                                try {
                                  if (isPageVisible()) {
                                    refreshEmptyView();
                                  }
                                } catch (Exception ex) {
                                  ex.printStackTrace();
                                }
                              }
                            }));
  }
}
