package status.author.military;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The crypto deposit page: confirming opens the licence page and closes it answering 213. */
@RunWith(RobolectricTestRunner.class)
public class RainLadyActivityTest {

    @Test
    public void confirmOpensTheLicenceAndAnswers213() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openRainLadyForResult(opener, "1");
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;

        RainLadyActivity activity = Robolectric.buildActivity(RainLadyActivity.class, next).setup().get();
        ClickGuard.lastClickTime = 0L;
        activity.findViewById(R.id.tv_crypto_confirm).performClick();
        assertEquals(ActivityManager.LITERARY_LICENSE,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(213, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
