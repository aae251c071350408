package move.incorporate.head.originally;

import static org.junit.Assert.assertEquals;

import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import consume.ConsumeStatus;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The verification-level screen shows each check's state: a passed check gets its own hint. */
@RunWith(RobolectricTestRunner.class)
public class WageBreakfastActivityTest {

    @After
    public void tearDown() {
        ConsumeStatus.infoState = 0;
    }

    @Test
    public void eachCheckShowsItsState() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        WageBreakfastActivity activity = Robolectric.buildActivity(WageBreakfastActivity.class).setup().get();

        ConsumeStatus.infoState = 2;
        activity.refreshStatusViews();
        assertEquals(activity.getString(R.string.regimemethod), activity.infoStatusHint.getText().toString());

        ConsumeStatus.infoState = 0;
        activity.refreshStatusViews();
        assertEquals(activity.getString(R.string.platformconsist), activity.infoStatusHint.getText().toString());
        assertEquals(activity.getString(R.string.mealjust), activity.infoStatusView.getText().toString());
    }
}
