package run.container.tent.tobacco;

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

/** The plain web page: it loads the address it is opened with. */
@RunWith(RobolectricTestRunner.class)
public class FallJoinActivityTest {

    @Test
    public void theGivenAddressLoads() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openUrl(opener, "http://localhost/page");
        Intent next = shadowOf(opener).getNextStartedActivity();

        FallJoinActivity activity = Robolectric.buildActivity(FallJoinActivity.class, next).setup().get();
        assertEquals("http://localhost/page", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
