package scheme.sugar.skill.violent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The user-info screen: opened for a page type, it titles itself for that type and hands the type to its form. */
@RunWith(RobolectricTestRunner.class)
public class SongHerActivityTest {

    @Test
    public void theFormGetsThePageType() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openSongHerForResult(opener, 2, 9);
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;

        SongHerActivity activity = Robolectric.buildActivity(SongHerActivity.class, next).setup().get();
        assertEquals(2, activity.transformFragment.pageType);
        assertEquals(activity.getString(R.string.accompanyit),
                ((TextView) activity.findViewById(R.id.title_view)).getText().toString());
    }
}
