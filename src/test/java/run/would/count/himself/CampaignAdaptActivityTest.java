package run.would.count.himself;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import status.call.shine.daily.EnhanceSeek;

/** The wallet screen: its title's right button opens the records page. */
@RunWith(RobolectricTestRunner.class)
public class CampaignAdaptActivityTest {

    @Test
    public void theRightButtonOpensTheRecords() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openCampaignAdaptForResult(opener, EnhanceSeek.WalletType.NORMAL);
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;

        CampaignAdaptActivity activity = Robolectric.buildActivity(CampaignAdaptActivity.class, next).setup().get();
        activity.findViewById(R.id.title_right_btn).performClick();
        assertEquals(ActivityManager.FINISH_BARRIER,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
