package expand.market.ensure.deficit;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.base.common.GTConfig;
import com.base.common.SystemSettingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The about page shows the configured about text as a page in its web view, not the plain text. */
@RunWith(RobolectricTestRunner.class)
public class ChefFaithActivityTest {

    @Test
    public void theAboutPageOpensInTheWebView() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        QuiteRepresent.getApp().mSystemSettingConfig =
                new SystemSettingConfig(0, 0, "about", "about", "", "", "");
        ChefFaithActivity activity = Robolectric.buildActivity(ChefFaithActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.aboutWebView.getVisibility());
        assertEquals(View.GONE, activity.aboutScrollView.getVisibility());
    }
}
