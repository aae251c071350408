/*
 * Shows a paged list of history records for a chosen product filter and time, fetched through
 * ApiService. The first request only starts after the filter dialog reports a selection, because
 * requestHistory does nothing while filterId or timeStamp is zero. After that, a new date, the
 * network-error button or an RxBus event can also trigger a refresh. Each refresh resets pageIndex
 * and sets loadType to 1, and each load-more sets loadType to 2. showHistory uses both values to
 * decide between replacing and appending rows, and to advance pageIndex.
 */
package app.history3;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.network2.ApiService;

import bus.RxBus;

import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;

import decor.LineDividerDecoration;

import app.ui.select.ProductSelectDialog;

import expand.market.abuse.owner.QuiteRepresent;

import app.base.fragment.NetworkFragment;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import network.NetworkUtil;

import poor.constitutional.theme.apple.ReporterLiterature;

import app.base3.RequestHelper;

import run.would.poetry.within.HighwayCircumstance;

import scandal.negotiation.amazing.late.SupposedEven;

import scheduler.SchedulerProvider;

import status.already.statement.FinishBarrierActivity;

import app.text2.StringHelper;

import app.ui2.PenaltyAdapter;

import util.ColorUtil;

public class HistoryRecordFragment extends NetworkFragment implements ReporterLiterature.LoadListener {
    public TextView history_record_hint;
    public TextView productCountView;
    public RelativeLayout productLayout;

    public SupposedEven emptyView;
    public ReporterLiterature historyList;
    public PenaltyAdapter mediaAdapter;
    public ApiService historyRequester;
    public LinearLayoutManager layoutManager;
    public ProductSelectDialog filterDialog;


    public String defaultValue = StringHelper.combine("", "");

    /**
     * pageIndex is the next page to request; loadType is 1 for a refresh and 2 for a load-more;
     * timeStamp is in seconds; a zero filterId or timeStamp blocks every request; filterOrder
     * starts at 2 until the dialog replaces it.
     */
    public int pageIndex = 0, loadType = 1, timeStamp = 0, filterId = 0, filterOrder = 2;
    public String filterName = "";

    public List<HighwayCircumstance.DataBeanX.DataBean> mediaItems = new ArrayList<>();
    /**
     * The page a refresh restarts from; comparing pageIndex with it tells finishLoading and the
     * parse-error path whether the first page is being loaded.
     */
    public int initialPage = 0;


    public static  HistoryRecordFragment newInstance() {
        Bundle arguments = new Bundle();
        HistoryRecordFragment fragment = new HistoryRecordFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.seriouslytail;
    }

    @Override
    public void initViews() {
        // Defaults the query time to now in whole seconds, so only the filter is still missing
        // before a request can run.
        timeStamp = new Long(System.currentTimeMillis() / 1000).intValue();
        historyRequester = new ApiService();
    }

    @Override
    public void initData() {
        history_record_hint = (TextView) rootView.findViewById(R.id.history_record_hint);
        historyList = (ReporterLiterature) rootView.findViewById(R.id.xrHistoryContent);
        productCountView = (TextView) rootView.findViewById(R.id.tvHistoryProduct);
        productLayout = (RelativeLayout) rootView.findViewById(R.id.rlHistoryProduct);
        // Paging is driven only by reaching the end of the list; pull-to-refresh is off, so
        // refreshes come from the filter, date, retry or RxBus triggers.
        historyList.setLoadingMoreEnabled(true);
        historyList.setPullRefreshEnabled(false);

        emptyView = (SupposedEven) rootView.findViewById(R.id.noMessageLayout);

        layoutManager = new LinearLayoutManager(getActivity());
        historyList.setLayoutManager(layoutManager);

        LineDividerDecoration dividerItemDecoration = new LineDividerDecoration(hostActivity, 1);
        dividerItemDecoration.setDivider(ColorUtil.getDrawable(hostActivity, R.drawable.pacemethod));
        historyList.addItemDecoration(dividerItemDecoration);

        mediaAdapter = new PenaltyAdapter(getActivity(), mediaItems);
        historyList.setAdapter(mediaAdapter);
        historyList.setLoadingListener(this);
        historyList.reset();

        // Building the dialog is posted to the list's queue so it runs after this setup finishes;
        // the dialog's selection callback is what starts the first request.
        historyList.post(new Runnable() {
            @Override
            public void run() {
                showFilterDialog();
            }
        });

        // Offline, finishLoading settles the first page into the empty state; online, the empty
        // view stays up until a filter is chosen and data arrives.
        if (!NetworkUtil.isConnected()) {
            finishLoading("");
        } else {
            showEmptyState(false);
        }
    }

