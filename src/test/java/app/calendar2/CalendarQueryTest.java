package app.calendar2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarQueryTest {

    @Test
    public void whenTheCalendarCannotBeReadNoEventsComeBack() {
        assertTrue(CalendarQuery.queryUpcomingEvents(RuntimeEnvironment.getApplication()).isEmpty());
    }
}
