package app.records.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import status.already.statement.FinishBarrierActivity;

/**
 * The records screen's history page: offline, it asks for nothing and shows its retry view in
 * place of the list; back online, a refresh keeps the next pages loadable. (Online, its first refresh runs in onCreateView, before onResume makes the
 * request client it then uses: see the report.)
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @Test
    public void offlineItShowsTheRetryView() throws Exception {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        QuiteRepresent.getApp().startFlag = false;
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishBarrierActivity.class);
        intent.putExtra("", 10);
        FinishBarrierActivity activity = Robolectric.buildActivity(FinishBarrierActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof HistoryFragment);
        HistoryFragment page = (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment);

        for (int i = 0; i < 100 && page.emptyLayout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        assertEquals(View.GONE, page.historyList.getVisibility());
        assertEquals(0, page.adapter.getItemCount());

        // back online, a refresh leaves loading further pages possible
        shadowOf(network).setActiveNetworkInfo(online);
        page.onRefresh();
        assertTrue(page.historyList.loadingMoreEnabled);
    }
}
