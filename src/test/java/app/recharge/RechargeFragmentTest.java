package app.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import status.truly.tongue.pan.PerfectlyLongActivity;

/**
 * The deposit page asks for its amounts when opened; a failed request (no server answers here)
 * shows its network-error view, and the deposit button stays off.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeFragmentTest {

    @Test
    public void aFailedAmountRequestShowsTheNetworkError() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RechargeFragment page = new RechargeFragment();
        page.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals(View.GONE, page.netErrorLayout.getVisibility());
        assertEquals(View.VISIBLE, page.animView.getVisibility());
        for (int i = 0; i < 100 && page.animView.getVisibility() == View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, page.netErrorLayout.getVisibility());
        assertEquals(View.GONE, page.amountList.getVisibility());
        assertEquals(View.GONE, page.emptyLayout.getVisibility());
        assertFalse(page.depositButton.isClickable());
    }

    /** The deposit pages' screen (nothing in the app names a concrete one). */
    public static class Host extends PerfectlyLongActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
