package move.difference.bury;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.base.common.GTConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import status.truly.supposed.russian.BoyfriendEra;

/** The trade detail screen binds the trade it is given and names the reason of a forced close. */
@RunWith(RobolectricTestRunner.class)
public class FiveAcknowledgeActivityTest {

    @Test
    public void aForcedCloseShowsTheTradeAndItsReason() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        BoyfriendEra.DataBeanX.DataBean trade = new Gson().fromJson(
                "{orderId:'T7',productName:'Gold',direction:'sell',dealPrice:'1890.5',lot:'2',tradeType:'close',forcedType:160}",
                BoyfriendEra.DataBeanX.DataBean.class);
        Intent intent = new Intent(QuiteRepresent.getApp(), FiveAcknowledgeActivity.class).putExtra("", (android.os.Parcelable) trade);
        FiveAcknowledgeActivity activity = Robolectric.buildActivity(FiveAcknowledgeActivity.class, intent).setup().get();

        assertEquals("Gold", activity.productText.getText().toString());
        assertEquals("1890.5", activity.tradePriceText.getText().toString());
        assertEquals(QuiteRepresent.getAppString(R.string.morningsqueeze), activity.forcedReasonText.getText().toString());
    }
}
