/*
 * Shows a date's reminder items fetched from a remote service, narrows them with an in-memory
 * filter, and writes a chosen reminder option into the device calendar. A date change in the
 * header stores the time in filter and calls beginRefresh; the loading listener's onRefresh calls
 * fetchEvents, whose result goes through displayEvents, which copies descriptions of matching
 * upcoming calendar events onto the items before updateAdapter stores them in events and shows
 * either the list or the empty view. Filter changes run applyFilter and filterEvents against the
 * stored events with no new request. Tapping a row records selectedEvent and selectedPosition,
 * then routes through permission checks and dialogs to showTimePicker. The picked option then goes
 * through applyReminderTime to insertCalendarEvent or updateCalendarEvent.
 */
package calendar.event;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.bus.RxBus;
import app.cache.ReminderRecord;
import app.calendar.DateFilterController;
import app.calendar2.CalendarQuery;
import app.calendar4.EventAdapter;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import app.device2.DeviceHelper;
import app.mibelor.MibeLorDialog;
import app.network.NetworkUtil;
import app.network2.ApiService;
import app.parse.ItemParser;
import app.scheduler2.SchedulerProvider;
import app.signin.SignInHelper;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;
import app.widgets.DialogClickListener;

import com.base.common.CommonDialog2;
import com.base.common.GTConfig;
import com.libs.base.PermissionUtil;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import functional.ThrowingConsumer;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import loading.anim.view.layout.LoadingAnimLayout;

import status.error.view.NetErrorLayout;

import ui.common.res.text.AppStrings;
import ui.common.view.title.TitleBar;

import widget.list.refresh.recycler.RefreshRecyclerView;

public class CalendarReminderFragment extends BaseFragment {
    public TitleBar titleBar;
    public RefreshRecyclerView recyclerView;
    public DateFilterController calendarHeader;
    public View emptyView;
    /**
     * calendar选中时间
     */
    public ReminderRecord filter = new ReminderRecord();
    /**
     * Read from the fragment arguments in initViews; when true, the status bar placeholder is
     * resized to the real status bar height.
     */
    public boolean showStatusBar = false;
    public EventAdapter adapter;
    /**
     * Last list handed to updateAdapter; the source for filterEvents and for the header's label
     * list, and replaced by an empty list when a request fails.
     */
    public List<ItemParser.Item> events;
    public MibeLorDialog timePicker;
    public View statusView;
    public LoadingAnimLayout loadingLayout;
    public NetErrorLayout netErrorLayout;
    /**
     * Set true by beginRefresh and onRefresh and cleared by onLoadMore.
     */
    public boolean refreshPending = false;
    public CommonDialog2 permissionDialog;
    public CommonDialog2 settingsDialog;
    /**
     * Set on tap before any permission dialog, so showTimePicker and applyReminderTime act on the
     * tapped row even when they run later, after a permission grant.
     */
    public ItemParser.Item selectedEvent;
    public int selectedPosition;
    /**
     * True after applyFilter leaves no rows; onRefresh then ends the refresh at once instead of
     * calling fetchEvents.
     */
    public boolean emptyState = false;
    public View emptyTitleView;

    /**
     * 刷新事件
     */
    public void beginRefresh() {
        // Shows the refresh indicator and marks a refresh as pending; callers use this after
        // changing filter or hiding the error view.
        recyclerView.setRefreshing(true);
        refreshPending = true;
    }

