package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.cache.ReminderRecord;
import hyh.ph.bn.R;
import vote.filter.FilterDialog;

/** The date bar of the reminder list (ui.list.RecordListFragment): a day tab or a calendar pick hands the date on. */
@RunWith(RobolectricTestRunner.class)
public class DateFilterControllerTest {

    static View find(View view, String text) {
        if (view instanceof CheckedTextView && view.isShown() && text.equals(((CheckedTextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aDayTabOrACalendarPickHandsTheDateOnAndShowsItsMonth() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View page = LayoutInflater.from(host).inflate(R.layout.similarinvolved, null);
        DateFilterController header = new DateFilterController(page.findViewById(R.id.rl_head), page.findViewById(R.id.view_calendar), host);
        final List<Calendar> dates = new ArrayList<>();
        header.setListener(new DateFilterController.DateFilterListener() {
            public void onDateChanged(Calendar date) { dates.add(date); }
            public void onFilterApplied(ReminderRecord filterOptions) { }
            public ReminderRecord getCurrentFilter() { return null; }
        });

        page.findViewById(R.id.ll_date_3).performClick();
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DATE, 2);
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), dates.get(0).get(Calendar.DAY_OF_YEAR));
        assertTrue(((CheckedTextView) page.findViewById(R.id.ctv_monthday_3)).isChecked());

        page.findViewById(R.id.tv_ib_calendar).performClick();
        assertTrue(header.calendarDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        find(header.calendarDialog.calendarView, "15").performClick();

        assertFalse(header.calendarDialog.isShowing());
        Calendar picked = dates.get(dates.size() - 1);
        assertEquals(15, picked.get(Calendar.DAY_OF_MONTH));
        assertEquals(String.format("%02d", picked.get(Calendar.MONTH) + 1), header.monthLabel.getText().toString());
    }

    @Test
    public void theFilterSheetOffersTheListsLabelsAndHandsOnTheChoice() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View page = LayoutInflater.from(host).inflate(R.layout.similarinvolved, null);
        DateFilterController header = new DateFilterController(page.findViewById(R.id.rl_head), page.findViewById(R.id.view_calendar), host);
        final ReminderRecord current = new ReminderRecord();
        current.addLabel("US");
        current.addLabel("EU");
        final ReminderRecord[] applied = {null};
        header.setListener(new DateFilterController.DateFilterListener() {
            public void onDateChanged(Calendar date) { }
            public void onFilterApplied(ReminderRecord filterOptions) { applied[0] = filterOptions; }
            public ReminderRecord getCurrentFilter() { return current; }
        });

        page.findViewById(R.id.ll_filter).performClick();
        FilterDialog sheet = header.filterDialog;
        assertTrue(sheet.isShowing());
        assertEquals(2, sheet.adapter.getItemCount());

        // the two states exclude each other, and either rules out the holidays
        sheet.statusPublic.setChecked(true);
        sheet.statusPrivate.setChecked(true);
        assertFalse(sheet.statusPublic.isChecked());
        assertFalse(sheet.vacationBox.isEnabled());
        sheet.findViewById(R.id.tv_confirm).performClick();

        assertFalse(sheet.isShowing());
        assertEquals(sheet.filter, applied[0]);
        assertEquals("", applied[0].text);
    }
}
