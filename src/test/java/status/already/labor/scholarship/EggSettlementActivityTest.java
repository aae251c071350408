package status.already.labor.scholarship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api2.ApiClient;
import callback.ResultCallback;
import app.order.OrderManager;
import app.trade.page.TradeUtil;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The risk-assessment result: taking the assessment again goes back to its agreement page. */
@RunWith(RobolectricTestRunner.class)
public class EggSettlementActivityTest {

    @Test
    public void retakingTheAssessmentOpensItsAgreementPage() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        EggSettlementActivity activity = Robolectric.buildActivity(EggSettlementActivity.class).setup().get();

        // the click guard keeps the last click of earlier tests
        TradeUtil.lastCheckTime = 0L;
        activity.findViewById(R.id.restart_in_button).performClick();
        assertEquals(ActivityManager.CORN_OIL, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Of the recommended products only those the app knows are listed; signing up takes the one picked in that list. */
    @Test
    public void signingUpTakesTheProductPicked() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CampaignDistribute known = new CampaignDistribute();
        known.putInt("", 6);
        OrderManager.getInstance().distributes.put("6", known);
        try {
            EggSettlementActivity activity = Robolectric.buildActivity(EggSettlementActivity.class).setup().get();
            activity.session = new ApiClient(activity) {
                @Override
                public void loadRiskResult(int id, ResultCallback callback) {
                    callback.onSuccess("{\"data\":{\"riskLevel\":\"C3\",\"product\":\"56\"}}"); // products 5 and 6
                }
            };
            activity.onLoaded();
            assertEquals(1, activity.adapter.getItemCount());
            activity.recommendList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
            activity.recommendList.layout(0, 0, 720, 400);

            TradeUtil.lastCheckTime = 0L;
            activity.recommendList.getChildAt(0).findViewById(R.id.item_pro).performClick();
            activity.findViewById(R.id.sign_in_button).performClick();
            assertEquals(ActivityManager.COMEDY_UNDERSTANDING, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            OrderManager.getInstance().distributes.remove("6");
        }
    }
}
