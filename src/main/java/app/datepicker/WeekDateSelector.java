/*
 * Drives a row of five tappable cells for five consecutive days, each cell pairing a weekday label
 * with a day-of-month label. bindDates fills the five Calendar fields from a start date, selects
 * the first cell and writes the labels. A tap on a cell's layout goes through onClick to
 * selectDate, which clears every check, checks the tapped pair and reports that cell's Calendar to
 * the listener. bindDates must run before any tap, or the listener receives null dates.
 */
package app.datepicker;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import hyh.ph.bn.R;

import java.util.Calendar;

import util.time.DateFormatHelper;

public class WeekDateSelector implements View.OnClickListener {

    /**
     * Optional; selectDate checks it for null, so cells still toggle when no listener is set.
     */
    public OnDateSelectedListener dateListener;

    public CheckedTextView weekdayCheck1;
    public CheckedTextView monthdayCheck1;

    public CheckedTextView weekdayCheck2;
    public CheckedTextView monthdayCheck2;

    public CheckedTextView weekdayCheck3;
    public CheckedTextView monthdayCheck3;

    public CheckedTextView weekdayCheck4;
    public CheckedTextView monthdayCheck4;

    public CheckedTextView weekdayCheck5;
    public CheckedTextView monthdayCheck5;

    /**
     * Five consecutive days starting at the date given to bindDates; all are null until bindDates
     * runs.
     */
    public Calendar firstDate;
    public Calendar secondDate;
    public Calendar thirdDate;
    public Calendar fourthDate;
    public Calendar fifthDate;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so it needs at least seven entries with Sunday at
     * index 0.
     */
    public String[] weekdayNames;

    /**
     * Finds all five cell layouts and their two labels in the given panel. It registers this
     * object as the click listener on the layouts only, not on the labels.
     */
    public WeekDateSelector(Context context, View panel) {

        LinearLayout layout1 = (LinearLayout) panel.findViewById(R.id.ll_date_1);
        weekdayCheck1 = (CheckedTextView) panel.findViewById(R.id.ctv_weekday_1);
        monthdayCheck1 = (CheckedTextView) panel.findViewById(R.id.ctv_monthday_1);

        LinearLayout layout2 = (LinearLayout) panel.findViewById(R.id.ll_date_2);
        weekdayCheck2 = (CheckedTextView) panel.findViewById(R.id.ctv_weekday_2);
        monthdayCheck2 = (CheckedTextView) panel.findViewById(R.id.ctv_monthday_2);

        LinearLayout layout3 = (LinearLayout) panel.findViewById(R.id.ll_date_3);
        weekdayCheck3 = (CheckedTextView) panel.findViewById(R.id.ctv_weekday_3);
        monthdayCheck3 = (CheckedTextView) panel.findViewById(R.id.ctv_monthday_3);

        LinearLayout layout4 = (LinearLayout) panel.findViewById(R.id.ll_date_4);
        weekdayCheck4 = (CheckedTextView) panel.findViewById(R.id.ctv_weekday_4);
        monthdayCheck4 = (CheckedTextView) panel.findViewById(R.id.ctv_monthday_4);

        LinearLayout layout5 = (LinearLayout) panel.findViewById(R.id.ll_date_5);
        weekdayCheck5 = (CheckedTextView) panel.findViewById(R.id.ctv_weekday_5);
        monthdayCheck5 = (CheckedTextView) panel.findViewById(R.id.ctv_monthday_5);

        weekdayNames = context.getResources().getStringArray(R.array.injuryyear);

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout5.setOnClickListener(this);
    }

