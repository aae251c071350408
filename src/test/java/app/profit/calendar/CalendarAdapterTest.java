package app.profit.calendar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.model.range.TextRange;

/** The profit calendar's grid (WantLotActivity): the blank cells before the month's first day are hidden, and a
 *  cell that was blank shows again when it is bound to a day. */
@RunWith(RobolectricTestRunner.class)
public class CalendarAdapterTest {

    @Test
    public void aBlankCellShowsAgainForADay() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarAdapter adapter = new CalendarAdapter(host);
        adapter.setItems(Arrays.asList(new TextRange(2026, 12, 0, ""), new TextRange(2026, 12, 1, "12.5")));
        RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(cell, 0);
        assertEquals(View.GONE, cell.itemView.getVisibility());
        adapter.onBindViewHolder(cell, 1);
        assertEquals(View.VISIBLE, cell.itemView.getVisibility());
    }
}
