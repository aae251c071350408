package run.injury;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.order.OrderManager;
import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;
import run.would.situation.talk.DemonstrateBelieveActivity;

/** The position detail screen: an order that isn't in the open list closes it. */
@RunWith(RobolectricTestRunner.class)
public class AppearDeviceActivityTest {

    @Test
    public void anUnknownOrderClosesTheScreen() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FrustrationScholarship saved = OrderManager.getInstance().orderList;
        OrderManager.getInstance().orderList = new FrustrationScholarship(); // orders other tests left
        try {
            AppearDeviceActivity activity = Robolectric.buildActivity(AppearDeviceActivity.class).setup().get();
            assertTrue(activity.isFinishing());
        } finally {
            OrderManager.getInstance().orderList = saved;
        }
    }

    /**
     * An open order (added as the order feed adds it; all its fields stand under the same hidden key)
     * shows its figures; the title's calculator button opens the profit calculator on that order,
     * which works out the profit of the prices and lots typed in.
     */
    @Test
    public void showsAnOpenOrderAndItsCalculatorWorksOutAProfit() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FrustrationScholarship saved = OrderManager.getInstance().orderList;
        OrderManager.getInstance().orderList = new FrustrationScholarship();
        try {
            OrderManager.getInstance().addOrder("{\"\":\"5\"}");
            showAndCalculate();
        } finally {
            OrderManager.getInstance().orderList = saved;
        }
    }

    private static void showAndCalculate() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openAppearDeviceForResult(list, 5);
        AppearDeviceActivity detail = Robolectric.buildActivity(AppearDeviceActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        assertFalse(detail.isFinishing());
        assertEquals("5", detail.saleNumText.getText().toString());
        assertEquals("5", detail.openPriceText.getText().toString());
        assertEquals("5", detail.closePriceText.getText().toString());
        assertEquals(detail.getString(R.string.hourdiscipline), detail.saleTypeText.getText().toString());

        detail.findViewById(R.id.title_right_btn2).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityManager.DEMONSTRATE_BELIEVE, next.getComponent().getClassName());
        DemonstrateBelieveActivity calculator = Robolectric.buildActivity(DemonstrateBelieveActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(calculator.isFinishing());
        assertEquals(5, calculator.distributeId);
        assertEquals(calculator.unitSuffix, calculator.et_win_loss_value.getText().toString());

        calculator.et_open_price_value.setText("1.5");
        calculator.et_close_price_value.setText("2");
        calculator.et_lot_value.setText("2");
        ClickGuard.lastClickTime = 0L; // the click guard keeps the last click of any screen
        calculator.sign_in_button.performClick();
        String profit = calculator.et_win_loss_value.getText().toString();
        assertTrue(profit, profit.length() > calculator.unitSuffix.length());
    }
}
