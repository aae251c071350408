package move.incorporate.encounter;

import static org.junit.Assert.assertTrue;

import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The K-line screen's buy and sell bar (accomplish.increasingly.insist.entertainment.ComedyUnderstandingActivity). */
@RunWith(RobolectricTestRunner.class)
public class SignificantMedicineTest {

    GTConfig config = GTConfig.instance();
    int mode = config.mode;
    String accountId = config.accountId;
    int loginState = config.getLoginState();

    @After
    public void restore() {
        config.mode = mode;
        config.accountId = accountId;
        config.setLoginState(loginState);
    }

    /** A signed-in user's price alert, tapped before any quote has come, warns as trading does. */
    @Test
    public void thePriceAlertWithoutQuotesWarns() {
        QuiteRepresent.getApp().startFlag = false;
        config.initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SignificantMedicine bar = new SignificantMedicine(host);
        config.mode = 1;
        config.accountId = "1001";
        config.setLoginState(1);
        no.ClickGuard.lastClickTime = 0L;

        bar.warnSet.performClick();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A screen to hold the bar. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
