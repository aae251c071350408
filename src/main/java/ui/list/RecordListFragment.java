/*
 * Shows the reminder records for one selected date and filters them locally. initViews wires the
 * views, a DateFilterController header and an EventAdapter, then calls reload. reload calls
 * fetchData, which asks ApiService for the day in filter's time. On success updateList stores the
 * records and shows either the list or an empty state; on failure it shows the network error
 * layout. The header's listener builds label choices from the stored records, and applyFilter
 * narrows them through filterRecords without fetching again. Bus events, visibility changes and
 * the error layout's click listener call retryLoad or reload when the list is empty or failed.
 */
package ui.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.calendar4.EventAdapter;
import app.network2.ApiService;
import app.ui.base.BaseFragment;
import bus.MessageBus;
import app.cache.ReminderRecord;
import app.calendar.DateFilterController;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import network.NetworkUtil;
import app.parse.ItemParser;
import scheduler.UiScheduler;
import app.signin.SignInHelper;
import app.text2.StringHelper;
import subscriber.BusSubscriber;

import run.feeling.analyst.WonderfulSake;

import scheme.sugar.hello.helpful.AssociateEffort;

/**
 * 提醒记录列表
 */
public class RecordListFragment extends BaseFragment implements OnLoadMoreListener {


    /**
     * 下拉刷新
     */
    public SmartRefreshLayout refreshLayout;

    /**
     * 底部空白
     */
    public View emptyView;

    /**
     * 底部标题
     */
    public View emptyTitleView;

    public WonderfulSake netErrorLayout;

    public ImageView filterIcon;

    //加载动画
    public AssociateEffort animLayout;


    //头部日期
    public DateFilterController calendarHeader;

    //列表
    public RecyclerView recyclerView;

    public EventAdapter recordAdapter;

    /**
     * Only its time is used here: set to today in initViews, changed by onDateChanged, and read by
     * fetchData; applyFilter works on the filter passed to it instead.
     */
    public ReminderRecord filter = new ReminderRecord();

    /**
     * Last full, unfiltered fetch result. filterRecords and getCurrentFilter read it; a network
     * error replaces it with an empty list, so later filtering yields nothing.
     */
    public List<ItemParser.Item> records;

    public static RecordListFragment newInstance() {
        return new RecordListFragment();
    }

    public RecordListFragment() {

    }

    public final void applyFilter(ReminderRecord filter) {
        // While the error layout is visible there is nothing valid to filter, so the call is
        // ignored.
        if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
            //网络错误时无法过滤
            return;
        }

        // A null or empty filter restores the full stored list; updateList also dismisses the
        // header's filter dialog.
        if (filter == null || filter.isEmpty()) {
            filterIcon.setImageResource(R.mipmap.shipmechanism);
            updateList(records, false);
            return;
        }

        filterIcon.setImageResource(R.mipmap.shipmechanism);

        // Returns null when no records are stored; the adapter receives that value as is.
        List<ItemParser.Item> filterResult = filterRecords(filter);

