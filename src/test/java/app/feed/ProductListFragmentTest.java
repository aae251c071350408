package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.base3.RequestHelper;
import app.trades.TradeListAdapter;
import expand.market.abuse.owner.QuiteRepresent;
import expand.market.former.order.AdvantageHeavilyActivity;
import hyh.ph.bn.R;
import status.nor.legal.hot.ImplyCorporation;

/** The latest-deals page (AdvantageHeavilyActivity's list): an answer shows its first two deals with their
 *  buyer and prices, an empty answer the empty title, a failed first page the network error. */
@RunWith(RobolectricTestRunner.class)
public class ProductListFragmentTest {

    static ImplyCorporation page(int rows) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            list.append(i == 0 ? "" : ",").append("{\"mobilePhone\":\"138*").append(i)
                    .append("\",\"openDirection\":\"1\",\"displayName\":\"Gold\",\"openPrice\":\"1.5\",\"tradePrice\":\"2.").append(i)
                    .append("\",\"tradeTime\":1700000000000}");
        }
        return RequestHelper.gson.fromJson("{\"data\":{\"data\":[" + list + "]}}", ImplyCorporation.class);
    }

    @Test
    public void dealsAreShownTwoAtATopAndAnEmptyOrFailedAnswerSaysSo() {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        QuiteRepresent.getApp().startFlag = false;
        ActivityController<AdvantageHeavilyActivity> controller = Robolectric.buildActivity(AdvantageHeavilyActivity.class,
                new Intent(QuiteRepresent.getApp(), AdvantageHeavilyActivity.class)).setup();
        AdvantageHeavilyActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ProductListFragment deals = activity.contentFragment;
        assertSame(deals, activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment));

        deals.showResult(page(3));
        assertEquals(2, deals.adapter.getItemCount());
        assertEquals(View.GONE, deals.emptyView.getVisibility());
        TradeListAdapter.TradeViewHolder row = (TradeListAdapter.TradeViewHolder)
                deals.adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        deals.adapter.onBindViewHolder(row, 1);
        assertEquals(QuiteRepresent.getAppString(R.string.entranceearn) + "138*1", row.userView.getText().toString());
        assertEquals("2.1", row.closeValueView.getText().toString());

        deals.showResult(page(0));
        assertEquals(0, deals.adapter.getItemCount());
        assertEquals(View.VISIBLE, deals.emptyView.getVisibility());
        assertEquals(View.VISIBLE, deals.emptyTitle.getVisibility());
        assertEquals(QuiteRepresent.getAppString(R.string.fifthbunch), deals.emptyTitle.getText().toString());

        deals.showEmptyOrError("");
        assertEquals(View.VISIBLE, deals.netErrorLayout.getVisibility());
        assertEquals(View.GONE, deals.emptyTitle.getVisibility());
        controller.pause().stop().destroy();
    }
}
