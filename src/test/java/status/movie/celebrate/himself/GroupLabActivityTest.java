package status.movie.celebrate.himself;

import static org.junit.Assert.assertEquals;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The price alert form: submitting without a price asks for one instead of sending. */
@RunWith(RobolectricTestRunner.class)
public class GroupLabActivityTest {

    @Test
    public void submittingWithoutAPriceAsksForOne() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        GroupLabActivity activity = Robolectric.buildActivity(GroupLabActivity.class).setup().get();

        activity.findViewById(R.id.sign_in_button).performClick();
        assertEquals(QuiteRepresent.getAppString(R.string.tableas), activity.warningView.priceWarnHint.getText().toString());
        assertEquals(true, activity.signInButton.isClickable());
    }
}
