/*
 * Shows a record history screen with three preset range tabs and a date-range picker, and passes
 * the chosen range as two formatted date strings to a RecordListFragment through setFilter.
 * initLayoutView binds the tabs and captures the current time in calendar and todayText.
 * initViewData then creates the fragment for the intent's tabType and queues showTimePicker. A tab
 * click computes a start string with TradeUtil.formatDateRange and always ends at todayText. The
 * picker stores each picked Date both as text and as the view's tag, so validateTimeRange can
 * compare real dates before the filter is applied.
 */
package run.feeling.analyst;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.api2.ApiClient;
import app.search.BaseActivity;
import app.probe.f_2;
import app.feed2.RecordListFragment;
import app.text2.StringHelper;
import app.trade.widget.ToastUtil;
import app.trade.page.TradeUtil;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import u4.b_2;

import java.util.Calendar;
import java.util.Date;

public class LiteraryLicenseActivity extends BaseActivity {

    public ApiClient pagerAdapter;
    public TextView todayTab;
    public TextView weekTab;
    public TextView monthTab;
    public TextView timeTab;
    /**
     * Built by showTimePicker; dismissTimePicker checks it for null because it stays unset until
     * that method has run.
     */
    public b_2 timePicker;
    public TextView startTimeView;
    public TextView endTimeView;
    /**
     * Captured once in initLayoutView and passed to the picker builder. The end date that
     * validateTimeRange falls back to also comes from this instant, so it does not advance while
     * the screen stays open.
     */
    public Calendar calendar;
    public RecordListFragment historyFragment;
    public String sourceKey = StringHelper.combine("", "");
    public int tabType = 0;
    /**
     * A value of 1 routes the next picked date to the start field; any other value routes it to
     * the end field, and the end field's click sets 2.
     */
    public int pickTarget = 1;
    /**
     * Formatted current date, used as the initial text of both picker fields and as the end of
     * every preset range.
     */
    public String todayText = "";
    public Date selectedDate = null;

    @Override
    public void initImmersionBar() {
        f_2
                .f0(this)
                .X(R.color.resolutiondaily)
                .Z(true)
                .K(true)
                .F();
    }

    @Override
    public int getLayoutView() {
        return R.layout.bendeven;
    }

    @Override
    public void initLayoutView() {
        todayTab = (TextView) findViewById(R.id.tvhistoryToday);
        weekTab = (TextView) findViewById(R.id.tvhistoryTowenday);
        monthTab = (TextView) findViewById(R.id.tvhistoryToMonth);
        timeTab = (TextView) findViewById(R.id.tvhistorytime);
        todayTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        timeTab.setOnClickListener(this);
        calendar = Calendar.getInstance();
        todayText = TradeUtil.formatDate(calendar.getTime());
        // Defaults to 0 when the extra is missing. initViewData passes it to
        // RecordListFragment.newInstance and uses 1 and 2 to pick the title, leaving the title as
        // it is for any other value.
        tabType = getIntent().getIntExtra(StringHelper.combine("", ""), 0);
    }

    @Override
    public void initViewData() {
        pagerAdapter = new ApiClient(this);
        historyFragment = RecordListFragment.newInstance(tabType);
        showFragment(historyFragment);
        if (tabType == 1) {
            mTitleBar.setAppTitleBold(QuiteRepresent.getAppString(R.string.industrialtablespoon));
        } else if (tabType == 2) {
            mTitleBar.setAppTitleBold(QuiteRepresent.getAppString(R.string.beingpublicly));
        }
        // Posting queues showTimePicker on the title bar's message queue, so it runs after
        // initViewData returns rather than during it.
        mTitleBar.post(new Runnable() {
            @Override
            public void run() {
                showTimePicker();
            }
        });
    }

    /**
     * Returns the three preset tabs to the normal colour and typeface so that onClick can then
     * highlight exactly one of them; timeTab is not touched.
     */
    public final void resetTabColors() {
        todayTab.setTextColor(getResources().getColor(R.color.gunevaluation));
        weekTab.setTextColor(getResources().getColor(R.color.gunevaluation));
        monthTab.setTextColor(getResources().getColor(R.color.gunevaluation));
        todayTab.setTypeface(Typeface.DEFAULT);
        weekTab.setTypeface(Typeface.DEFAULT);
        monthTab.setTypeface(Typeface.DEFAULT);
    }

    public void dismissTimePicker() {
        if (timePicker != null) {
            timePicker.t();
        }
    }

