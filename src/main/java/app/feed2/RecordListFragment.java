/*
 * Shows a paged list of records or reports fetched from the server, with pull-to-refresh and
 * load-more on a custom list view. The list type comes from the fragment arguments and chooses
 * which ApiClient request loadPage sends. Each response is parsed into a FrustrationScholarship
 * and handed to applyResult, which either replaces or appends the adapter contents and moves the
 * page counter forward. Failures go to showError. The list, empty view, network error view and
 * animation view are shown and hidden as a group, and two RxBus events can start a reload while
 * the error view is showing.
 */
package app.feed2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api2.ApiClient;

import app.ui.base.BaseFragment;

import bus.RxBus;

import app.callback4.RemoteConfig;
import callback.ResultCallback;

import ui.distribution.DistributeAdapter;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.Calendar;

import app.json.JsonUtils;

import network.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import poor.constitutional.theme.apple.ReporterLiterature;

import run.feeling.analyst.WonderfulSake;

import app.scheduler2.AndroidSchedulers;

import scheme.sugar.hello.helpful.AssociateEffort;

import app.text2.StringHelper;

import app.trade.page.TradeUtil;

public class RecordListFragment extends BaseFragment  implements ReporterLiterature.LoadListener {

    public ReporterLiterature listView;
    public DistributeAdapter adapter;

    public ApiClient apiClient;

    /**
     * Pages are counted from firstPage. currentPage is the next page to request and only moves
     * forward in applyResult after a full page.
     */
    public int firstPage = 1;
    public int currentPage = firstPage;

    public AssociateEffort animView;
    public WonderfulSake netErrorView;
    public View emptyLayout;
    public TextView titleView;

    public boolean enableRefresh = true;
    public boolean enableLoadMore = true;
    // 1 = refresh, 2 = load more
    public int loadMode = 1;

    public boolean isLoading = false;

