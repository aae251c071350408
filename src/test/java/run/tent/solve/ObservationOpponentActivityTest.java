package run.tent.solve;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.BuildConfig_;
import com.base.common.GTConfig;
import com.base.common.SystemSettingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The overview screen the web bridge opens: its texts start in bold, and the app's details
 * (named after the app id) show only when the app has its settings config.
 */
@RunWith(RobolectricTestRunner.class)
public class ObservationOpponentActivityTest {

    @Test
    public void showsTheOverviewAndTheAppDetailsWithAConfig() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        SystemSettingConfig config = QuiteRepresent.getApp().mSystemSettingConfig;
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openOverview(opener);
        Intent next = shadowOf(opener).getNextStartedActivity();

        QuiteRepresent.getApp().setSystemSettingConfig(null);
        ObservationOpponentActivity bare = Robolectric.buildActivity(ObservationOpponentActivity.class, next).setup().get();
        assertEquals(View.GONE, bare.aboutScrollView.getVisibility());
        Spanned first = (Spanned) bare.aboutView1.getText();
        assertEquals(bare.getString(R.string.existingever), first.toString());
        StyleSpan[] bold = first.getSpans(0, 4, StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(4, first.getSpanEnd(bold[0]));

        QuiteRepresent.getApp().setSystemSettingConfig(new SystemSettingConfig(0, 0, "", "", "", "", ""));
        try {
            ObservationOpponentActivity full = Robolectric.buildActivity(ObservationOpponentActivity.class, next).setup().get();
            assertEquals(View.VISIBLE, full.aboutScrollView.getVisibility());
            assertEquals(full.getString(R.string.risesister, BuildConfig_.metaAppId), full.aboutTitle3.getText().toString());
            assertEquals(full.getString(R.string.shallelite, BuildConfig_.metaAppId), full.aboutText4.getText().toString());
        } finally {
            QuiteRepresent.getApp().setSystemSettingConfig(config);
        }
    }
}
