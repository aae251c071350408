package app.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CoordinateFormatterTest {

    @Test
    public void theCalculatorGivesTheMarginOfTheLotsHeld() {
        CoordinateFormatter calculator = new CoordinateFormatter();
        // open 1.10, close 1.20, 2 lots, bought, margin 30 a lot, contract 1000, rate 1
        HashMap<String, String> position = calculator.buildPositionMap(1.10, 1.20, 2, 1, 30, 1000, 1.0);
        assertTrue(position.containsValue("60.00"));

        HashMap<String, String> inverse = calculator.buildPositionMapInverse(1.10, 1.20, 3, 0, 50, 1000, 2.0);
        assertTrue(inverse.containsValue("150.00"));
    }

    @Test
    public void anInputThatIsNoNumberCountsAsZero() {
        CoordinateFormatter calculator = new CoordinateFormatter();
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        input.setText("1.5");
        assertEquals(1.5, calculator.readDouble(input), 0.0);
        input.setText("abc");
        assertEquals(0.0, calculator.readDouble(input), 0.0);
    }
}