    /**
     * Index -1 means no selection and is ignored. Indexes 0 to 4 map to the five cells. Any other
     * value clears every check and notifies no one.
     */
    public final void selectDate(int index) {

        if(index == -1) {

            return;
        }

        // All ten labels are unchecked first, so only the tapped pair is left checked after the
        // switch.
        weekdayCheck1.setChecked(false);
        monthdayCheck1.setChecked(false);
        weekdayCheck2.setChecked(false);
        monthdayCheck2.setChecked(false);
        weekdayCheck3.setChecked(false);
        monthdayCheck3.setChecked(false);
        weekdayCheck4.setChecked(false);
        monthdayCheck4.setChecked(false);
        weekdayCheck5.setChecked(false);
        monthdayCheck5.setChecked(false);

        switch (index) {
            case 0:
                weekdayCheck1.setChecked(true);
                monthdayCheck1.setChecked(true);

                if(dateListener != null) {
                    dateListener.onDateSelected(firstDate);
                }

                break;
            case 1:
                monthdayCheck2.setChecked(true);
                weekdayCheck2.setChecked(true);

                if(dateListener != null) {
                    dateListener.onDateSelected(secondDate);
                }

                break;
            case 2:
                monthdayCheck3.setChecked(true);
                weekdayCheck3.setChecked(true);

                if(dateListener != null) {
                    dateListener.onDateSelected(thirdDate);
                }

                break;
            case 3:
                monthdayCheck4.setChecked(true);
                weekdayCheck4.setChecked(true);

                if(dateListener != null) {
                    dateListener.onDateSelected(fourthDate);
                }

                break;
            case 4:
                monthdayCheck5.setChecked(true);
                weekdayCheck5.setChecked(true);

                if(dateListener != null) {
                    dateListener.onDateSelected(fifthDate);
                }

                break;
        }
    }

    public final String weekdayName(Calendar date) {

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; a Wednesday gives 4 and reads
        // weekdayNames[3].
        int w = date.get(Calendar.DAY_OF_WEEK);

        return weekdayNames[w - 1];
    }

    public final String monthdayText(Calendar date) {

        // Keeps the formatted text from index 8 onward. What that shows depends on
        // DateFormatHelper's format, and the text must be at least 8 characters long or substring
        // throws.
        return DateFormatHelper.getInstance().formatDateTimeValue(date.getTime()).substring(8);
    }

    public void bindDates(Calendar calendar) {

        // Each Calendar is a new instance copied from the previous one, so adding a day to one
        // never shifts another, and the caller's calendar is not changed.
        firstDate = Calendar.getInstance();
        firstDate.setTime(calendar.getTime());

        secondDate = Calendar.getInstance();
        secondDate.setTime(firstDate.getTime());
        // Calendar.DATE carries over month and year ends; the 31st of a 31-day month plus one
        // gives the 1st of the next month.
        secondDate.add(Calendar.DATE, 1);

        thirdDate = Calendar.getInstance();
        thirdDate.setTime(secondDate.getTime());
        thirdDate.add(Calendar.DATE, 1);

        fourthDate = Calendar.getInstance();
        fourthDate.setTime(thirdDate.getTime());
        fourthDate.add(Calendar.DATE, 1);

        fifthDate = Calendar.getInstance();
        fifthDate.setTime(fourthDate.getTime());
        fifthDate.add(Calendar.DATE, 1);

        // Selecting before the labels are set still fires the listener with firstDate, so each
        // bind reports the first day as the default choice.
        selectDate(0);

        weekdayCheck1.setText(weekdayName(firstDate));
        monthdayCheck1.setText(monthdayText(firstDate));

        weekdayCheck2.setText(weekdayName(secondDate));
        monthdayCheck2.setText(monthdayText(secondDate));

        weekdayCheck3.setText(weekdayName(thirdDate));
        monthdayCheck3.setText(monthdayText(thirdDate));

        weekdayCheck4.setText(weekdayName(fourthDate));
        monthdayCheck4.setText(monthdayText(fourthDate));

        weekdayCheck5.setText(weekdayName(fifthDate));
        monthdayCheck5.setText(monthdayText(fifthDate));
    }

    @Override
    public void onClick(View v) {

        // Ids that match none of the five layouts are ignored.
        int id = v.getId();
        if(R.id.ll_date_1 == id) {
            selectDate(0);
        }
        else if(R.id.ll_date_2 == id) {
            selectDate(1);
        }
        else if(R.id.ll_date_3 == id) {
            selectDate(2);
        }
        else if(R.id.ll_date_4 == id) {
            selectDate(3);
        }
        else if(R.id.ll_date_5 == id) {
            selectDate(4);
        }
    }

    public void setDateListener(OnDateSelectedListener listener) {

        dateListener = listener;
    }

    /**
     * Receives the Calendar instance held in this selector, not a copy, so changing it also
     * changes the stored date.
     */
    public interface OnDateSelectedListener {

        void onDateSelected(Calendar date);
    }
}
