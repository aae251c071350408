package expand.market.former.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bean.up.grass.imply.CampaignDistribute;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The product list page of the home menu shows its list page under its title. Even with the envelope switched on in
 * the config, the envelope and the float button stay hidden: the page's tag is the empty tag the screen checks for.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvantageHeavilyActivityTest {

    @Test
    public void theListPageShowsAndTheEnvelopeStaysHidden() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        JSONObject config = ConfigUtil.instance().mConfigObject;
        ConfigUtil.instance().mConfigObject = new JSONObject().put("", true);
        try {
            AdvantageHeavilyActivity activity = Robolectric.buildActivity(AdvantageHeavilyActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.contentFragment.isAdded());
            assertEquals(QuiteRepresent.getAppString(R.string.allymajor), activity.mTitleBar.title.getText().toString());
            assertEquals("", activity.mCurrentTag);
            assertEquals(View.GONE, activity.envelopeLayout.getVisibility());
            assertEquals(View.GONE, activity.floatLayout.getVisibility());
        } finally {
            ConfigUtil.instance().mConfigObject = config;
        }
    }

    @Test
    public void theCountdownGoesOnWhenTheScreenComesBack() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        ActivityController<AdvantageHeavilyActivity> controller = Robolectric.buildActivity(AdvantageHeavilyActivity.class).setup();
        AdvantageHeavilyActivity activity = controller.get();
        int mode = GTConfig.instance().getMode();
        GTConfig.instance().setMode(1);
        GTConfig.instance().countdownEnabled = true;
        try {
            activity.activityInfo = new CampaignDistribute();
            activity.activityInfo.putString("", "2099-01-01T00:00:00+08:00");
            activity.updateFloatView();
            controller.pause().stop().restart().start().resume();
            assertTrue(activity.countdownTask.cancel());
        } finally {
            GTConfig.instance().setMode(mode);
            GTConfig.instance().countdownEnabled = false;
        }
    }
}
