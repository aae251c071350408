package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.api2.ApiClient;
import app.base3.RequestHelper;
import app.text2.StringHelper;
import callback.ResultCallback;
import com.base.common.GTConfig;
import expand.market.abuse.owner.QuiteRepresent;
import run.tent.explosion.ShockSurvivor;
import status.already.statement.FinishBarrierActivity;

import java.util.ArrayList;
import java.util.List;

/** The records screen's history page: a full page asks for the next, a short one ends the list. */
@RunWith(RobolectricTestRunner.class)
public class HistoryListFragmentTest {

    static ShockSurvivor page(int rows) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            list.append(i == 0 ? "" : ",").append("{\"type\":1,\"productId\":\"P").append(i).append("\",\"amount\":\"1\",\"tradeTime\":1700000000000}");
        }
        return RequestHelper.gson.fromJson("{\"data\":{\"message\":\"9\",\"status\":\"ok\",\"list\":[" + list + "]}}", ShockSurvivor.class);
    }

    @Test
    public void aFullPageIsShownWithItsTotalsAndAShortNextPageEndsTheList() {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        QuiteRepresent.getApp().startFlag = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishBarrierActivity.class);
        intent.putExtra(StringHelper.combine("", ""), 4);
        FinishBarrierActivity activity = Robolectric.buildActivity(FinishBarrierActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryListFragment history = activity.replaceFragment;

        history.handleResponse(page(10));
        assertEquals(10, history.adapter.getItemCount());
        assertEquals(2, history.page);
        assertFalse(history.listView.isNoMore);
        assertEquals(View.VISIBLE, activity.totalLayout.getVisibility());

        history.loadMode = 2;
        history.handleResponse(page(3));
        assertEquals(13, history.adapter.getItemCount());
        assertEquals(2, history.page);
        assertTrue(history.listView.isNoMore);
    }

    @Test
    public void anAnswerArrivingAfterTheScreenClosedIsIgnored() {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        QuiteRepresent.getApp().startFlag = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishBarrierActivity.class);
        intent.putExtra(StringHelper.combine("", ""), 4);
        ActivityController<FinishBarrierActivity> screen = Robolectric.buildActivity(FinishBarrierActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryListFragment history = screen.get().replaceFragment;
        final List<ResultCallback> asked = new ArrayList<>();
        history.requestLoader = new ApiClient(screen.get()) {
            @Override
            public void fetchRecords(int p0, String p1, String p2, String p3, String p4, ResultCallback callback) {
                asked.add(callback);
            }
        };
        history.requestData();
        screen.pause().stop().destroy();

        asked.get(0).onSuccess(RequestHelper.gson.toJson(page(3)));
        assertFalse(history.isAdded());
    }
}