    @Override
    public void onRetry() {
        // Each Bundle event on this RxBus key triggers a refresh on the main thread; exceptions
        // from onRefresh are printed and swallowed inside accept so they do not reach the
        // subscriber.
        addSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(SchedulerProvider.mainThread())

                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            onRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != filterDialog) {
            filterDialog = null;
        }
    }

    @Override
    public void onRefresh() {
        // Without a network, shows the error view with a retry button and leaves the paging state
        // unchanged.
        if (!NetworkUtil.isAvailable()) {
            showNetworkError();
            return;
        }
        pageIndex = initialPage;
        loadType = 1;
        historyList.setRefreshing(false);
        requestHistory();
    }

    @Override
    public void onLoadMore() {
        // loadType is set before the connectivity check, so it stays 2 after an offline attempt
        // until the next refresh resets it.
        loadType = 2;
        if (!NetworkUtil.isConnected()) {
            finishLoading("");
            return;
        }
        requestHistory();
    }

    @Override
    public void onLoadEmpty() {
    }

    @Override
    public void onLoadError() {
    }

    public void onFilterClick(View view) {
        // showFilterDialog only builds the dialog, so it is rebuilt here if onDestroyView cleared
        // it, then shown if not already visible.
        if (null == filterDialog) {
            showFilterDialog();
        }
        if (!filterDialog.isShowing()) {
            filterDialog.show();
        }
    }



    /**
     * 设置后台筛选参数，重新请求数据
     */
    public void showFilterDialog() {
        // Each call replaces any earlier dialog; choosing a product stores the filter id, name and
        // order and restarts from the first page.
        filterDialog = new ProductSelectDialog(getActivity());
        filterDialog.setListener(new ProductSelectDialog.OnProductSelectListener() {
            @Override
            public void onProductSelected(int inFilterId, String inFilterName, int inFilterOrder) {
                filterId = inFilterId;
                filterName = inFilterName;
                filterOrder = inFilterOrder;
                onRefresh();
            }
        });
    }

    /**
     * 设置后台筛选参数，重新请求数据
     *
     * @param inDate
     */
    public void onDateSelected(Date inDate) {
        // Converts milliseconds to whole seconds, truncating, so 90,500 ms becomes 90; scrolling
        // to the top keeps the refreshed first page in view.
        timeStamp = Long.valueOf(inDate.getTime() / 1000).intValue();
        historyList.scrollToPosition(0);
        onRefresh();
    }
    public final void requestHistory() {
        // Without both a filter and a time, the list is settled instead so its loading indicator
        // stops.
        if (0 == filterId || 0 == timeStamp) {
            finishLoading("");
            return;
        }
        historyRequester.fetchRecords(hostActivity, filterId, timeStamp, pageIndex, filterOrder, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // Parsing and showHistory share one try block, so a malformed response or an
                    // error while binding it shows the empty state on the first page, or ends
                    // load-more on later pages.
                    HighwayCircumstance entity = RequestHelper.gson.fromJson(result.toString(), HighwayCircumstance.class);
                    showHistory(entity);
                } catch (Exception ex) {
                    if (pageIndex == initialPage) {
                        showEmptyState(true);
                    } else {
                        finishLoading("");
                    }
                }
            }
            @Override
            public void onFailure(String code, String desc) {

            }
        });
    }

    /**
     * 展示记录列表
     *
     * @param orderPage
     */
    public final void showHistory(HighwayCircumstance orderPage) {
        productCountView.setText("" + filterName);
        mediaItems = orderPage.getData().getData();
        // Rows are appended only for a load-more onto a non-empty adapter; a refresh, or a
        // load-more into an empty list, replaces all rows.
        if (mediaAdapter.getItemCount() > 0 && loadType != 1) {
            mediaAdapter.addItems(mediaItems);
            historyList.loadMoreComplete();

        } else {
            productLayout.setVisibility(View.VISIBLE);
            mediaAdapter.setItems(mediaItems);
            historyList.refreshComplete();
            // An empty first page also hides the host activity's totalLayout, so the fragment must
            // sit in a FinishBarrierActivity or the cast throws ClassCastException.
            if(mediaAdapter.getItemCount()<1){

                showEmptyState(true);
                ((FinishBarrierActivity)getActivity()).totalLayout.setVisibility(View.GONE);

            }else {
                productLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        //当前都展示了则取消
        if (pageIndex+1 >= orderPage.getData().getCount()) {
            historyList.setNoMore(true);
        } else  {
            historyList.setNoMore(false);
            pageIndex += 1;
        }
    }

    public final void finishLoading(String desc) {
        // On the first page, stops the refresh and shows the empty state; on later pages, ends
        // load-more and disables further paging.
        if (pageIndex == initialPage) {
            historyList.refreshComplete();
            historyList.setNoMore(false);
            showEmptyState(false);
        } else {
            historyList.loadMoreComplete();
            historyList.setNoMore(true);
        }

        if (isAdded() && !"".equals(desc)) {
            showMessage(desc);
        }
    }


    public final void showEmptyState(boolean validRequest) {
        // The null checks allow calls before initData binds the views; validRequest picks between
        // two titles, with true passed after a handled empty or unparsable response.
        if(emptyView!=null) {
            emptyView.setImageResource(R.mipmap.freshseed);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtnVisibility(View.GONE);
            if (validRequest) {
                emptyView.setEmptyTitle(QuiteRepresent.getAppString(R.string.electcompetitive));
            } else {
                emptyView.setEmptyTitle(QuiteRepresent.getAppString(R.string.exhibitionunusual));
            }
        }

        if(productLayout!=null){
            productLayout.setVisibility(View.GONE);
        }

    }



    public final void showNetworkError() {
        // The retry button reuses onRefresh, which repeats the network check; unlike
        // showEmptyState, the image and title are left as they were.
        if (null != emptyView && isAdded()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBtn(RemoteConfig.getInstance().currentSplashUrl, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefresh();
                }
            });

        }

        if(productLayout!=null){
            productLayout.setVisibility(View.GONE);
        }


    }
}
