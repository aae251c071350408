package app.trade.order2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The order form: opened for a pending order the order store does not hold, it closes the
 * screen in front instead of showing a form with no order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderInputFragmentTest {

    @Test
    public void anOrderTheStoreDoesNotHoldClosesTheScreen() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        assertFalse(host.isFinishing());

        Bundle args = new Bundle();
        args.putInt("", 4711);
        new OrderInputFragment().setArguments(args);
        assertTrue(host.isFinishing());
    }

    /** The screen in front when the form is made. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
