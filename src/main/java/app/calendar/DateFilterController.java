/*
 * Drives a date filter bar made of a week strip of date tabs, a month label that opens a calendar
 * dialog, and a filter button that opens a filter dialog. The constructor runs initViews, which
 * sets selectedDate to the current time, binds the week strip and routes both buttons to onClick.
 * Tab picks, calendar picks and the back-to-today tap all update selectedDate and the month label.
 * Only tab picks call the listener's onDateChanged, and applied filters go to onFilterApplied.
 * Both dialogs are built on first click and then reused.
 */
package app.calendar;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cache.ReminderRecord;
import app.calendar3.CalendarDialog;
import app.datepicker.WeekDateSelector;
import hyh.ph.bn.R;
import util.time.DateFormatHelper;
import vote.filter.FilterDialog;

import java.util.Calendar;

/**
 * 日期筛选栏控制器 - 业务逻辑控制（管理所有筛选相关组件）
 * Date Filter Controller - Manages date tabs, calendar dialog, and filter dialog
 */
public class DateFilterController implements View.OnClickListener {

    /**
     * Root content view searched for the label, the filter container and the week strip. It must
     * contain ll_filter, because that view is used without a null check.
     */
    public View rootView;
    public Activity activity;
    public WeekDateSelector dateTabs;
    public CalendarDialog calendarDialog;
    public FilterDialog filterDialog;
    public TextView monthLabel;

    /**
     * The day currently shown. initViews sets it to now, and later tab picks, calendar picks and
     * the back-to-today tap replace it.
     */
    public Calendar selectedDate = null;

    public DateFilterListener listener;

    /**
     * Used by calendar picks and back-to-today. It stores the date, rebinds the week strip around
     * it and refreshes the month label, but it does not call the listener itself.
     */
    public void setSelectedDate(Calendar selectedDate) {

        this.selectedDate = selectedDate;
        dateTabs.bindDates(selectedDate);
        updateMonthLabel(selectedDate);
    }

    /**
     * 日期筛选监听器
     */
    public interface DateFilterListener  {
        /**
         * 日期改变时回调
         */
        void onDateChanged(Calendar date);

        /**
         * 筛选应用时回调
         */
        void onFilterApplied(ReminderRecord filterOptions);

        /**
         * 获取当前筛选选项
         */
        ReminderRecord getCurrentFilter();
    }

    /**
     * Set this before the filter button is first tapped, because createFilterDialog reads the
     * listener's current filter without a null check.
     */
    public void setListener(DateFilterListener listener) {
        this.listener = listener;
    }

    /**
     * 创建筛选对话框
     */
    public final FilterDialog createFilterDialog( ) {



        // 获取当前筛选状态
        ReminderRecord filterOptions = listener.getCurrentFilter();

        // 创建筛选器视图
        FilterDialog filterDialog = new FilterDialog(activity, filterOptions);
        // The apply callback checks the listener again because it runs later, when the user
        // applies the dialog. Each applied result is passed straight through to onFilterApplied.
        filterDialog.setListener(new FilterDialog.FilterListener() {
            @Override
            public void onApply(ReminderRecord options) {
                if (listener != null) listener.onFilterApplied(options);
            }
        });

        return filterDialog;
    }

    /**
     * rootView and activity must be stored before initViews, which reads both of them.
     */
    public DateFilterController(View contentView, View dateTabContainerNew, Activity activity) {
        this.rootView = contentView;
        this.activity = activity;
        initViews();
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // 初始化selectedDate
        selectedDate = Calendar.getInstance();

        // 月份标签
        monthLabel = rootView.findViewById(R.id.tv_ib_calendar);

        // 筛选按钮容器
        RelativeLayout ll_filter= rootView.findViewById(R.id.ll_filter);



        // 日期tab新管理器
        View dateTabView = rootView.findViewById(R.id.view_date_tab_new);
        // The strip is built over the view_date_tab_new layout and bound to today before its
        // selection listener is attached.
        dateTabs = new WeekDateSelector(activity, dateTabView);
        dateTabs.bindDates(selectedDate);

        // 设置日期选择监听
        dateTabs.setDateListener(new WeekDateSelector.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar date) {

                // Keeps a calendar dialog that already exists in step with the tab pick. Before
                // the first calendar click this field is null, and showForDate uses selectedDate
                // instead.
                if (calendarDialog != null) {
                    calendarDialog.setDate(date);
                }

                selectedDate = date;

                updateMonthLabel(date);

                if (listener != null) {
                    listener.onDateChanged(date);
                }
            }
        });

        // 日历按钮点击
        if (monthLabel != null) {
            // The label and the filter container share this controller as click listener, and
            // onClick tells them apart by view id.
            monthLabel.setOnClickListener(this);
        }

        // 注册筛选按钮的点击监听（使用本地创建的筛选视图）
        ll_filter.setOnClickListener(this);


        // 初始化月份标签
        updateMonthLabel(selectedDate);

    }

    /**
     * 更新月份标签
     */
    public final void updateMonthLabel(Calendar date) {
        // Takes the two characters at indices 5 and 6 of the helper's formatted string as the
        // month text. The formatted string must be at least 7 characters long, or substring
        // throws.
        String monthStr = DateFormatHelper.getInstance().formatDateTimeValue(date.getTime()).substring(5,7);
        monthLabel.setText(monthStr);
    }

    /**
     * 隐藏日历对话框
     */
    public boolean hideCalendarDialog() {
        // Hides rather than dismisses, so the cached dialog is reused on the next calendar click.
        // Returns true only when a visible dialog was actually hidden.
        if (calendarDialog != null && calendarDialog.isShowing()) {
            calendarDialog.hide();
            return true;
        }
        return false;
    }

    /**
     * 关闭筛选对话框
     */
    public void dismissFilterDialog() {
        // Clearing the field makes the next filter click build a fresh dialog, which reads the
        // listener's current filter again.
        if (filterDialog != null) {
            filterDialog.dismiss();
            filterDialog=null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_filter) {
            // 筛选按钮 - 使用本地筛选视图
            if (filterDialog == null) {
                // Created once and kept, so reopening shows the same dialog with whatever state it
                // already holds.
                filterDialog=createFilterDialog();
            }

            if (!filterDialog.isShowing()) {

                filterDialog.show();
            }
        } else if (id == R.id.tv_ib_calendar) {
            // 打开日历
            if (calendarDialog == null) {
                calendarDialog = new CalendarDialog(activity);
                calendarDialog.setDateListener(new CalendarDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(Calendar date) {
                        setSelectedDate(date);
                    }

                    @Override
                    public void onMonthMatchChanged(boolean match) {

                    }
                });
            }

            if (!calendarDialog.isShowing()) {
                // Opens at selectedDate so the calendar matches the last date set from the tabs,
                // the calendar or back-to-today.
                calendarDialog.showForDate(selectedDate);
            }
        } else if (id == R.id.tv_back_today) {
            // 回到今天
            setSelectedDate(Calendar.getInstance());
        }
    }
}
