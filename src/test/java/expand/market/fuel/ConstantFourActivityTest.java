package expand.market.fuel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.base.common.GTConfig;
import com.base.common.SystemSettingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The app recommendation page shows the configured recommendation address in its web view. */
@RunWith(RobolectricTestRunner.class)
public class ConstantFourActivityTest {

    @Test
    public void theRecommendationAddressLoadsInTheWebView() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        QuiteRepresent.getApp().mSystemSettingConfig =
                new SystemSettingConfig(0, 0, "", "", "https://localhost/recommend", "", "");
        ConstantFourActivity activity = Robolectric.buildActivity(ConstantFourActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.scrollView.getVisibility());
        assertEquals("https://localhost/recommend", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
