package scandal.note.process.what;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trade page's notice bar (TradeHomeFragment.refreshNotice): shown only with a text; its close button reports. */
@RunWith(RobolectricTestRunner.class)
public class WoodenBagTest {

    @Test
    public void theBarShowsOnlyWithTextAndReportsItsClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WoodenBag bar = new WoodenBag(activity);
        assertEquals(View.GONE, bar.getVisibility());

        bar.showTip("2 orders pending");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("2 orders pending", bar.textView.getText().toString());

        bar.showTip("");
        assertEquals(View.GONE, bar.getVisibility());

        final View[] closed = {null};
        bar.setOnClickCloseCallBack(v -> closed[0] = v);
        bar.closeIcon.performClick();
        assertEquals(bar.closeIcon, closed[0]);
    }
}
