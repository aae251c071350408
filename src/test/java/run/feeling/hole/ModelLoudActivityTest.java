package run.feeling.hole;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.base.common.SystemSettingConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The agreement page: with the settings' agreement it loads that page in its web view instead of the text. */
@RunWith(RobolectricTestRunner.class)
public class ModelLoudActivityTest {

    private Intent next;

    @Before
    public void setUp() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.showPrivacyActivity(opener, "", "", 1);
        next = shadowOf(opener).getNextStartedActivity();
    }

    @Test
    public void thePrivacyAgreementLoadsInTheWebView() {
        QuiteRepresent.getApp().mSystemSettingConfig =
                new SystemSettingConfig(0, 0, "", "", "", "https://localhost/privacy", "");
        ModelLoudActivity activity = Robolectric.buildActivity(ModelLoudActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.scrollView.getVisibility());
        assertEquals("https://localhost/privacy", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
