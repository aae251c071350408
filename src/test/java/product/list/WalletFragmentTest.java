package product.list;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.base.common.GTConfig;
import expand.fast.celebrity.FamiliarLeatherActivity;
import expand.market.abuse.owner.QuiteRepresent;

/**
 * The wallet page: the balance shows unless the user hides it, and the interest area with its two
 * rates shows only for the interest-bearing wallet kind.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest {

    @Test
    public void balanceAndInterestFollowTheWalletState() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FamiliarLeatherActivity screen = Robolectric.buildActivity(FamiliarLeatherActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        WalletFragment wallet = screen.fragment;

        wallet.balanceText = "1520.5";
        wallet.displayMode = 1;
        wallet.interestRate1 = 2.5;
        wallet.interestRate2 = 3.0;
        wallet.renderState(true);
        assertEquals("1520.5", wallet.assetValueView.getText().toString());
        assertEquals(View.VISIBLE, wallet.interestLayout.getVisibility());
        assertEquals("2.5", wallet.interestValueView1.getText().toString());
        assertEquals("3.0", wallet.interestValueView2.getText().toString());

        wallet.displayMode = 0;
        wallet.renderState(false);
        assertEquals("", wallet.assetValueView.getText().toString());
        assertEquals(View.GONE, wallet.interestLayout.getVisibility());
        assertEquals(View.GONE, wallet.dividerView.getVisibility());
    }
}
