package q5;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

/**
 * 日历选中日期的回调（material-calendarview 的 OnDateSelectedListener）。
 */
public abstract class n_2 implements OnDateSelectedListener {

    public abstract void a(MaterialCalendarView widget, CalendarDay date, boolean selected);

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        a(widget, date, selected);
    }
}
