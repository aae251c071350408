package accomplish.increasingly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import status.movie.celebrate.himself.GroupLabActivity;

/**
 * The price alert panel of the alert form: both ways of notice start chosen and one always stays chosen (push 1,
 * message 2, both 3); the up / down buttons set the price direction and tell the form.
 */
@RunWith(RobolectricTestRunner.class)
public class ReachLaunchTest {

    @Test
    public void oneWayOfNoticeStaysChosenAndTheDirectionFollowsItsButtons() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        GroupLabActivity activity = Robolectric.buildActivity(GroupLabActivity.class).setup().get();
        ReachLaunch panel = activity.warningView;
        assertEquals(3, panel.getNoticType());

        click(panel.warnPushView);
        assertEquals(2, panel.getNoticType());
        click(panel.warnMessageView);
        assertEquals(2, panel.getNoticType());
        click(panel.warnPushView);
        assertEquals(3, panel.getNoticType());
        click(panel.warnMessageView);
        assertEquals(1, panel.getNoticType());

        final int[] changes = {0};
        panel.setAfterTextChangedListener(() -> changes[0]++);
        click(panel.priceDownView);
        assertEquals(2, panel.priceDirection);
        click(panel.priceUpView);
        assertEquals(1, panel.priceDirection);
        assertEquals(2, changes[0]);
        // a second click within the guard's interval is dropped
        panel.priceDownView.performClick();
        assertEquals(1, panel.priceDirection);
        assertTrue(panel.warnPushView.isSelected());
    }

    static void click(View view) {
        try {
            Thread.sleep(click.ClickGuard.MIN_INTERVAL + 50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }
}
