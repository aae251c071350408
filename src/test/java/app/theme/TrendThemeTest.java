package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.theme2.ColorTheme;
import com.libs.base.AppActivities;
import hyh.ph.bn.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The K-line and trend views' theme: day mode takes the chart's light colours, night mode the dark; rising
 * and falling prices keep their colours in both.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendThemeTest {

    @Test
    public void dayIsLightAndNightIsDark() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivities.getSingleton().pushActivity(screen);
        TrendTheme theme = new TrendTheme();

        theme.applyDayTheme();
        assertFalse(ColorTheme.getInstance().darkMode);
        assertEquals(screen.getColor(R.color.color_chart_rise), ColorTheme.getInstance().chartRiseColor);

        theme.applyNightTheme();
        assertTrue(ColorTheme.getInstance().darkMode);
        assertEquals(screen.getColor(R.color.color_chart_rise), ColorTheme.getInstance().chartRiseColor);
        assertEquals(screen.getColor(R.color.color_chart_fall), ColorTheme.getInstance().chartFallColor);
    }
}