    public final void showTimePicker() {
        Calendar cal = Calendar.getInstance();
        // earliest selectable date: 90 days ago
        cal.setTimeInMillis(cal.getTimeInMillis() - (7776000 * 1000L));
        // The custom layout callback below wires the picker's own header. It assigns startTimeView
        // and endTimeView, which stay null until it runs, and both the confirm handler and
        // validateTimeRange dereference them.
        timePicker = new q4.a_2(mContext, null)
                .d(calendar)
                .f(R.layout.remarkablemerely, new s4.a_2() {
                    @Override
                    public void a(View view) {
                        final View lineStart = view.findViewById(R.id.start_time_line);
                        final View lineEnd = view.findViewById(R.id.end_time_line);
                        final View topSection1 = view.findViewById(R.id.ll_history_top_1);
                        final View topSection2 = view.findViewById(R.id.ll_history_top_2);
                        topSection1.setVisibility(View.VISIBLE);
                        topSection2.setVisibility(View.GONE);
                        TextView confirmBtn = (TextView) view.findViewById(R.id.time_sure);
                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm corrects the field texts first and then passes the
                                // texts, not the tags, to the fragment, so any correction that
                                // validateTimeRange makes is what gets filtered.
                                validateTimeRange();
                                historyFragment.setFilter(startTimeView.getText().toString(), endTimeView.getText().toString());
                                timePicker.f();
                            }
                        });
                        TextView cancelBtn = (TextView) view.findViewById(R.id.time_cancel);
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.f();
                            }
                        });
                        startTimeView = (TextView) view.findViewById(R.id.start_time);
                        startTimeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Marks the start field as the target of the next picked date and
                                // highlights it.
                                pickTarget = 1;
                                startTimeView.setTextColor(getResources().getColor(R.color.accompanymeaning));
                                lineStart.setBackgroundColor(getResources().getColor(R.color.accompanymeaning));
                                endTimeView.setTextColor(getResources().getColor(R.color.gunevaluation));
                                lineStart.setBackgroundColor(getResources().getColor(R.color.accompanymeaning));
                                lineEnd.setBackgroundColor(getResources().getColor(R.color.gunevaluation));
                            }
                        });
                        endTimeView = (TextView) view.findViewById(R.id.end_time);
                        endTimeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickTarget = 2;
                                endTimeView.setTextColor(getResources().getColor(R.color.accompanymeaning));
                                lineEnd.setBackgroundColor(getResources().getColor(R.color.accompanymeaning));
                                startTimeView.setTextColor(getResources().getColor(R.color.gunevaluation));
                                lineStart.setBackgroundColor(getResources().getColor(R.color.accompanymeaning));
                                lineStart.setBackgroundColor(getResources().getColor(R.color.gunevaluation));
                            }
                        });
                        // Both fields start as today's text with no tag, so validateTimeRange
                        // skips its checks until a date has actually been picked.
                        startTimeView.setText("" + todayText);
                        endTimeView.setText("" + todayText);
                    }
                })
                .c(true)
                .i(new boolean[]{true, true, true, false, false, false})
                .e("", "", "", "", "", "")
                .g(cal, calendar)
                .c(false)
                .b(true)
                .h(new s4.d_2() {
                    @Override
                    public void a(Date date) {
                        // The Date is kept as the view's tag next to its formatted text so that
                        // validateTimeRange can compare dates instead of parsing strings.
                        selectedDate = date;
                        if (pickTarget == 1) {
                            startTimeView.setTag(date);
                            startTimeView.setText(TradeUtil.formatDate(date));
                        } else {
                            endTimeView.setTag(date);
                            endTimeView.setText(TradeUtil.formatDate(date));
                        }
                    }
                })
                .a();
    }

    /**
     * Reads only the tags and rewrites only the texts. If the picked start is earlier than
     * TradeUtil.getThreeMonthsAgo(), it shows a toast and resets the start text to that date and
     * the end text to the captured calendar time.
     */
    public final void validateTimeRange() {
        if (startTimeView.getTag() != null) {
            Date threeMonthsAgo = TradeUtil.getThreeMonthsAgo();
            if (threeMonthsAgo.after((Date) startTimeView.getTag())) {
                ToastUtil.showToast(mContext, QuiteRepresent.getAppString(R.string.someonecreate));
                startTimeView.setText(TradeUtil.formatDate(TradeUtil.getThreeMonthsAgo()));
                endTimeView.setText(TradeUtil.formatDate(calendar.getTime()));
            }
        }
        // The tags are left unchanged above, so this check still sees the originally picked start.
        // Example: start tagged the 10th and end tagged the 5th of the same month means start is
        // after end, so only the end text becomes the captured current date.
        if (startTimeView.getTag() != null && endTimeView.getTag() != null) {
            if (((Date) startTimeView.getTag()).after((Date) endTimeView.getTag())) {
                endTimeView.setText(TradeUtil.formatDate(calendar.getTime()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that TradeUtil.isRapidClick flags are dropped entirely, before any tab state
        // changes.
        if (TradeUtil.isRapidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tvhistoryToday) {
            resetTabColors();
            todayTab.setTextColor(getResources().getColor(R.color.accompanymeaning));
            todayTab.setTypeface(Typeface.DEFAULT_BOLD);
            // The three preset tabs map to range types 1, 2 and 3 for TradeUtil.formatDateRange.
            loadHistory(1);
        } else if (id == R.id.tvhistoryTowenday) {
            resetTabColors();
            weekTab.setTextColor(getResources().getColor(R.color.accompanymeaning));
            weekTab.setTypeface(Typeface.DEFAULT_BOLD);
            loadHistory(2);
        } else if (id == R.id.tvhistoryToMonth) {
            resetTabColors();
            monthTab.setTextColor(getResources().getColor(R.color.accompanymeaning));
            monthTab.setTypeface(Typeface.DEFAULT_BOLD);
            loadHistory(3);
        } else if (id == R.id.tvhistorytime) {
            dismissTimePicker();
        }
    }

    /**
     * Builds the range from TradeUtil.formatDateRange(type) up to todayText and hands both strings
     * to the fragment; the picker fields and their tags are left untouched.
     */
    public final void loadHistory(int type) {
        String from = TradeUtil.formatDateRange(type);
        String to = todayText;
        historyFragment.setFilter(from, to);
    }
}
