package app.callback4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.widgets.DialogClickListener;
import hyh.ph.bn.R;

/** The trade page's redeem offer (TradeHomeFragment.showRedeemDialog): "redeem now" reports and closes; a tap beside it only closes. */
@RunWith(RobolectricTestRunner.class)
public class CouponDialogTest {

    @Test
    public void redeemReportsItsButtonAndATapBesideOnlyCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> clicked = new ArrayList<>();
        CouponDialog offer = new CouponDialog(activity);
        offer.setListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int id) {
                clicked.add(id);
            }
        });
        offer.show();
        no.ClickGuard.lastClickTime = 0L;
        offer.redeemNow.performClick();
        assertFalse(offer.isShowing());
        assertEquals(1, clicked.size());
        assertEquals(R.id.redeem_now, (int) clicked.get(0));

        offer.show();
        assertTrue(offer.isShowing());
        ((android.view.View) offer.couponHint.getParent()).performClick();
        assertFalse(offer.isShowing());
        assertEquals(1, clicked.size());
    }
}
