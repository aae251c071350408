package status.author.military;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.api2.ApiClient;
import callback.ResultCallback;
import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import status.already.touch.tongue.CriticalMember;
import status.call.controversy.write.VersusSecure;

/** The crypto deposit page: confirming opens the licence page and closes it answering 213. */
@RunWith(RobolectricTestRunner.class)
public class RainLadyActivityTest {

    @Test
    public void confirmOpensTheLicenceAndAnswers213() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openRainLadyForResult(opener, "1");
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;

        RainLadyActivity activity = Robolectric.buildActivity(RainLadyActivity.class, next).setup().get();
        ClickGuard.lastClickTime = 0L;
        activity.findViewById(R.id.tv_crypto_confirm).performClick();
        assertEquals(ActivityManager.LITERARY_LICENSE,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(213, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * Leaving: the back button, which shows its picture, asks first whether to stay; leaving shows
     * the reason form, whose sending of a reason fails here and says so, and closing that form
     * closes the page.
     */
    @Test
    public void leavingAsksForAReasonAndSendsIt() throws InterruptedException {
        RainLadyActivity activity = opened();

        shadowOf(Looper.getMainLooper()).idle();
        ImageView back = activity.findViewById(R.id.iv_back);
        assertNotNull(back.getDrawable());
        assertTrue(back.getWidth() > 0 && back.getHeight() > 0);
        ClickGuard.lastClickTime = 0L;
        back.performClick();
        assertTrue(activity.closeDialog.isShowing());
        activity.closeDialog.findViewById(R.id.action_btn_neg).performClick();
        assertNull(activity.closeDialog);
        assertTrue(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());

        ShadowToast.reset();
        ClickGuard.lastClickTime = 0L;
        activity.exitDialog.findViewById(R.id.tv_submit).performClick();
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.confidenceassociate)));

        activity.exitDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** Two coins tapped one after the other: the address shown is the last coin's, whichever answer comes last. */
    @Test
    public void theAddressShownIsTheLastCoinTapped() {
        RainLadyActivity activity = opened();
        List<ResultCallback> asked = withTwoCoins(activity);
        activity.cTypeAdapter.getItemClickListener().onItemClick(activity.cTypeAdapter, null, 0);
        activity.cTypeAdapter.getItemClickListener().onItemClick(activity.cTypeAdapter, null, 1);
        asked.get(1).onSuccess("{\"data\":{\"coinType\":\"BTC\",\"coinInAddress\":\"bc1-address\"}}");
        asked.get(0).onSuccess("{\"data\":{\"coinType\":\"USDT\",\"coinInAddress\":\"T-address\"}}");
        assertEquals("bc1-address", activity.addressText.getText().toString());
    }

    /** A coin whose address is known, tapped while another coin's is still asked for, shows it without loading. */
    @Test
    public void aKnownCoinTappedDuringALoadStopsTheLoading() {
        RainLadyActivity activity = opened();
        List<ResultCallback> asked = withTwoCoins(activity);
        VersusSecure.Data known = new VersusSecure.Data();
        known.coinInAddress = "bc1-address";
        activity.cache.put("BTC", known);
        activity.cTypeAdapter.getItemClickListener().onItemClick(activity.cTypeAdapter, null, 0);
        activity.cTypeAdapter.getItemClickListener().onItemClick(activity.cTypeAdapter, null, 1);
        asked.get(0).onSuccess("{\"data\":{\"coinType\":\"USDT\",\"coinInAddress\":\"T-address\"}}");
        assertEquals("bc1-address", activity.addressText.getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    /** The page opened as its opener opens it, with the app's start done. */
    static RainLadyActivity opened() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openRainLadyForResult(opener, "1");
        return Robolectric.buildActivity(RainLadyActivity.class,
                shadowOf(opener).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Lists the coins USDT and BTC and keeps each address request's callback in the returned list. */
    private static List<ResultCallback> withTwoCoins(RainLadyActivity activity) {
        final List<ResultCallback> asked = new ArrayList<>();
        activity.loader = new ApiClient(activity) {
            @Override
            public void postCommand(String key, String coin, ResultCallback callback) {
                asked.add(callback);
            }
        };
        for (String type : new String[] {"USDT", "BTC"}) {
            CriticalMember.Data coin = new CriticalMember.Data();
            coin.coinType = type;
            activity.dataList.add(coin);
        }
        return asked;
    }
}