    /**
     * Stores the list type in the arguments bundle, and the overridden setArguments reads it back
     * into listType right away.
     */
    public static synchronized RecordListFragment newInstance(int listType) {
        RecordListFragment fragment = new RecordListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(StringHelper.combine("", ""), listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.greatprovince;
    }

    /**
     * Only turns load-more off: passing true for loadMore leaves the list view unchanged. The
     * refresh flag is stored and later read in onRefresh.
     */
    public void setLoadOptions(boolean loadMore, boolean refresh) {
        enableLoadMore = loadMore;
        enableRefresh = refresh;

        if (listView != null) {
            if (!loadMore) {
                listView.setLoadingMoreEnabled(loadMore);
                listView.reset();
            }
        }
    }

    /**
     * Requests currentPage only when the adapter returns an item for the last index, and offline
     * it goes to showError, which on a page after the first marks the list as having no more.
     */
    @Override
    public void onLoadMore() {
        loadMode = 2;
        if (!NetworkUtil.isConnected()) {
            showError("");
        } else {
            try {
                DistributeAdapter adp = adapter;
                if (adp.getItem(adp.getItemCount() - 1) != null) {
                    loadPage(currentPage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs rootView to be inflated already. The final setLoadOptions call applies any flags that
     * were set before the views existed.
     */
    @Override
    public void initViews() {
        listView = (ReporterLiterature) rootView.findViewById(R.id.list_view);
        emptyLayout = rootView.findViewById(R.id.empty_title_layout);
        netErrorView = (WonderfulSake)rootView.findViewById(R.id.net_error_layout);

        animView = (AssociateEffort)rootView.findViewById(R.id.anim_view);
        animView.setImageSrc(R.mipmap.positivedealer);
        netErrorView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload(v);
            }
        });

        titleView = (TextView) rootView.findViewById(R.id.empty_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);

        setLoadOptions(enableLoadMore, enableRefresh);
    }

    /**
     * The adapter is built with listType, so the arguments must already be set. The final
     * setFilter call scrolls to the top and puts the list into its refreshing state.
     */
    @Override
    public void initData() {
        calendar = Calendar.getInstance();
        String dateStr =  TradeUtil.formatDate(calendar.getTime());
        this.dateText = dateStr;

        apiClient = new ApiClient(getActivity());
        adapter = new DistributeAdapter(getActivity(), listView, listType);

        listView.setAdapter(adapter);

        listView.setLoadingListener(this);
        listView.reset();

        // setFilter stores its first argument in typeFilter and its second in dateFilter, so here
        // typeFilter becomes the range from formatDateRange(2) and dateFilter becomes today's date
        // string.
        String dateFilter = TradeUtil.formatDateRange(2);
        setFilter(dateFilter, dateStr);
    }

    /**
     * Both subscriptions start a reload only while the network error view is visible, and the
     * Boolean one also needs a true value. A null Boolean fails on unboxing, and the catch block
     * prints that exception.
     */
    @Override
    public void registerEvents() {
        addSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean needRefresh) {
                        try {
                            if (needRefresh) {
                                if (netErrorView != null && netErrorView.getVisibility() == View.VISIBLE) {
                                    reload(netErrorView);
                                }
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

        addSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (netErrorView != null && netErrorView.getVisibility() == View.VISIBLE) {
                                reload(netErrorView);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            listView.onVisible();
        }
    }

    /**
     * Always restarts from the first page, so a failure here goes to the full-screen error branch
     * of showError. This check uses isAvailable while onLoadMore and reload use isConnected.
     */
    @Override
    public void onRefresh() {
        currentPage = firstPage;
        loadMode = 1;

        if (!NetworkUtil.isAvailable()) {
            showError("");
        } else {
            listView.setLoadMoreActive(false);
            if (!isLoading) {
                loadPage(currentPage);
            }

            if (!enableRefresh) {
                listView.setPullRefreshEnabled(false);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        listView.onVisible();
    }

    /**
     * Reads the list type back from the bundle; a null bundle would throw here.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        listType = bundle.getInt(StringHelper.combine("", ""));
    }

    /**
     * Does nothing while offline. Otherwise it swaps the error view for the animation and list and
     * puts the list into its refreshing state.
     */
    public void reload(View v) {
        if (!NetworkUtil.isConnected()) {
            return;
        }

        if (netErrorView != null) {
            netErrorView.setVisibility(View.GONE);
        }
        if (animView != null) {
            animView.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            listView.reset();
            listView.setRefreshing(true);
        }
    }

    public String typeFilter = "";
    public String dateFilter = "";
    public String dateText = "";
    public Calendar calendar;
    public int listType = 0;

    public void setFilter(String date, String priceRange) {
        typeFilter = date;
        dateFilter = priceRange;

        if (listView != null) {
            listView.scrollToPosition(0);
            listView.setRefreshing(true);
        }
    }

    /**
     * errMsg is not used. On the first page the list and empty views are hidden and the error view
     * shows RemoteConfig's currentPopupUrl text; on later pages only load-more ends and no more
     * pages are offered.
     */
    public final void showError(String errMsg) {
        if(currentPage == firstPage){
            listView.refreshComplete();
            listView.setNoMore(false);
            listView.setVisibility(View.GONE);

            if (netErrorView != null) {
                netErrorView.setTextValue2(RemoteConfig.getInstance().currentPopupUrl);
                netErrorView.setVisibility(View.VISIBLE);
            }
            emptyLayout.setVisibility(View.GONE);
            animView.setVisibility(View.GONE);

        }else{
            listView.loadMoreComplete();
            listView.setNoMore(true);
        }
    }

    /**
     * Appends only when the adapter already has rows and the request was a load-more; a refresh,
     * or an empty adapter, replaces the contents and updates the empty view.
     */
    public final void applyResult(FrustrationScholarship tradeList) {

        if (adapter.getItemCount() > 0 && loadMode != 1) {
            adapter.addItems(tradeList);
            listView.loadMoreComplete();
        } else {
            adapter.replaceItems(tradeList);
            listView.refreshComplete();

            if (adapter.getItemCount() < 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                netErrorView.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);

                listView.setVisibility(View.GONE);

            } else {
                emptyLayout.setVisibility(View.GONE);
                animView.setVisibility(View.GONE);
                netErrorView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        // A page of fewer than 10 items ends paging without moving currentPage. For example, page
        // 1 with 10 items sets currentPage to 2, and if page 2 then returns 4 items, they are
        // appended, no more pages are offered and currentPage stays 2.
        if (tradeList.getItemCount() < 10) {
            listView.setNoMore(true);
        } else {
            listView.setNoMore(false);
            currentPage++;
        }
    }

    public static void deliverResult(RecordListFragment host, FrustrationScholarship tradeList) {
        host.applyResult(tradeList);
    }

    public static void deliverError(RecordListFragment host, String msg) {
        host.showError(msg);
    }

    /**
     * Only list types 1 and 2 send a request; for any other type nothing is loaded and the list
     * stays in its refreshing state. Both branches pass typeFilter and dateFilter in that order.
     */
    public final void loadPage(int page) {
        if (listType == 1) {
            apiClient.submitRecord(hostActivity, page, "", typeFilter, dateFilter, new ResultCallback() {
                @Override
                public void onSuccess(Object responseObj) {
                    FrustrationScholarship tradeList = new FrustrationScholarship();

                    String jsonStr = responseObj.toString();

                    // A response that is not JSON-wrapped, or that fails to parse, still produces
                    // an empty tradeList, and applyResult then treats it as an empty result rather
                    // than an error.
                    if(JsonUtils.isJsonWrapped(jsonStr)) {
                        try {
                            JSONObject jsonObj = new JSONObject(responseObj.toString());
                            JSONArray jsonArray = jsonObj.optJSONArray(StringHelper.combine("", ""));
                            JsonUtils.addScholarshipStrings(tradeList, jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    RecordListFragment.deliverResult(RecordListFragment.this, tradeList);
                }

                @Override
                public void onFailure(String code, String msg) {
                    RecordListFragment.deliverError(RecordListFragment.this, msg);
                }
            });
        }else if (listType == 2) {
            apiClient.submitReport(hostActivity, page, typeFilter, dateFilter, new ResultCallback() {
                @Override
                public void onSuccess(Object responseObj) {
                    FrustrationScholarship tradeList = new FrustrationScholarship();

                    String jsonStr = responseObj.toString();

                    if(JsonUtils.isJsonWrapped(jsonStr)) {
                        try {
                            JSONObject jsonObj = new JSONObject(responseObj.toString());
                            JSONArray jsonArray = jsonObj.optJSONArray(StringHelper.combine("", ""));
                            JsonUtils.addScholarshipStrings(tradeList, jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    RecordListFragment.deliverResult(RecordListFragment.this, tradeList);
                }

                @Override
                public void onFailure(String code, String msg) {
                    RecordListFragment.deliverError(RecordListFragment.this, msg);
                }
            });
        }
    }
}
