package scheme.sugar.replace.feeling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The e-mail binding screen: its title's right button opens the licence page; a 215 result closes it with 215. */
@RunWith(RobolectricTestRunner.class)
public class RelativeEmailActivityTest {

    private RelativeEmailActivity activity;

    @Before
    public void setUp() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openRelativeEmailForResult(opener, "a@b.c");
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;
        activity = Robolectric.buildActivity(RelativeEmailActivity.class, next).setup().get();
    }

    @Test
    public void theRightButtonOpensTheLicencePage() {
        activity.findViewById(R.id.title_right_btn).performClick();
        assertEquals(ActivityManager.LITERARY_LICENSE,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDoneResultClosesWithIt() {
        activity.onActivityResult(0, 215, null);
        assertEquals(215, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
