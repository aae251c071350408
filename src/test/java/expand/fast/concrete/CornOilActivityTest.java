package expand.fast.concrete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The agreement gate before signing in: the button works only once the box is ticked. */
@RunWith(RobolectricTestRunner.class)
public class CornOilActivityTest {

    @Test
    public void signingInWaitsForTheAgreementThenOpensTheQuestionnaire() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CornOilActivity activity = Robolectric.buildActivity(CornOilActivity.class).setup().get();
        assertFalse(activity.signInButton.isClickable());

        activity.checkBox.setChecked(true);
        assertTrue(activity.signInButton.isClickable());
        activity.signInButton.performClick();
        assertEquals(ActivityManager.ARCHITECT_TROUBLE, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAgreementTextBesideTheBoxLinksToThePrivacyPage() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CornOilActivity activity = Robolectric.buildActivity(CornOilActivity.class).setup().get();

        Spanned text = new SpannableString(activity.checkBox.getText());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(activity.checkBox);
        assertEquals(ActivityManager.MODEL_LOUD, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
