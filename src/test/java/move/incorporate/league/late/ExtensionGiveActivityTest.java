package move.incorporate.league.late;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.TimerTask;

import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;

/** The web page opened for an item (its opener hands the item in as a parcel). */
@RunWith(RobolectricTestRunner.class)
public class ExtensionGiveActivityTest {

    /** Retrying from the error view leaves no earlier load timeout running, to fail a page that loaded. */
    @Test
    public void aRetryCancelsTheEarlierTimeout() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(QuiteRepresent.getApp(), ExtensionGiveActivity.class)
                .putExtra("", new CampaignDistribute());
        ExtensionGiveActivity page = Robolectric.buildActivity(ExtensionGiveActivity.class, intent).setup().get();
        TimerTask first = page.timeoutTask;
        Field last = guard.ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);

        page.errorClick(page.errorLayout);

        // cancel() answers false for a task that was cancelled already
        assertFalse(first.cancel());
        page.cancelTimeout();
    }
}
