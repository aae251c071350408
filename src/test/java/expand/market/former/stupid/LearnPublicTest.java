package expand.market.former.stupid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home tab's notice ticker (HomeTabFragment): one notice at a time, the next every 5 s, a tap tells the one shown. */
@RunWith(RobolectricTestRunner.class)
public class LearnPublicTest {

    @Test
    public void noticesTakeTurnsAndATapTellsTheOneShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LearnPublic ticker = new LearnPublic(activity, null);
        ticker.setNoticeList(Arrays.asList("Gold opens", "Silver up", "Holiday hours"), Color.RED, 12f, 1, false);
        final List<String> tapped = new ArrayList<>();
        ticker.setOnItemClickListener((view, position) -> tapped.add(position + ":" + view.getText()));

        assertEquals(3, ticker.getChildCount());
        assertEquals(View.VISIBLE, ticker.views.get(0).getVisibility());
        assertEquals(View.GONE, ticker.views.get(1).getVisibility());
        assertEquals("Silver up", ticker.views.get(1).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(View.GONE, ticker.views.get(0).getVisibility());
        assertEquals(View.VISIBLE, ticker.views.get(1).getVisibility());
        ticker.performClick();

        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, ticker.views.get(0).getVisibility());   // back to the first
        ticker.stopFlipping();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, ticker.views.get(0).getVisibility());
        ticker.performClick();

        assertEquals("[1:Silver up, 0:Gold opens]", tapped.toString());
    }
}
