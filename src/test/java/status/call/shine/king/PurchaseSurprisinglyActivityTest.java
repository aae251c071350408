package status.call.shine.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The feedback form: submitting asks first for a type, then for the text, and sends nothing until both are there. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseSurprisinglyActivityTest {

    @Test
    public void submitAsksForTypeThenText() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        PurchaseSurprisinglyActivity activity = Robolectric.buildActivity(PurchaseSurprisinglyActivity.class).setup().get();

        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.cutarrive), ShadowToast.getTextOfLatestToast());

        activity.selectedType = "1";
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.noddangerous), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.submitting);
    }
}
