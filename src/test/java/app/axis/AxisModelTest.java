package app.axis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AxisModelTest {

    @Test
    public void dataRangeGetsRoomAboveAndBelow() {
        yaxis.AxisModel axis = new yaxis.AxisModel(yaxis.AxisModel.AxisDependency.RIGHT);
        axis.calculate(10f, 20f);
        assertEquals(9f, axis.getAxisMinimum(), 0.001f);
        assertEquals(21f, axis.getAxisMaximum(), 0.001f);
    }

    @Test
    public void setEndsAreKept() {
        yaxis.AxisModel axis = new yaxis.AxisModel();
        axis.setAxisMinimum(5f);
        axis.setAxisMaximum(30f);
        axis.calculate(10f, 20f);
        assertEquals(5f, axis.getAxisMinimum(), 0f);
        assertEquals(30f, axis.getAxisMaximum(), 0f);
    }

    /** A chart reset sets the maximum to 0: with prices above it, the data's range is used. */
    @Test
    public void setEndsLeavingNoRangeGiveWayToTheData() {
        yaxis.AxisModel axis = new yaxis.AxisModel();
        axis.setAxisMaxValue(0);
        axis.calculate(10f, 20f);
        assertTrue(axis.getAxisMinimum() < 10f);
        assertTrue(axis.getAxisMaximum() > 20f);
    }

    @Test
    public void labelsUseTheFormatter() {
        yaxis.AxisModel axis = new yaxis.AxisModel();
        axis.entries = new float[]{1.5f};
        axis.entryCount = 1;
        axis.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisModel a) {
                return "v" + value;
            }
        });
        assertEquals("v1.5", axis.getLabel(0));
    }
}
