package timeformat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateConverterTest {

    @Test
    public void aTimeThatCannotBeConvertedIsReturnedUnchanged() {
        String stamp = "2024-03-01 10:20:30+08:00";
        assertEquals(stamp, DateConverter.reformatDate(stamp));
    }
}
