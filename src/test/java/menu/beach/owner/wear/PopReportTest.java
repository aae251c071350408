package menu.beach.owner.wear;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PopReportTest {

    /** When the last position closes the chart is handed no rows: its take-profit and stop-loss lines go too. */
    @Test
    public void noPositionsClearTheTakeProfitAndStopLossLines() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StockChart chart = new StockChart(activity);
        List<HashMap<String, String>> rows = new ArrayList<>();
        HashMap<String, String> row = new HashMap<>();
        row.put("", "2");
        rows.add(row);
        chart.setPositionLines(rows, 101f, 99f, 102f, 98f);

        chart.setPositionLines(null, 0, 0, 0, 0);

        assertEquals(0f, chart.winPriceA, 0f);
        assertEquals(0f, chart.profitPriceB, 0f);
    }
}
