package popup3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import status.movie.concrete.successfully.EveningFindActivity;
import ui.news.NewsFragment;

/** The news page's title button drops its two-item menu; the second item opens the messages screen of a signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class TwoItemPopupTest {

    @Test
    public void theTitleButtonTogglesTheMenuAndItsSecondItemOpensTheMessages() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        GTConfig.instance().setMode(1);
        GTConfig.instance().accountId = "A1";
        try {
            openTheMenuAndPickTheMessages();
        } finally {
            GTConfig.instance().setMode(0);
            GTConfig.instance().accountId = "";
        }
    }

    static void openTheMenuAndPickTheMessages() {
        EveningFindActivity activity = Robolectric.buildActivity(EveningFindActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NewsFragment news = activity.mainFragment;

        news.rootView.findViewById(R.id.title_right_btn).performClick();
        TwoItemPopup menu = news.tipPopup;
        assertTrue(menu.isPopupShowing());
        news.rootView.findViewById(R.id.title_right_btn).performClick();
        assertFalse(menu.isPopupShowing());

        news.rootView.findViewById(R.id.title_right_btn).performClick();
        assertTrue(menu.isPopupShowing());
        menu.contentView.findViewById(R.id.mTextlayout2).performClick();
        assertFalse(menu.isPopupShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("expand.market.finance.CommunicateMotorActivity", next.getComponent().getClassName());
    }
}
