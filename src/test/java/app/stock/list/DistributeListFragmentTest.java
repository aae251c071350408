package app.stock.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The home's campaign list: offline it shows its network-error view in place of the list; back
 * online, the error view's retry button brings back the loading view and the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributeListFragmentTest {

    @Test
    public void offlineShowsTheErrorViewAndRetryReloads() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DistributeListFragment page = new DistributeListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, page.netErrorLayout.getVisibility());
        assertEquals(View.GONE, page.listView.getVisibility());
        assertEquals(View.GONE, page.loadingLayout.getVisibility());

        shadowOf(network).setActiveNetworkInfo(online);
        no.ClickGuard.lastClickTime = 0L;
        page.netErrorLayout.findViewById(R.id.net_error_btn).performClick();
        assertEquals(View.GONE, page.netErrorLayout.getVisibility());
        assertEquals(View.VISIBLE, page.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, page.listView.getVisibility());
    }

    /** A screen to hold the page (the home tabs that hold it read hidden keys across types). */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