    /**
     * 选中日历显示内容
     *
     * @param filter 日历条件
     */
    public final void applyFilter(ReminderRecord filter) {
        // While the network error view is visible the filter is ignored, so filtering cannot
        // replace the error screen with stale rows.
        if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) return;
        // A non-empty filter is applied in memory; a null or empty filter restores the full stored
        // list through displayEvents, which re-annotates the items and calls updateAdapter.
        if (filter != null && !filter.isEmpty()) {
            // tmp is null when events is null or empty, and is passed to setEvents as it is.
            List<ItemParser.Item> tmp = filterEvents(filter);
            adapter.setEvents(tmp);
            // With no matching rows the empty view and its title are shown, load-more is turned
            // off, and emptyState is set so a pull to refresh does not fetch.
            if (adapter.getItemCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                emptyTitleView.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                emptyState = true;
                recyclerView.setLoadingMoreEnabled(false);
                recyclerView.setNoMore(true);
            } else {
                emptyView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                recyclerView.setLoadingMoreEnabled(true);
                recyclerView.setNoMore(true);
                emptyState = false;
            }
        } else {
            displayEvents(events, false);
        }
    }

    /**
     * 内容处理
     *
     * @param events  日期事件内容
     * @param isError 网络请求数据是否异常
     */
    public final void displayEvents(List<ItemParser.Item> events, boolean isError) {
        // The error branch shows the error layout with text from RemoteConfig and swaps events for
        // a new empty list, so later filters find nothing to show.
        if (isError) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            emptyTitleView.setVisibility(View.GONE);
            netErrorLayout.setTextValue2(RemoteConfig.getInstance().networkErrorText);
            netErrorLayout.setVisibility(View.VISIBLE);
            this.events = new ArrayList<>();
            final EventAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.setEvents(this.events);
                this.adapter.notifyDataSetChanged();
            }
        } else {
            // Without an adapter (views not built yet) the result is dropped.
            if (adapter == null) return;
            // tmp is the same list object that was passed in, so items are changed in place.
            List<ItemParser.Item> tmp = events;
            // For each upcoming device calendar event, the first item whose displayText equals the
            // event's location gets the event's description as kind. If two items share that text,
            // only the first is annotated. applyReminderTime matches items to calendar events in
            // the same way.
            for (CalendarQuery.CalendarEvent calendarEvent : CalendarQuery.queryUpcomingEvents(hostActivity)) {
                String location = calendarEvent.getLocation();
                for (int i = 0; i < tmp.size(); i++) {
                    ItemParser.Item item = tmp.get(i);
                    if (location != null && location.equals(item.displayText())) {
                        item.kind = calendarEvent.getDescription();
                        tmp.set(i, item);
                        break;
                    }
                }
            }
            updateAdapter(tmp);
        }
    }

    /**
     * 参照filter状态过滤信息
     *
     * @param record 日历过滤类型
     */
    public List<ItemParser.Item> filterEvents(final ReminderRecord record) {
        // Returns null rather than an empty list when there is nothing stored to filter.
        if (events == null || events.isEmpty()) return null;

        final List<ItemParser.Item> result = new ArrayList<>();
        for (ItemParser.Item item : events) {
            if (item == null) continue;
            // When labels are set, only items whose url is listed pass; for example, labels {a}
            // drops an item with url b.
            if (record.labels != null && !record.labels.isEmpty() && !record.labels.contains(item.url))
                continue;
            // When record.text equals the key built by StringHelper.combine, an item is kept only
            // if it has a name and an empty tag.
            if (StringHelper.combine("", "").equals(record.text)
                    ? !item.hasName() || !TextUtils.isEmpty(item.tag)
                    : StringHelper.combine("", "").equals(record.text) && (!item.hasName() || TextUtils.isEmpty(item.tag)))
                continue;

            // If categories holds the key, items ranked above 3 always pass and ranks up to 3 must
            // be listed. Otherwise the rank must be listed exactly. For example, with {key, "2"},
            // rank 2 passes, rank 1 is dropped and rank 5 passes.
            if (record.categories != null && !record.categories.isEmpty()) {
                if (record.categories.contains(StringHelper.combine("", ""))) {
                    if (item.rank <= 3 && !record.categories.contains(String.valueOf(item.rank)))
                        continue;
                } else {
                    if (!record.categories.contains(String.valueOf(item.rank))) continue;
                }
            }

            // If items is set but lacks the key, any item that has a name, a label or a code is
            // dropped. If it holds the key, every item passes this step.
            if (record.items != null && !record.items.isEmpty()) {
                if (!record.items.contains(StringHelper.combine("", "")) && item.hasName() ||
                        !record.items.contains(StringHelper.combine("", "")) && item.hasLabel() ||
                        !record.items.contains(StringHelper.combine("", "")) && item.hasCode())
                    continue;
            }

            result.add(item);
        }
        return result;
    }

    /**
     * 请求日历数据
     */
    public final void fetchEvents() {
        // Requests items for the time stored in filter; both callbacks end the refresh before
        // rendering.
        new ApiService().fetchItems(getActivity(), filter.getTimeMillis(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Any exception while rendering, including one from the unchecked list cast, is
                // handled like a failed request and shows the error screen.
                try {
                    recyclerView.refreshComplete();
                    displayEvents((List<ItemParser.Item>) result, false);
                } catch (Exception e) {
                    recyclerView.refreshComplete();
                    recyclerView.setNoMore(true);
                    displayEvents(null, true);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                recyclerView.refreshComplete();
                recyclerView.setNoMore(true);
                displayEvents(null, true);
            }
        });
    }

    /**
     * 判断日历控件是否展开
     *
     * @return true展开
     */
    public boolean isCalendarHeaderShown() {
        // Reports what calendarHeader.hideCalendarDialog() returns, and false when the header has
        // not been built yet.
        return calendarHeader != null && calendarHeader.hideCalendarDialog();
    }

    /**
     * 新增一个fragment方法
     */
    public static CalendarReminderFragment newInstance(boolean containTitle) {
        CalendarReminderFragment f = new CalendarReminderFragment();
        Bundle extras = new Bundle();
        // initViews reads this flag back into showStatusBar.
        extras.putBoolean(StringHelper.combine("", ""), containTitle);
        f.setArguments(extras);
        return f;
    }

    @Override
    public void initViews() {
        // title stays empty when no arguments are set, and the title bar is then left untouched.
        String title = "";
        if (getArguments() != null) {
            showStatusBar = getArguments().getBoolean(StringHelper.combine("", ""));
            title = getArguments().getString(StringHelper.combine("", ""));
        }
        // statusView must be bound before adjustStatusBarHeight, which reads its layout params.
        statusView = rootView.findViewById(R.id.statu_view_height);
        if (showStatusBar) {
            adjustStatusBarHeight();
        }
        titleBar = rootView.findViewById(R.id.title_bar);
        emptyView = rootView.findViewById(R.id.rl_empty);
        emptyTitleView = rootView.findViewById(R.id.emptyTitle);
        netErrorLayout = rootView.findViewById(R.id.net_error_layout);
        loadingLayout = rootView.findViewById(R.id.animLayout);

        calendarHeader = new DateFilterController(rootView.findViewById(R.id.rl_head),
                rootView.findViewById(R.id.view_calendar), getActivity());
        recyclerView = rootView.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new EventAdapter(getActivity());
        // On tap, the row is stored first. If both permissions are granted, the time picker opens.
        // If a rationale should be shown, the settings dialog opens. Otherwise an explanatory
        // dialog opens that can request the permission.
        adapter.setOnItemClickListener((position, event) -> {
            PermissionUtil permissionUtil = new PermissionUtil();
            boolean isPermission = permissionUtil.checkPermissions(hostActivity,
                    new String[]{StringHelper.combine("", ""), StringHelper.combine("", "")});
            selectedEvent = event;
            selectedPosition = position;
            boolean shouldShouldShowRequestPermissionRationale = permissionUtil.shouldShowRationale(hostActivity, StringHelper.combine("", ""));
            if (isPermission) {
                showTimePicker();
            } else if (shouldShouldShowRequestPermissionRationale) {
                //弹窗处理
                showSettingsDialog(hostActivity);
            } else {
                showPermissionDialog(hostActivity);
            }
        });
        // Load-more stays off until updateAdapter finds rows.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new RefreshRecyclerView.LoadListener() {
            @Override
            public void onRefresh() {
                // Fetches only when the list is not in the filtered-empty state; otherwise the
                // indicator is stopped at once so it does not spin forever.
                refreshPending = true;
                if (!emptyState) {
                    fetchEvents();
                } else {
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // Nothing is loaded on load-more; only the pending flag is cleared.
                refreshPending = false;
            }
        });
        calendarHeader.setListener(new DateFilterController.DateFilterListener() {
            @Override
            public ReminderRecord getCurrentFilter() {
                // Builds a filter whose labels are the distinct non-empty urls of the stored
                // items, or null when none are stored. For example, urls a, b, a and empty give
                // labels a, b.
                if (events == null || events.isEmpty()) return null;
                ReminderRecord config = new ReminderRecord();
                for (ItemParser.Item tmp : events) {
                    if (tmp == null || TextUtils.isEmpty(tmp.url)) continue;
                    if (config.labels != null && config.labels.contains(tmp.url)) continue;
                    config.addLabel(tmp.url);
                }
                return config;
            }

            @Override
            public void onDateChanged(Calendar calendar) {
                // Shows the loading overlay and hides the list before the new fetch; the date is
                // stored in filter so fetchEvents requests the new day.
                emptyView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                emptyTitleView.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                filter.setTime(calendar);
                beginRefresh();
            }

            @Override
            public void onFilterApplied(ReminderRecord filter) {
                applyFilter(filter);
            }
        });
        netErrorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error layout retries through the same network check as the bus and
                // visibility hooks.
                retryLoading();
            }
        });
        if (!TextUtils.isEmpty(title)) {
            titleBar.setLeftButtonVisible(false);
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setAppTitle(title);
        }
    }

    /**
     * 状态栏占位高度
     */
    public final void adjustStatusBarHeight() {
        // Sets the placeholder height to the status bar height reported by DeviceHelper.
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = DeviceHelper.getInstance().getStatusBarHeight(statusView);
        statusView.setLayoutParams(layoutParams);
    }

    public void retryLoading() {
        // Offline, the error screen is left as it is and nothing is requested.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        if (netErrorLayout != null) netErrorLayout.setVisibility(View.GONE);
        if (loadingLayout != null) loadingLayout.setVisibility(View.VISIBLE);
        beginRefresh();
    }

    @Override
    public void initData() {
        // Shows the refresh indicator on start; a tap on the empty view does the same.
        recyclerView.setRefreshing(true);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setRefreshing(true);
            }
        });
    }

    @Override
    public void onRetry() {
        // The subscriptions go through addSubscription. A true Boolean event refetches only when
        // the list is empty, and a Bundle event retries only while the error layout is visible;
        // both are observed on the main thread.
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Boolean.class)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (adapter != null && adapter.getItemCount() < 1) {
                                fetchEvents();
                            }
                        }
                    }
                }));
        addSubscription(RxBus.getInstance().toObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                            retryLoading();
                        }
                    }
                }));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment is shown, a task reward is claimed while GTConfig is in mode
            // 1 and rewardClaimed is false.
            if (GTConfig.instance().getMode() == 1 && !GTConfig.instance().rewardClaimed) {
                SignInHelper.claimTaskReward(getActivity(), StringHelper.combine("", ""), 55);
            }
            // Retries only when connected and the error layout is visible.
            if (NetworkUtil.isNetworkConnected()) {
                if (netErrorLayout != null && netErrorLayout.getVisibility() == View.VISIBLE) {
                    retryLoading();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Both branches refresh. The second needs recyclerView, since this hint can arrive
            // before initViews has bound the views.
            if (NetworkUtil.isNetworkConnected() && emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                beginRefresh();
            } else {
                if (recyclerView != null) {
                    beginRefresh();
                }
            }
            if (GTConfig.instance().getMode() == 1 && !GTConfig.instance().rewardClaimed) {
                SignInHelper.claimTaskReward(getActivity(), StringHelper.combine("", ""), 55);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.easilylay;
    }

    public void insertCalendarEvent(ItemParser.Item item, Calendar cld, String smsit) {
        // 提醒时间
        long reminderTime = cld.getTimeInMillis();
        // One option value returns without writing anything. The others move cld back by 5, 10 or
        // 30 minutes, in place, so the caller's Calendar also changes. For example, 09:00 with the
        // 10-minute option gives start 08:50 and reminderTime 09:00.
        if (smsit.equals(StringHelper.combine("", "")))
            return;
        else if (smsit.equals(StringHelper.combine("", ""))) {
            cld.add(Calendar.MINUTE, -5);
        } else if (smsit.equals(StringHelper.combine("", ""))) {
            cld.add(Calendar.MINUTE, -10);
        } else if (smsit.equals(StringHelper.combine("", ""))) {
            cld.add(Calendar.MINUTE, -30);
        }
        long start = cld.getTimeInMillis();
        try {
            ContentResolver cr = hostActivity.getContentResolver();

            String[] projection = new String[]{StringHelper.combine("", "")};

            String selection = StringHelper.combine("", "");
            // The id is taken from the first row of the calendars query; with no row, the method
            // logs and returns before inserting an event.
            Cursor cursor = cr.query(CalendarContract.Calendars.CONTENT_URI, projection, selection, null, null);

            long calId = -1;
            if (cursor != null && cursor.moveToFirst())

            {
                int idIndex = cursor.getColumnIndex(StringHelper.combine("", ""));
                calId = cursor.getLong(idIndex);
                cursor.close();
            } else

            {
                Log.e(tag, StringHelper.combine("", ""));
                return;
            }
            // 设置事件信息
            final String footer;
            // The event text is footer for named items and extra for the rest; updateCalendarEvent
            // picks it the same way.
            if (item.hasName()) {
                footer = item.footer;
            } else
                footer = item.extra;
            ContentValues eventValues = new ContentValues();
            eventValues.put(StringHelper.combine("", ""), calId);
            eventValues.put(StringHelper.combine("", ""), footer);
            eventValues.put(StringHelper.combine("", ""), start);
            eventValues.put(StringHelper.combine("", ""), reminderTime);
            eventValues.put(StringHelper.combine("", ""), TimeZone.getDefault().getID());
            eventValues.put(StringHelper.combine("", ""), item.displayText());
            eventValues.put(StringHelper.combine("", ""), smsit);

            long eventId = -1;
            // The inserted event's id is read back by querying the returned URI, because the
            // reminder row needs it.
            Uri eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, eventValues);
            String[] event_projection = {StringHelper.combine("", "")};
            Cursor event_cursor = cr.query(eventUri, event_projection, null, null, null);
            if (event_cursor != null && event_cursor.moveToFirst()) {
                int eventIdIndex = event_cursor.getColumnIndex(StringHelper.combine("", ""));
                eventId = event_cursor.getLong(eventIdIndex);
                event_cursor.close();
            } else {
                Log.e(tag, StringHelper.combine("", ""));
            }

            // 通知提醒
            if (eventId != -1)
            {
                // A reminder row is added only when the event id could be read; any exception is
                // logged and not rethrown.
                ContentValues reminderValues = new ContentValues();
                reminderValues.put(StringHelper.combine("", ""), eventId);
                reminderValues.put(StringHelper.combine("", ""), 1);
                reminderValues.put(StringHelper.combine("", ""), 0);
                cr.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
            }
        } catch (
                Exception e)

        {
            Log.e(tag, StringHelper.combine("", "") + e.getMessage());
        }
    }


    /**
     * 更新日历日期
     *
     * @param eventID  eventid
     * @param item     修改内容
     * @param cld      当前日期
     * @param updateid reminder option id
     */
    public void updateCalendarEvent(Long eventID, ItemParser.Item item, Calendar cld, String updateid) {
        long reminderTime = cld.getTimeInMillis();
        // One option value deletes the calendar event by id and returns. The other values shift
        // cld in place just as insertCalendarEvent does.
        if (updateid.equals(StringHelper.combine("", ""))) {
            try {
                ContentResolver cr = hostActivity.getContentResolver();
                Uri eventUpdateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                        eventID);
                cr.delete(eventUpdateUri, null, null);
            } catch (Exception e) {
                Log.e(tag, StringHelper.combine("", "") + e.getMessage());
                return;
            }
        } else {
            if (updateid.equals(StringHelper.combine("", ""))) {
                cld.add(Calendar.MINUTE, -5);
            } else if (updateid.equals(StringHelper.combine("", ""))) {
                cld.add(Calendar.MINUTE, -10);
            } else if (updateid.equals(StringHelper.combine("", ""))) {
                cld.add(Calendar.MINUTE, -30);
            }
            long start = cld.getTimeInMillis();
            final String title;
            if (item.hasName()) {
                title = item.footer;
            } else
                title = item.extra;
            try {
                ContentResolver cr = hostActivity.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(StringHelper.combine("", ""), title);
                values.put(StringHelper.combine("", ""), start);
                values.put(StringHelper.combine("", ""), reminderTime);
                values.put(StringHelper.combine("", ""), item.displayText());
                values.put(StringHelper.combine("", ""), updateid);
                // 设置修改的日历 ID
                Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID);
                // 执行更新操作
                cr.update(updateUri, values, null, null);
                // Reminder rows matched by the selection, with eventID as its argument, are
                // deleted before the new reminder row is inserted.
                Uri reminderUpdateUri = CalendarContract.Reminders.CONTENT_URI;
                ContentValues reminderValues = new ContentValues();
                reminderValues.put(StringHelper.combine("", ""), eventID);
                reminderValues.put(StringHelper.combine("", ""), 1);
                reminderValues.put(StringHelper.combine("", ""), 0);
                cr.delete(reminderUpdateUri, StringHelper.combine("", ""), new String[]{String.valueOf(eventID)});
                cr.insert(reminderUpdateUri, reminderValues);
            } catch (Exception e) {
                Log.e(tag, StringHelper.combine("", "") + e.getMessage());
            }
        }
    }

    private void applyReminderTime(String option) {
        // The option is stored on the row and the adapter is updated before the calendar write, so
        // the list shows it even if the write fails.
        selectedEvent.kind = option;
        adapter.updateEvent(selectedPosition, selectedEvent);
        final Calendar calendar = adapter.getCalendar();
        int day = 0;
        int minute = 0;
        // sortKey is split into hour and minute. For example, parts 8 and 30 give 08:30. A
        // non-numeric second part leaves the minute at 0, and a non-numeric first part leaves both
        // at 0.
        if (selectedEvent.sortKey.contains(StringHelper.combine("", ""))) {
            try {
                day = Integer.parseInt(selectedEvent.sortKey.split(StringHelper.combine("", ""))[0]);
                try {
                    minute = Integer.parseInt(selectedEvent.sortKey.split(StringHelper.combine("", ""))[1]);
                } catch (Exception e) {
                    // minute stays 0
                }
            } catch (Exception e) {
                // hour and minute stay 0
            }
        }
        calendar.set(Calendar.HOUR_OF_DAY, day);
        calendar.set(Calendar.MINUTE, minute);
        //判断当前事件是否存在
        List<CalendarQuery.CalendarEvent> calendarEvents = CalendarQuery.queryUpcomingEvents(hostActivity);
        boolean eventExist = false;
        CalendarQuery.CalendarEvent calendarEvent = null;
        for (CalendarQuery.CalendarEvent item1 : calendarEvents) {
            if (item1.getLocation() != null && item1.getLocation().equals(selectedEvent.displayText())) {
                calendarEvent = item1;
                eventExist = true;
                break;
            }
        }
        if (eventExist) {
            updateCalendarEvent(calendarEvent.getId(), selectedEvent, calendar, option);
        } else {
            insertCalendarEvent(selectedEvent, calendar, option);
        }
        // The picker is dismissed after the calendar write.
        this.timePicker.dismiss();
    }

    public final void requestCalendarPermission() {
        PermissionUtil permissionUtil = new PermissionUtil();
        // Uses request code 7, the same code openAppSettings uses. A grant opens the picker and a
        // refusal opens the settings dialog.
        permissionUtil.requestPermissions(hostActivity,
                StringHelper.combine("", ""),
                StringHelper.combine("", ""),
                7,
                new PermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void onGranted() {
                        showTimePicker();
                    }

                    @Override
                    public void onRefused() {
                        showSettingsDialog(hostActivity);
                    }
                });
    }

    public final void showTimePicker() {
        // The picker is built once and reused; its variant is recomputed on each call from the
        // current time, the adapter's calendar and the row's sortKey.
        if (timePicker == null) {
            timePicker = new MibeLorDialog(hostActivity);
        }
        final Calendar now = Calendar.getInstance();
        final Calendar calendar = adapter.getCalendar();
        int count = adapter.getTimeStatus(now, calendar, selectedEvent.sortKey);
        timePicker.setVariant(count);

        timePicker.setItemListener(option -> {
            applyReminderTime(option);
        });
        // show is skipped when the picker is already visible, so a second tap does not show it
        // twice.
        if (!timePicker.isShowing())
            timePicker.show();
    }

    public final void openAppSettings() {
        Intent intent = new Intent(StringHelper.combine("", ""));
        // The URI names this app's package from DeviceConfig, and the settings screen is started
        // with request code 7.
        Uri uri = Uri.fromParts(StringHelper.combine("", ""), DeviceConfig.getPackageName(hostActivity), null);
        intent.setData(uri);
        startActivityForResult(intent, 7);
    }

    public void showSettingsDialog(Context context) {

        // Built once and cached, so context is used only on the first call. Button 1 opens the app
        // settings and dismisses; button 3 only dismisses.
        if (this.settingsDialog == null) {//go to setting page
            CommonDialog2.Builder builder = new CommonDialog2.Builder();
            builder.setTitle(AppStrings.getAppString(R.string.concreteviewer));
            builder.setContent(AppStrings.getAppString(R.string.finishhigh));
            builder.setButton1Text(AppStrings.getAppString(R.string.curriculumfavor));
            builder.setButton3Text(AppStrings.getAppString(R.string.encounterbreakfast));
            this.settingsDialog = builder.build(context);
            this.settingsDialog.setOnButtonClickListener(new DialogClickListener() {
                @Override
                public void onClick(int viewId) {
                    if (viewId == R.id.tv_dialog_btn1) {
                        openAppSettings();
                        settingsDialog.dismiss();
                    } else if (viewId == R.id.tv_dialog_btn3) {
                        settingsDialog.dismiss();
                    }
                }
            });
        }
        if (!this.settingsDialog.isShowing()) {
            this.settingsDialog.show();
        }
    }

    public void showPermissionDialog(Context context) {
        // Built once and cached; the click handler keeps the context from the first call. Button 1
        // requests the permission; button 2 moves to the settings dialog.
        if (this.permissionDialog == null) {
            CommonDialog2.Builder builder = new CommonDialog2.Builder().setCloseVisible(true);
            builder.setIconRes(R.mipmap.timebeach);
            builder.setTitle(AppStrings.getAppString(R.string.understandsweep));
            builder.setContent(AppStrings.getAppString(R.string.contextclass));
            builder.setButton1Text(AppStrings.getAppString(R.string.freshescape));
            builder.setButton2Text(AppStrings.getAppString(R.string.nonethelesstesting));
            this.permissionDialog = builder.build(context);
            this.permissionDialog.setOnButtonClickListener(new DialogClickListener() {
                @Override
                public void onClick(int viewId) {
                    if (viewId == R.id.tv_dialog_btn1) {
                        permissionDialog.dismiss();
                        requestCalendarPermission();
                    } else if (viewId == R.id.tv_dialog_btn2) {
                        permissionDialog.dismiss();
                        showSettingsDialog(context);
                    }
                }
            });
        }
        if (!this.permissionDialog.isShowing()) {
            this.permissionDialog.show();
        }
    }

    public final void updateAdapter(List<ItemParser.Item> events) {
        // The list is stored as events so later filters and the header's label list work on it.
        this.events = events;
        adapter.setEvents(events);
        // Any open filter dialog is closed when new data arrives.
        calendarHeader.dismissFilterDialog();
        // No rows shows the empty view with its title and hides the list. Rows hide the empty view
        // and loading overlay and show the list.
        if (adapter.getItemCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyTitleView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setNoMore(true);
        } else {
            emptyView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setNoMore(true);
            // The adapter's calendar is set to the filtered day; showTimePicker and
            // applyReminderTime read it back through getCalendar.
            adapter.setCalendar(filter.getTime());
        }
    }
}
