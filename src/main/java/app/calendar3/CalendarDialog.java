/*
 * Shows a month calendar in a bottom dialog and reports the user's choices to one optional
 * DateSelectListener. Tapping a date selects it, closes the dialog and hands the listener that day
 * as a Calendar. Paging to another month tells the listener whether the shown month matches
 * today's month. showForDate opens the dialog and then pushes a date into the view, which needs
 * bindViews to have assigned calendarView first.
 */
package app.calendar3;

import android.content.Context;
import android.view.View;

import app.ui.bottomsheet.BottomAnimDialog;

import clickguard.ClickGuard;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import hyh.ph.bn.R;

import java.util.Calendar;

public class CalendarDialog extends BottomAnimDialog {
    /**
     * Callbacks for the owner; neither is called while dateListener is null.
     */
    public interface DateSelectListener {
        void onDateSelected(Calendar date);
        void onMonthMatchChanged(boolean isCurrentMonth);

    }

    public CalendarDialog(Context context) {
        super(context);
    }

    public MaterialCalendarView calendarView;
    public DateSelectListener dateListener;

    @Override
    public void setupContent() {
        layoutRes = R.layout.powdershake;
    }

    @Override
    public void bindViews(View root) {
        calendarView = root.findViewById(R.id.calendarView);

        // Only selection events act, and dismiss is requested before the listener runs, so the
        // callback sees the dialog already closing.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                if (selected) {
                    widget.setSelectedDate(date);
                    CalendarDialog.this.dismiss();
                    if (dateListener != null) {
                        dateListener.onDateSelected(date.getCalendar());
                    }
                }
            }
        });

        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                if (dateListener == null) return;

                Calendar today = Calendar.getInstance();
                Calendar viewedCalendar = date.getCalendar();
                if (isSameMonth(today, viewedCalendar)) {
                    dateListener.onMonthMatchChanged(true);
                } else {
                    dateListener.onMonthMatchChanged(false);
                }


            }
        });
        // Taps that ClickGuard.isFastClick reports as fast are ignored; otherwise the dialog
        // closes without notifying the listener.
        root.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (ClickGuard.isFastClick()){
                return;
            }

            dismiss();
        });
    }

    public void setDate(Calendar date) {
        if (calendarView != null && date != null) {
            calendarView.setCurrentDate(date);
            calendarView.setSelectedDate(date);
        }
    }

    /**
     * Does nothing when the dialog is already showing, so an open dialog keeps its date; setDate
     * comes after show because it is a no-op while calendarView is still null.
     */
    public void showForDate(Calendar date) {
        if (!isShowing()) {
            show();
            setDate(date);
        }
    }

    // Compares only the month field, not the year
    public boolean isSameMonth(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
    }

    public void setDateListener(DateSelectListener listener) {
        this.dateListener = listener;
    }
}
