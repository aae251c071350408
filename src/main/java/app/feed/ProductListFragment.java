/*
 * Shows a paged list of ImplyCorporation records in a TradeListAdapter, fetched through ApiClient,
 * with empty, error and loading views and a SmartRefreshLayout load-more footer. onCreate reads
 * listType from the arguments, initViews binds the views, and initData builds the adapter and
 * calls loadPage. loadPage picks sendCodeRequest or submitEvent by listType, and its callbacks
 * route to showResult or showEmptyOrError, which share page and loadMode. While the fragment is
 * resumed and shown, a one-shot Timer task calls loadData, which reschedules itself after each
 * reply, so new rows are polled about every two seconds and inserted at the top.
 */
package app.feed;

import app.trade.page.TradeUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;

import functional.ThrowingConsumer;

import app.api2.ApiClient;
import app.base3.RequestHelper;
import app.campaign2.CampaignTracker;
import app.text2.StringHelper;
import app.log2.LogUtil;
import app.trades.TradeListAdapter;
import app.ui.base.BaseFragment;

import app.network.NetworkUtil;

import app.bus.RxBus;

import run.container.operator.simple.AdvocateGirlfriend;
import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

import status.nor.legal.hot.ImplyCorporation;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 列表界面
 */

public class ProductListFragment extends BaseFragment implements OnLoadMoreListener {
    public AdvocateGirlfriend listView;
    public TradeListAdapter adapter;
    /**
     * firstPage is what showEmptyOrError compares page against to choose the full-screen error
     * view over a message; page only grows past it when a non-special list returns a full page of
     * 10.
     */
    public int firstPage = 1;
    public int page = firstPage;    //页数索引，默认第一页
    public int loadMode = 1;//1：将数据覆盖原列表，2：数据接替原列表
    public TextView emptyTitle;
    public WonderfulSake netErrorLayout;

    public boolean loading = false;//是否正在加载数据
    public AssociateEffort loadingLayout;//加载中的view
    public SmartRefreshLayout refreshLayout;
    public View emptyView;
    public String region = "";
    /**
     * initData sets both bounds to the same formatted current date, and only submitEvent sends
     * them.
     */
    public String endDate = "";
    public String startDate = "";
    public ApiClient repository; //当前数据源
    /**
     * Built with the same StringHelper.combine("", "") call that every listType check compares
     * against, so a fragment whose arguments lack the key keeps the special branch.
     */
    public String listType = StringHelper.combine("", "");
    /**
     * refreshTask is the single pending poll; timer is cancelled and nulled in onDestroy, after
     * which a startTimer call throws inside its try and is only logged.
     */
    public TimerTask refreshTask;
    public Timer timer = new Timer();

