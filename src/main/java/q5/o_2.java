package q5;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

/**
 * 日历翻月的回调（material-calendarview 的 OnMonthChangedListener）。
 */
public abstract class o_2 implements OnMonthChangedListener {

    public abstract void a(MaterialCalendarView widget, CalendarDay date);

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        a(widget, date);
    }
}
