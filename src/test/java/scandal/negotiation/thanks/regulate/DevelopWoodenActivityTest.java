package scandal.negotiation.thanks.regulate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The ID card page shows its card form, which holds back its submit button until both sides are uploaded. */
@RunWith(RobolectricTestRunner.class)
public class DevelopWoodenActivityTest {

    @Test
    public void theCardFormShowsWithSubmitHeldBack() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        DevelopWoodenActivity activity = Robolectric.buildActivity(DevelopWoodenActivity.class).setup().get();

        assertSame(activity.userCardFragment, activity.getSupportFragmentManager().findFragmentById(hyh.ph.bn.R.id.userCardFragment1));
        assertFalse(activity.userCardFragment.submitButton.isClickable());
    }
}