    /**
     * Stores listType in the arguments under the same combined key that onCreate reads it back
     * with.
     */
    public synchronized static ProductListFragment newInstance(String listType) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.combine("", ""), listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        listView = (AdvocateGirlfriend) rootView.findViewById(R.id.list_view);
        emptyTitle = (TextView) rootView.findViewById(R.id.empty_title);
        netErrorLayout = (WonderfulSake) rootView.findViewById(R.id.net_error_layout);
        loadingLayout = (AssociateEffort) rootView.findViewById(R.id.animLayout);
        emptyView = rootView.findViewById(R.id.rl_empty);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_root);
        //网络错误数据加载按钮
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showLoading hides this error layout, shows the loading animation and calls
                // loadPage, but does nothing while NetworkUtil.isConnected() is false.
                showLoading();
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Default empty-state text; showResult replaces it with another string when
        // CampaignTracker.isNoneMarked() is true.
        emptyTitle.setText(QuiteRepresent.getAppString(R.string.fifthbunch));
        loadingLayout.setImageSrc(R.mipmap.affairdisappear);
    }

    @Override
    public void initData() {
        // endDate is set before startDate from separate Calendar reads, and both are formatted by
        // TradeUtil.formatDate.
        endDate = TradeUtil.formatDate(Calendar.getInstance().getTime());
        startDate = TradeUtil.formatDate(Calendar.getInstance().getTime());
        //初始化数据源
        repository = new ApiClient(getActivity());
        adapter = new TradeListAdapter(getActivity(), new ArrayList<>());
        listView.setAdapter(adapter);
        //设置上拉加载屏蔽下拉刷新
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(QuiteRepresent.getApp()));
        // The special list type is shown read-only and without a load-more footer; other types
        // register this fragment as the load-more listener, so onLoadMore only fires for them.
        if (listType.equals(StringHelper.combine("", ""))) {
            listView.setTouchAble(false);
            refreshLayout.setEnableLoadMore(false);
        } else {
            listView.setTouchAble(true);
            refreshLayout.setOnLoadMoreListener(this);
        }
        loadPage();
    }

    //订阅事件
    @Override
    public void onRetry() {
        // A true Boolean on this bus key reloads only when the adapter is still empty, so a list
        // that already shows rows is not reset.
        addSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""),
                Boolean.class)
                .q(AndroidSchedulers.mainThread())
                .u(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        try {
                            if (aBoolean) {
                                if (adapter != null && adapter.getItemCount() <= 0) {
                                    showLoading();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // Any Bundle on this key triggers the same empty-list reload; its contents are ignored.
        addSubscription(RxBus.getDefault().toObservable(StringHelper.combine("", ""),
                Bundle.class)
                .q(AndroidSchedulers.mainThread())
                .u(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) {
                        try {
                            if (adapter != null && adapter.getItemCount() <= 0) {
                                showLoading();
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
        // Without arguments listType keeps its field default and the fragment behaves as the
        // special type.
        if (getArguments() != null) {
            listType = getArguments().getString(StringHelper.combine("", ""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are nulled so later callbacks skip them; the pending task is stopped before the
        // Timer itself is cancelled.
        if (listView != null) {
            listView.clearOnScrollListeners();
            listView = null;
        }
        if (refreshLayout != null) refreshLayout = null;
        //停止定时器
        stopTimer();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Polling follows visibility: showing the fragment schedules a poll in two seconds, hiding
        // it cancels the pending one.
        if (!hidden) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // loadMode stays 2 until refresh() sets it back, so every later result is appended while
        // the adapter has rows.
        loadMode = 2;
        // Closes the footer animation after 500 ms whatever the request outcome.
        this.refreshLayout.finishLoadMore(500);
        if (!NetworkUtil.isConnected()) {
            // An empty message means that on pages past the first showEmptyOrError returns
            // silently; on the first page it shows the error layout.
            showEmptyOrError("");
            return;
        }
        loadPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Becoming visible with an empty adapter starts a load; the null check covers calls
            // made before initData has built the adapter.
            if (!NetworkUtil.isNetworkAvailable()) return;
            if (adapter != null && adapter.getItemCount() <= 0) {
                showLoading();
            }
        }
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        // Cancelling only the task leaves the shared Timer usable for the next startTimer.
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * 显示加载数据动画，重试按钮点击调用
     */
    public void showLoading() {
        if (!NetworkUtil.isConnected()) return;
        if (netErrorLayout != null) netErrorLayout.setVisibility(View.GONE);
        if (loadingLayout != null) loadingLayout.setVisibility(View.VISIBLE);
        loadPage();
    }

    /**
     * 从第一页重新加载数据
     */
    public void refresh() {
        loadMode = 1;
        // Resetting page to firstPage together with loadMode 1 makes showResult replace the list
        // instead of appending to it.
        page = firstPage;
        if (netErrorLayout != null) netErrorLayout.setVisibility(View.GONE);
        if (emptyTitle != null) emptyTitle.setVisibility(View.GONE);
        loadPage();
    }

    /**
     * 开启定时器
     */
    public void startTimer() {
        try {
            // Cancelling any earlier task first keeps at most one poll pending, since loadData's
            // callbacks call back into this method.
            stopTimer();
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    loadData();
                }
            };
            // A one-shot delay of 2000 ms; repetition comes only from loadData rescheduling, so
            // one slow reply delays the next poll.
            timer.schedule(refreshTask, 2000);
        } catch (Exception e) {
            LogUtil.errorTrace(StringHelper.combine("", ""), e);
        }
    }

    /**
     * 请求数据
     */
    public final void loadPage() {
        if (!NetworkUtil.isNetworkAvailable()) {
            showEmptyOrError("");
            return;
        }
        // region is taken before the dataLoaded check, so it is updated even when the request is
        // skipped.
        this.region = CampaignTracker.getSelectedSummary();
        //数据未加载完成时不请求
        if (!CampaignTracker.dataLoaded) {
            return;
        }
        loading = true;
        //数据源为null重新初始化
        if (repository == null) repository = new ApiClient(getActivity());
        // The special type requests only by page number; other types also send region and the date
        // bounds.
        if (listType.equals(StringHelper.combine("", ""))) {
            repository.sendCodeRequest(page, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    try {
                        ImplyCorporation abc = RequestHelper.gson.fromJson(o.toString(), ImplyCorporation.class);
                        showResult(abc);
                    } catch (Exception e) {
                    }
                    // Parse or display exceptions are caught, so loading is reset to false either
                    // way.
                    loading = false;
                }

                @Override
                public void onFailure(String code, String msg) {
                    loading = false;
                    showEmptyOrError(msg);
                }
            });
        } else {
            repository.submitEvent(page, this.region, endDate, startDate, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    try {
                        ImplyCorporation abc = RequestHelper.gson.fromJson(o.toString(), ImplyCorporation.class);
                        showResult(abc);
                    } catch (Exception e) {
                    }
                    loading = false;
                }

                @Override
                public void onFailure(String code, String msg) {
                    loading = false;
                    showEmptyOrError(msg);
                }
            });
        }
    }

    /**
     * 显示数据
     */
    public final void showResult(ImplyCorporation abc) {
        // Empty data only changes the empty-state text here; whether the empty view shows is
        // decided below from the adapter count.
        List<ImplyCorporation.DataBeanX.DataBean> dataBeans = abc.getData().getData();
        if (dataBeans == null || dataBeans.size() == 0) {
            if (CampaignTracker.isNoneMarked()) {
                emptyTitle.setText(QuiteRepresent.getAppString(R.string.menuselect));
            } else {
                emptyTitle.setText(QuiteRepresent.getAppString(R.string.fifthbunch));
            }
        }
        //列表中数据已加载，且将要加载更多或者刷新
        if (adapter.getItemCount() > 0 && loadMode != 1) {
            adapter.addNewItems(dataBeans);
            refreshLayout.setEnableLoadMore(true);
        } else {
            if (listType.equals(StringHelper.combine("", ""))) {
                // The special type keeps at most two rows: a reply of 5 shows the first 2, a reply
                // of 2 shows both.
                if (dataBeans.size() > 2) {
                    ArrayList<ImplyCorporation.DataBeanX.DataBean> list = new ArrayList<>();
                    list.add(dataBeans.get(0));
                    list.add(dataBeans.get(1));
                    adapter.setItems(list);
                } else {
                    adapter.setItems(dataBeans);
                }
            } else {
                adapter.setItems(dataBeans);
            }
            if (adapter.getItemCount() < 1) {
                emptyView.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                emptyTitle.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(false);
            } else {
                emptyView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                // Only a non-empty special list starts polling here; onResume and onHiddenChanged
                // start it for every type.
                if (listType.equals(StringHelper.combine("", ""))) {
                    //开启定时刷新
                    startTimer();
                }
            }
        }
        // A reply under 10 rows is treated as the last page. Example: page 1 returns 10 rows, page
        // becomes 2 and the next load-more asks for it; if page 2 returns 7 rows, load-more is
        // disabled and page stays 2.
        if (dataBeans.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            if (!listType.equals(StringHelper.combine("", ""))) {
                page++;
            }
        }
    }

    /**
     * 显示无数据或者网络错误界面
     *
     * @param code 错误信息
     */
    public final void showEmptyOrError(String code) {
        // The special list never advances page, so all its errors take this full-screen branch,
        // which also shows RemoteConfig's currentListUrl in the error layout.
        if (page == firstPage) {
            if (netErrorLayout != null) {
                netErrorLayout.setTextValue2(RemoteConfig.getInstance().currentListUrl);
                netErrorLayout.setVisibility(View.VISIBLE);
            }
            emptyView.setVisibility(View.VISIBLE);
            emptyTitle.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
        } else {
            //数据加载不提示
            if (!isResumed() || !isVisible() || getActivity() == null || "".equals(code))
                return;
            //提示错误
            showLoading2(code);
        }
    }

    /**
     * 定时刷新最新数据
     */
    public final void loadData() {
        // Runs on the Timer thread; it repeats loadPage's network and dataLoaded checks but always
        // calls sendCodeRequest with the current page, whatever listType is.
        if (!NetworkUtil.isNetworkAvailable()) return;
        this.region = CampaignTracker.getSelectedSummary();
        if (!CampaignTracker.dataLoaded) {
            return;
        }
        loading = true;
        //数据源为null重新初始化
        if (repository == null) repository = new ApiClient(getActivity());
        repository.sendCodeRequest(page, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    ImplyCorporation abc = RequestHelper.gson.fromJson(o.toString(), ImplyCorporation.class);
                    insertTopData(abc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loading = false;
                // Both success and failure schedule the next poll, so polling continues until
                // stopTimer or onDestroy.
                startTimer();
            }

            @Override
            public void onFailure(String code, String msg) {
                loading = false;
                startTimer();
            }
        });
    }

    /**
     * 刷新最新数据
     */
    public final void insertTopData(ImplyCorporation abc) {
        List<ImplyCorporation.DataBeanX.DataBean> dataBeans = abc.getData().getData();
        // Other list types ignore poll results; an empty reply leaves the list and scroll position
        // unchanged.
        if (listType.equals(StringHelper.combine("", ""))) {
            if (dataBeans.size() > 0) {
                if (dataBeans.size() > 2) {
                    ArrayList<ImplyCorporation.DataBeanX.DataBean> list = new ArrayList<>();
                    list.add(dataBeans.get(0));
                    list.add(dataBeans.get(1));
                    // Like showResult's replace branch, at most the first two new rows are
                    // inserted before scrolling to the top.
                    adapter.insertLatest(list);
                } else {
                    adapter.insertLatest(dataBeans);
                }
                listView.scrollToPosition(0);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pieprofit;
    }
}
