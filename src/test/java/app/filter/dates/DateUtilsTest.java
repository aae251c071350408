package app.filter.dates;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void daysBetweenTwoDatesAndZeroForWhatCannotBeParsed() {
        assertEquals(Long.valueOf(9), DateUtils.daysBetween("2024-03-10", "2024-03-01", "yyyy-MM-dd"));
        assertEquals(Long.valueOf(-9), DateUtils.daysBetween("2024-03-01", "2024-03-10", "yyyy-MM-dd"));
        assertEquals(Long.valueOf(0), DateUtils.daysBetween("soon", "2024-03-10", "yyyy-MM-dd"));
    }

    @Test
    public void calendarDaysIgnoreTheTimeOfDay() {
        Calendar evening = Calendar.getInstance();
        evening.set(2024, Calendar.MARCH, 1, 23, 59, 0);
        Calendar morning = Calendar.getInstance();
        morning.set(2024, Calendar.MARCH, 3, 0, 1, 0);

        assertEquals(2, DateUtils.daysBetweenCalendars(evening, morning));
    }
}