        recordAdapter.setEvents(filterResult);
        // An empty result shows the empty view with its title and hides both the loading animation
        // and the error layout.
        if (recordAdapter.getItemCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            animLayout.setVisibility(View.GONE);
            emptyTitleView.setVisibility(View.VISIBLE);
            netErrorLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            animLayout.setVisibility(View.GONE);
        }
    }

    public final void updateList(List<ItemParser.Item> records, boolean networkError) {
        // The error branch also hides the empty title so that only the error message is visible
        // inside the empty view.
        if (networkError) {
            emptyView.setVisibility(View.VISIBLE);
            animLayout.setVisibility(View.GONE);
            emptyTitleView.setVisibility(View.GONE);
            netErrorLayout.setTextValue2(RemoteConfig.getInstance().errorTip);
            netErrorLayout.setVisibility(View.VISIBLE);

            this.records = new ArrayList<>();

            if (recordAdapter != null) {
                recordAdapter.setEvents(this.records);
                recordAdapter.notifyDataSetChanged();
            }
            return;
        }

        // recordAdapter is created in initViews; before that, a successful result is dropped
        // without being stored in records.
        if (recordAdapter == null) return;
        this.records = records;
        recordAdapter.setEvents(records);
        // A fresh fetch closes any open filter dialog, because its choices were built from the
        // previous records.
        calendarHeader.dismissFilterDialog();
        if (recordAdapter.getItemCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyTitleView.setVisibility(View.VISIBLE);
            animLayout.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            animLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.similarinvolved;
    }

    @Override
    public void initViews() {
        this.refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_root);
        this.emptyView = rootView.findViewById(R.id.rl_empty);
        this.emptyTitleView = rootView.findViewById(R.id.emptyTitle);
        this.netErrorLayout = (WonderfulSake) rootView.findViewById(R.id.net_error_layout);
        this.animLayout = (AssociateEffort) rootView.findViewById(R.id.animLayout);
        this.filterIcon = (ImageView) rootView.findViewById(R.id.iv_filter);

        this.calendarHeader = new DateFilterController(
                rootView.findViewById(R.id.rl_head),
                rootView.findViewById(R.id.view_calendar),
                getActivity()
        );

        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_content);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recordAdapter = new EventAdapter(getActivity());
        this.recyclerView.setAdapter(recordAdapter);

        // Tapping the error layout goes through retryLoad, which does nothing without a network
        // connection.
        this.netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });

        //暂时不能刷新
        this.refreshLayout.setEnableRefresh(false);

        //不允许加载更多
        this.refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(QuiteRepresent.getApp()));

        // Filter and header both start at the current date, so the first fetch loads today's
        // records.
        filter.setTime(Calendar.getInstance());
        calendarHeader.setSelectedDate(Calendar.getInstance());
        this.calendarHeader.setListener(new DateFilterController.DateFilterListener() {
            @Override
            public ReminderRecord getCurrentFilter() {
                // Labels are the distinct non-empty item urls in the stored records; for example,
                // urls A, A and an empty one give a single label A. The labels null check covers a
                // record that has had no label added yet.
                if (records == null || records.isEmpty()) {
                    return null;
                }

                ReminderRecord result = new ReminderRecord();
                for (ItemParser.Item item : records) {
                    if (item == null) continue;
                    if (TextUtils.isEmpty(item.url)) continue;
                    if (result.labels != null && result.labels.contains(item.url)) continue;
                    result.addLabel(item.url);
                }

                return result;
            }

            @Override
            public void onFilterApplied(ReminderRecord filter) {
                applyFilter(filter);
            }

            @Override
            public void onDateChanged(Calendar calendar) {
                // Shows the loading animation inside the empty view while the new date loads.
                emptyView.setVisibility(View.VISIBLE);
                animLayout.setVisibility(View.VISIBLE);
                emptyTitleView.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);

                // The time must be set before reload, because fetchData reads
                // filter.getTimeMillis.
                filter.setTime(calendar);
                reload();
                filterIcon.setImageResource(R.mipmap.shipmechanism);
            }
        });

        //加载记录
        this.reload();
    }

    @Override
    public void registerEvents() {
        // On a true Boolean bus event, an empty list is loaded again; exceptions are printed so
        // the subscription keeps running.
        addSubscription(MessageBus.getInstance().observe(StringHelper.combine("", ""), Boolean.class)
                .q(UiScheduler.get()).u(new BusSubscriber<Boolean>() {
                    @Override
                    public void onEvent(Boolean value) {
                        try {
                            if (value) {
                                if (recordAdapter != null && recordAdapter.getItemCount() <= 0) {
                                    retryLoad();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // A Bundle bus event retries only when the last fetch failed, which is when the error
        // layout is visible.
        addSubscription(MessageBus.getInstance().observe(StringHelper.combine("", ""), Bundle.class)
                .q(UiScheduler.get()).u(new BusSubscriber<Bundle>() {
                    @Override
                    public void onEvent(Bundle bundle) {
                        try {
                            LinearLayout errorLayout = netErrorLayout;
                            if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                                retryLoad();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Scroll listeners are removed before the reference is dropped; the other view fields keep
        // their values.
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView = null;
        }

        if (refreshLayout != null) {
            refreshLayout = null;
        }
    }

    /**
     * Set to true by reload and back to false at the start of onLoadMore.
     */
    public boolean loading = false;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loading = false;

        // Without a network connection, no fetch is made.
        if (!NetworkUtil.checkNetwork()) {
            return;
        }

        // Fetches the same date again and stops the footer animation after 500 ms.
        fetchData();
        this.refreshLayout.finishLoadMore(500);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Claims task reward 55 only while the fragment is visible, GTConfig's status is 1 and its
        // handled flag is false; setUserVisibleHint repeats the same check.
        if (this.getUserVisibleHint() && GTConfig.instance().getStatus() == 1 && !GTConfig.instance().handled) {
            SignInHelper.claimTaskReward(getActivity(), StringHelper.combine("", ""), 55);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // An empty view that is showing means the list is empty, still loading or failed, so
            // becoming visible with a connection fetches again; the null check covers calls made
            // before initViews.
            if (NetworkUtil.isConnected()) {
                if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                    reload();
                }
            }
            if (GTConfig.instance().getStatus() == 1 && !GTConfig.instance().handled) {
                SignInHelper.claimTaskReward(getActivity(), StringHelper.combine("", ""), 55);
            }
        }
    }

    public void reload() {
        // The null checks let reload run even if views are not yet bound; it hides the error and
        // the empty title before fetching.
        loading = true;
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }

        if (emptyTitleView != null) {
            emptyTitleView.setVisibility(View.GONE);
        }

        fetchData();
    }

    @Override
    public void initData() {

    }

    public final void fetchData() {
        ApiService exeRequest2 = new ApiService();
        // Each call builds a new ApiService and requests items for the filter's time in
        // milliseconds.
        exeRequest2.fetchItems(getActivity(), filter.getTimeMillis(), new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    // If obj is not a List, or updateList throws, the exception is swallowed and
                    // the screen stays as it was.
                    List<ItemParser.Item> records = (List<ItemParser.Item>) obj;
                    updateList(records, false);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(String code, String msg) {
                updateList(null, true);
            }
        });
    }

    public List<ItemParser.Item> filterRecords(ReminderRecord filter) {
        // Returns null, not an empty list, when there are no stored records.
        if (records == null || records.isEmpty()) {
            return null;
        }

        List<ItemParser.Item> result = new ArrayList<>();
        for (ItemParser.Item item : records) {
            if (item == null) continue;

            // With labels selected, only items whose url is one of them pass.
            if (filter.labels != null && !filter.labels.isEmpty()) {
                //按标签过滤
                if (!filter.labels.contains(item.url)) {
                    continue;
                }
            }

            //按照项过滤
            String values = filter.text;
            // A text equal to the first combine result keeps only named items without a tag, the
            // else-if keeps named items with a tag, and any other text applies no text rule.
            if (StringHelper.combine("", "").equals(values)) {
                if (!item.hasName() || !TextUtils.isEmpty(item.tag)) {
                    continue;
                }
            } else if (StringHelper.combine("", "").equals(values)) {
                if (!item.hasName() || TextUtils.isEmpty(item.tag)) {
                    continue;
                }
            }

            //按照媒体过滤
            if (filter.categories != null && !filter.categories.isEmpty()) {
                // If categories contain the combine marker, items ranked above 3 always pass and
                // lower ranks must be listed. For example, with the marker and "2" selected, rank
                // 5 and rank 2 pass but rank 1 is dropped. Without the marker, an item's rank must
                // be listed.
                if (filter.categories.contains(StringHelper.combine("", ""))) {
                    if (item.rank <= 3 && !filter.categories.contains(String.valueOf(item.rank))) {
                        continue;
                    }
                } else {
                    if (!filter.categories.contains(String.valueOf(item.rank))) {
                        continue;
                    }
                }
            }

            //按照项过滤
            if (filter.items != null && !filter.items.isEmpty()) {
                // && binds tighter than ||, so an item is dropped if it has a name, a label or a
                // code and the marker tested next to that property is missing from items.
                if (!filter.items.contains(StringHelper.combine("", "")) && item.hasName()
                        || !filter.items.contains(StringHelper.combine("", "")) && item.hasLabel()
                        || !filter.items.contains(StringHelper.combine("", "")) && item.hasCode()) {
                    continue;
                }
            }
            result.add(item);
        }

        return result;
    }

    public void retryLoad() {
        // Without a network connection, the error state is left unchanged; otherwise it is
        // replaced by the loading animation before reload.
        if (!NetworkUtil.checkNetwork()) {
            return;
        }
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.GONE);
        }
        if (animLayout != null) {
            animLayout.setVisibility(View.VISIBLE);
        }
        reload();
    }
}
