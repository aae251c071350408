/*
 * Shows a grid of daily profit figures for one month, with three tabs for the current month, the
 * previous month and the one before it. A tab click puts a new Calendar in selectedDate, works out
 * a date range and calls loadRange, which posts the range through ApiService. The JSON reply is
 * parsed into monthData, and buildMonthGrid turns it into cells for CalendarAdapter and a coloured
 * total line. selectedTab drives updateTabColors and stops a reload of the tab already shown,
 * while today is fixed at setup and caps the end of every range.
 */
package status.call.democratic.constitutional;

import app.profit.calendar.CalendarAdapter;

import afraid.most.around.spiritual.OppositionRock;

import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.BaseActivity;

import callback.ResultCallback;

import com.base.common.GTConfig;
import com.google.gson.Gson;

import expand.fast.intend.SpeciesSuccessfully;
import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import hyh.ph.bn.R;

import app.probe.ImageRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import app.model.range.TextRange;

import app.network2.ApiService;

import scheme.detailed.cancer.dirty.InitiativeControversy;

import app.text2.StringHelper;

import util.ColorUtil;

public class WantLotActivity extends BaseActivity {
    public String label=StringHelper.combine("","");

    public ChinesePublication titleBar;
    public RecyclerView calendarView;
    public OppositionRock currentMonthView,previousMonthView,monthBeforePreviousView,totalText;
    public Calendar selectedDate,today;
    public int selectedTab = 0;//当前选中月份 0:当前月 1：上个月 2：上上个月
    public InitiativeControversy monthData;
    @Override
    public int getLayoutView() {
        return R.layout.supplypound;
    }

