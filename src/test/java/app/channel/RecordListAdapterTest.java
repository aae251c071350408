package app.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base3.RequestHelper;
import app.history.HistoryListFragment;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import status.already.statement.FinishBarrierActivity;

/** The records screen's history rows (type 4): each shows its kind by type code (an unknown code shows none),
 *  its product, prices and time, and the profit where there is one, else the amount. */
@RunWith(RobolectricTestRunner.class)
public class RecordListAdapterTest {

    @Test
    public void rowsShowTheirKindPricesAndProfitOrAmount() {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        QuiteRepresent.getApp().startFlag = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishBarrierActivity.class);
        intent.putExtra("", 4);
        FinishBarrierActivity activity = Robolectric.buildActivity(FinishBarrierActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryListFragment history = activity.replaceFragment;
        history.handleResponse(RequestHelper.gson.fromJson("{\"data\":{\"message\":\"9\",\"status\":\"ok\",\"list\":["
                + "{\"type\":100,\"productId\":\"P1\",\"pricePre\":\"1.1\",\"priceEd\":\"1.2\",\"amount\":\"50\",\"profit\":\"-3.5\",\"tradeTime\":1700000000000},"
                + "{\"type\":7,\"productId\":\"P2\",\"pricePre\":\"2.1\",\"priceEd\":\"2.2\",\"amount\":\"80\",\"profit\":\"0\",\"tradeTime\":1700000000000}]}}",
                run.tent.explosion.ShockSurvivor.class));
        RecordListAdapter rows = history.adapter;
        assertEquals(2, rows.getItemCount());

        FrameLayout parent = new FrameLayout(activity);
        RecordListAdapter.RecordViewHolder first = (RecordListAdapter.RecordViewHolder) rows.onCreateViewHolder(parent, 0);
        rows.onBindViewHolder(first, 0);
        assertEquals(QuiteRepresent.getAppString(R.string.wheneveraudience), first.typeView.getText().toString());
        assertEquals("P1", first.productIdView.getText().toString());
        assertEquals("1.1", first.pricePreView.getText().toString());
        assertEquals("1.2", first.priceEdView.getText().toString());
        assertEquals("-3.5", first.shouzhiView.getText().toString());

        RecordListAdapter.RecordViewHolder second = (RecordListAdapter.RecordViewHolder) rows.onCreateViewHolder(parent, 0);
        rows.onBindViewHolder(second, 1);
        assertEquals("", second.typeView.getText().toString());
        assertEquals("80", second.shouzhiView.getText().toString());
    }
}
