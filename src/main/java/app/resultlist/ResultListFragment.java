/*
 * Shows a list of trade orders inside an empty-state base fragment. newInstance stores three ints
 * as arguments, and initData reads them back to build a TradeOrderAdapter and show the recycler
 * view. onRetry subscribes to three RxBus streams that refresh the empty view, remove a row, or
 * update a row, each only while the page is visible. adapter, recyclerView, pageKey and
 * emptyTitleView are used here but not declared in this class.
 */
package app.resultlist;

import android.os.Bundle;
import android.view.View;

import app.trade.list3.TradeOrderAdapter;
import app.rxbus.RxBus;
import app.text2.StringHelper;
import ui.emptystate.BaseEmptyStateFragment;
import expand.market.abuse.owner.AppResources;
import hyh.ph.bn.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ResultListFragment extends BaseEmptyStateFragment {


    /**
     * Stays 0 until initData reads it from the arguments and passes it to the adapter.
     */
    public int mode = 0;


    /**
     * Each value is stored under a key from StringHelper.combine, and initData reads them back
     * with the same calls.
     */
    public static ResultListFragment newInstance(int mode,int businessType,int reportDash) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringHelper.combine("", ""), mode);
        bundle.putInt(StringHelper.combine("", ""), businessType);
        bundle.putInt(StringHelper.combine("", ""), reportDash);
        ResultListFragment resultListFragment = new ResultListFragment();
        resultListFragment.setArguments(bundle);
        return resultListFragment;
    }

    /**
     * 获取列表数据量
     */
    public int getListSize() {
        // Returns 0 before initData has created the adapter.
        if (adapter != null) {
            return adapter.getItemCount();
        }
        return 0;
    }


    @Override
    public void initData() {
        // The arguments must not be null. A fragment created without newInstance fails on the
        // getInt call below.
        Bundle bundle = getArguments();
        mode = bundle.getInt(StringHelper.combine("", ""));
        pageKey = StringHelper.combine("", "");// 设置pageKey
        // 设置适配器
        adapter = new TradeOrderAdapter(getActivity(), recyclerView,
                bundle.getInt(StringHelper.combine("", "")),
                bundle.getInt(StringHelper.combine("", "")),
                mode);



        // The adapter is attached before the list is made visible, so the list never shows without
        // one.
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Each subscription goes through addSubscription, so its lifetime follows the base class's
     * subscription handling.
     */
    @Override
    public void onRetry() {
        // RxBus
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Bundle.class)
                .q(AndroidSchedulers.mainThread()).u(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle object) {
                        try {

                            // Events that arrive while the page is not visible are dropped, not
                            // queued.
                            if (isPageVisible()) {
                                refreshEmptyView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        //数据删除刷新
        addSubscription(RxBus.getInstance().toStickyObservable(StringHelper.combine("", ""), Bundle.class)
                .q(AndroidSchedulers.mainThread()).u(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle object) {
                        try {

                            if (object != null && isPageVisible()) {

                                // A removal is skipped while the list is loading or refreshing, so
                                // positions do not shift mid-load. A skipped removal is not
                                // retried here.
                                if (recyclerView != null && !recyclerView.isLoading && !recyclerView.isRefreshing) {

                                    if (adapter != null) {
                                        // Bundle.getInt returns 0 for a missing key, so a bundle
                                        // without the position removes row 0.
                                        adapter.onItemRemoved(object.getInt(StringHelper.combine("", "")));
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        //数据更新刷新
        addSubscription(RxBus.getInstance().toStickyObservable(StringHelper.combine("", ""), Bundle.class)
                .q(AndroidSchedulers.mainThread()).u(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle object) {
                        try {

                            if (object != null && isPageVisible()) {

                                // As with removal, a bundle without the position updates row 0.
                                notifyItemChanged(object.getInt(StringHelper.combine("", "")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }


    @Override
    public void initAdapter() {
        // Sets the empty-state title from the onioncooperation string resource.
        emptyTitleView.setText(AppResources.getAppString(R.string.onioncooperation));
    }


}