    @Override
    public void initImmersionBar() {
        ImageRequest.with(this).statusBarColor(R.color.earlypour).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void initLayoutView() {
        titleBar = findViewById(R.id.common_title_bar);
        titleBar.setAppTitle(R.string.althoughrather);
        currentMonthView = findViewById(R.id.profit_calendar_current_month);
        previousMonthView = findViewById(R.id.profit_calendar_previous_month);
        monthBeforePreviousView = findViewById(R.id.profit_calendar_month_before_previous);
        totalText = findViewById(R.id.profit_calendar_month_total);
        calendarView = findViewById(R.id.profit_calendar_view);

        // Seven columns, one per weekday, which the Sunday-based offset in buildMonthGrid relies
        // on.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        calendarView.setLayoutManager(layoutManager);
        // selectedDate and today are separate instances: today anchors all tab arithmetic and the
        // clamp in loadRange, while selectedDate is replaced on each switch and its identity marks
        // the current request.
        selectedDate = Calendar.getInstance();
        today = Calendar.getInstance();
        final int spacing = getResources().getDimensionPixelSize(R.dimen.distinctionentire);
        // Half the spacing on every side of each cell gives neighbouring cells a full spacing gap
        // between them.
        calendarView.addItemDecoration(new androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = spacing / 2;
                outRect.bottom = spacing / 2;
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        });
        currentMonthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab != 0) {
                    // Range runs from day 1 to today, and selectedDate keeps today's day of month,
                    // which buildMonthGrid later marks as selected.
                    selectedDate = (Calendar) today.clone();
                    Calendar startDate = (Calendar) selectedDate.clone();
                    Calendar endDate = (Calendar) selectedDate.clone();
                    startDate.set(Calendar.DAY_OF_MONTH, 1);
                    loadRange(startDate, endDate);
                    selectedTab = 0;
                    updateTabColors();
                }

            }
        });
        previousMonthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab != 1) {
                    int month = today.get(Calendar.MONTH);
                    selectedDate = (Calendar) today.clone();
                    // Calendar is lenient by default, so in January the value -1 resolves to
                    // December of the previous year. The day is set to 1 before any field is read,
                    // so a today of 31 March resolves to 1 February rather than spilling into
                    // March.
                    selectedDate.set(Calendar.MONTH, month - 1);
                    selectedDate.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar startDate = (Calendar) selectedDate.clone();
                    Calendar endDate = (Calendar) selectedDate.clone();
                    // End is that month's last day, e.g. 29 for February in a leap year;
                    // loadRange's clamp never applies to a past month.
                    endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                    loadRange(startDate, endDate);
                    selectedTab = 1;
                    updateTabColors();
                }
            }
        });
        monthBeforePreviousView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab != 2) {
                    int month = today.get(Calendar.MONTH);
                    selectedDate = (Calendar) today.clone();
                    // Same as the previous-month tab but two back: in February, month - 2 = -1
                    // becomes December of the previous year.
                    selectedDate.set(Calendar.MONTH, month - 2);
                    selectedDate.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar startDate = (Calendar) selectedDate.clone();
                    Calendar endDate = (Calendar) selectedDate.clone();
                    endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                    loadRange(startDate, endDate);
                    selectedTab = 2;
                    updateTabColors();
                }
            }
        });
        // The first load covers the 1st of this month through today, matching the default
        // selectedTab of 0.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.DAY_OF_MONTH, 1);
        loadRange(now, today);
        updateMonthLabels();
        updateTabColors();
    }

    /**
     * The selected tab gets the accompanymeaning colour and the other two gunevaluation; a
     * selectedTab outside 0–2 leaves all colours unchanged.
     */
    public final void updateTabColors() {
        if (selectedTab == 0) {
            currentMonthView.setTextColor(ColorUtil.getColor(this, R.color.accompanymeaning));
            previousMonthView.setTextColor(ColorUtil.getColor(this, R.color.gunevaluation));
            monthBeforePreviousView.setTextColor(ColorUtil.getColor(this, R.color.gunevaluation));
        } else if (selectedTab == 1) {
            currentMonthView.setTextColor(ColorUtil.getColor(this, R.color.gunevaluation));
            previousMonthView.setTextColor(ColorUtil.getColor(this, R.color.accompanymeaning));
            monthBeforePreviousView.setTextColor(ColorUtil.getColor(this, R.color.gunevaluation));
        } else if (selectedTab == 2) {
            currentMonthView.setTextColor(ColorUtil.getColor(this, R.color.gunevaluation));
            previousMonthView.setTextColor(ColorUtil.getColor(this, R.color.gunevaluation));
            monthBeforePreviousView.setTextColor(ColorUtil.getColor(this, R.color.accompanymeaning));
        }
    }

    public final void loadRange(Calendar startDate, Calendar endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringHelper.combine("","") );
        // Clamps the end so a request never covers days after today.
        if (endDate.compareTo(today) > 0)
            endDate = today;
        String startStr = "", endStr = "";
        try {
            startStr = sdf.format(startDate.getTime());
            endStr = sdf.format(endDate.getTime());
        } catch (Exception ignored) {
        }
        // Month and year come from the clamped end and decide later whether the reply belongs to
        // today's month.
        int month = endDate.get(Calendar.MONTH);
        int year = endDate.get(Calendar.YEAR);

        // If formatting threw or produced nothing, the grid is rebuilt from whatever monthData
        // already holds and no request is sent.
        if (startStr.isEmpty() || endStr.isEmpty()) {
            buildMonthGrid(selectedDate, true);
            return;
        }
        // Captures the Calendar object that was current when the request was sent.
        final Calendar requestedDate = selectedDate;
        ApiService  mHomeService = new ApiService();
        mHomeService.postValues(mContext, startStr, endStr,new ResultCallback() {
            @Override
            public void onSuccess(Object s) {
                // Compares by reference: any tab switch while the request is pending assigns a new
                // Calendar, so a late reply for the old tab is dropped instead of overwriting the
                // grid.
                if (requestedDate != selectedDate) {
                    return;
                }
                Gson gson = new Gson();
                monthData = gson.fromJson((String) s, InitiativeControversy.class);
                // The flag is true only when the range end falls in today's month and year, i.e.
                // the current-month tab, so the grid marks today's day; otherwise it marks the
                // month's last day.
                buildMonthGrid(selectedDate, month == today.get(Calendar.MONTH)&&   year == today.get(Calendar.YEAR));
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure only a message is shown; monthData and the grid keep their previous
                // contents.
                showToastPopWindow(msg);
            }
        });
    }

    public final void updateMonthLabels() {
        currentMonthView.setText(QuiteRepresent.getAppString(R.string.whichgreate));
        Calendar cal1 = (Calendar) today.clone();
        Calendar cal2 = (Calendar) today.clone();
        int month = today.get(Calendar.MONTH);
        cal1.set(Calendar.MONTH, month - 1);
        cal1.set(Calendar.DAY_OF_MONTH, 1);
        cal2.set(Calendar.MONTH, month - 2);
        cal2.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar months are 0-based, hence the + 1 below: with today in January, cal1 is
        // December, m1 is 11 and the label shows 12.
        int m1 = cal1.get(Calendar.MONTH);
        int m2 = cal2.get(Calendar.MONTH);
        previousMonthView.setText(String.format(StringHelper.combine("", ""), (m1 + 1),QuiteRepresent.getAppString(R.string.exactbar)));
        monthBeforePreviousView.setText(String.format(StringHelper.combine("", ""), (m2 + 1),QuiteRepresent.getAppString(R.string.exactbar)));
    }

    public final void buildMonthGrid(Calendar targetDate, boolean isBeforeToday) {
        int year = targetDate.get(Calendar.YEAR);
        int month = targetDate.get(Calendar.MONTH);
        int targetDay = targetDate.get(Calendar.DAY_OF_MONTH);
        int maxDay = targetDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, 1);
        int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        ArrayList<TextRange> items = new ArrayList<>();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the offset is the number of blank cells before
        // the 1st in a Sunday-first row; a 31-day month starting on Wednesday (4) gets 3 blanks
        // and 34 cells.
        int firstDayOffset = firstDayOfWeek - 1;
        int totalItems = maxDay + firstDayOffset;
        for (int i = 0; i < totalItems; i++) {
            // With an offset of 3, i = 0..2 gives days -2..0, which get no key and empty text, and
            // i = 3 gives day 1.
            int day = i - firstDayOffset + 1;
            TextRange item = null;
            String key = "";
            if (day > 0) {
                key = String.format(StringHelper.combine("", ""), year, (month + 1), day);
                // A linear scan per day compares the formatted key with each report date string,
                // which must match exactly. The first match wins, so a duplicate date shows only
                // the first report's takeProfit.
                for (int j = 0; j < monthData.getProfitAndLossReportList().size(); j++) {
                    SpeciesSuccessfully report = monthData.getProfitAndLossReportList().get(j);
                    if (key.equals(report.getReportDate())) {
                        item = new TextRange(year, month + 1, day, report.getTakeProfit());
                        break;
                    }
                }
            }
            if (item == null) {
                item = new TextRange(year, month + 1, day, "");
            }
            items.add(item);
        }
        CalendarAdapter adapter = new CalendarAdapter(mContext);
        adapter.setItems(items);
        // The selected index is a day number: today's day for the current month, the month's last
        // day otherwise.
        if(  isBeforeToday){
            adapter.setSelectedIndex(targetDay);
        }
        else{
            adapter.setSelectedIndex(maxDay);
        }
        calendarView.setAdapter(adapter);
        String monthText = String.format(StringHelper.combine("", ""), (month + 1));
        String totalProfit = monthData.getTotalTotalProfit();
        double profitValue = 0;
        try {
            // A null or non-numeric total throws and is caught, leaving 0, so it is shown
            // unchanged with the zero colour.
            profitValue = Double.parseDouble(totalProfit);
        } catch (Exception ignored) {
        }
        String displayProfit = totalProfit;
        // Only positive totals get the StringHelper prefix; negative ones keep their own sign.
        if (profitValue > 0) {
            displayProfit = StringHelper.combine("", "")+ totalProfit;
        }

        String totalStr = QuiteRepresent.getAppString(R.string.multiplebest,monthText, displayProfit);

        String urlWeb=GTConfig.instance().getServerUrl();
        SpannableString spannable = new SpannableString(totalStr);
        // The first span runs from the start through the marker character (+1), and the rest of
        // the text gets the result colour. If the marker is missing, indexOf returns -1, so this
        // span is empty and the next one covers the whole text.
        spannable.setSpan(new ForegroundColorSpan(ColorUtil.getColor(mContext, R.color.color000000)), 0, totalStr.indexOf(StringHelper.combine("", "")) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Which colour means profit depends on whether the configured server URL equals the value
        // built by StringHelper.
        if (Objects.equals(urlWeb, StringHelper.combine("", ""))) {
            if (profitValue > 0) {
                //盈利
                spannable.setSpan(new ForegroundColorSpan(ColorUtil.getColor(mContext, R.color.fighterparking)), totalStr.indexOf(StringHelper.combine("", "")) + 1, totalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (profitValue < 0) {
                //亏损
                spannable.setSpan(new ForegroundColorSpan(ColorUtil.getColor(mContext, R.color.createfree)), totalStr.indexOf(StringHelper.combine("", "")) + 1, totalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // A zero total uses the same colour as the selected tab label.
                spannable.setSpan(new ForegroundColorSpan(ColorUtil.getColor(mContext, R.color.accompanymeaning)), totalStr.indexOf(StringHelper.combine("", "")) + 1, totalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // profit and loss colours are swapped for other configurations
            if (profitValue > 0) {
                spannable.setSpan(new ForegroundColorSpan(ColorUtil.getColor(mContext, R.color.createfree)), totalStr.indexOf(StringHelper.combine("", "")) + 1, totalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (profitValue < 0) {
                spannable.setSpan(new ForegroundColorSpan(ColorUtil.getColor(mContext, R.color.fighterparking)), totalStr.indexOf(StringHelper.combine("", "")) + 1, totalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(new ForegroundColorSpan(ColorUtil.getColor(mContext, R.color.accompanymeaning)), totalStr.indexOf(StringHelper.combine("", "")) + 1, totalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        totalText.setText(spannable);
    }
}
