package accomplish.vary.yellow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapters.FilteredStringAdapter;
import app.trade.page.TradeUtil;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The account page's e-mail change: the button needs an address; a refused change (no server here) ends the
 * sending state and frees the button, leaving the page open. (Tapping the address to open the edit form stops on the hidden
 * inflater service name in FilteredStringAdapter.getView, so the test gives the form its list adapter.)
 */
@RunWith(RobolectricTestRunner.class)
public class VirtueBrotherActivityTest {

    @Test
    public void aRefusedEmailChangeFreesTheButton() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        VirtueBrotherActivity activity = Robolectric.buildActivity(VirtueBrotherActivity.class).setup().get();

        assertFalse(activity.signInButton.isClickable());

        activity.suggestionAdapter = new FilteredStringAdapter<String>(activity, R.layout.aircraftstandard);
        activity.emailInput.setText("a@b.c");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.signInButton.isClickable());

        TradeUtil.lastCheckTime = 0;
        activity.signInButton.performClick();
        assertEquals(View.VISIBLE, activity.signInProgress.getVisibility());
        for (int i = 0; i < 100 && activity.signInProgress.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.signInButton.isClickable());
        assertEquals(activity.getString(R.string.screamcapability), activity.signInButton.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
