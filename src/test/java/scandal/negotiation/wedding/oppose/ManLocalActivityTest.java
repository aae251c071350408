package scandal.negotiation.wedding.oppose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import expand.market.abuse.owner.QuiteRepresent;

/** The campaign list refreshes on opening; offline, it shows the network error instead of loading. */
@RunWith(RobolectricTestRunner.class)
public class ManLocalActivityTest {

    @Test
    public void offlineTheListShowsTheNetworkError() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        ManLocalActivity activity = Robolectric.buildActivity(ManLocalActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.netErrorLayout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, activity.netErrorLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.emptyTitle.getVisibility());
    }
}
