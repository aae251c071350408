package app.wheel.scroll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import contrarywind.view.WheelView;

@RunWith(RobolectricTestRunner.class)
public class WheelScrollTaskTest {

    @Test
    public void settlingScrollSelectsTheItemInTheMiddle() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setItems(Arrays.asList("a", "b", "c", "d"));
        final int[] selected = {-1};
        wheel.setOnItemSelectedListener(index -> selected[0] = index);
        wheel.setTotalScrollY(wheel.getItemHeight() * 2);

        new WheelScrollTask(wheel, 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, selected[0]);
    }

    @Test
    public void flingStopsAtTheLastItemOfANonLoopingWheel() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setItems(Arrays.asList("a", "b", "c"));
        float bottom = (wheel.getItemsCount() - 1) * wheel.getItemHeight();
        wheel.setTotalScrollY(bottom);

        new WheelFlingTask(wheel, -2000f).run();
        assertEquals(bottom, wheel.getTotalScrollY(), 0.5f);
    }
}
