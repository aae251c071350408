package refresh;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A page of the coupon screen: it asks for its coupons when shown; a failed request (no server
 * answers here) shows its empty view. (The coupon screen's own pager makes no page here: its page
 * tags are hidden strings, all "", which its getFragment refuses.)
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshableFragmentTest {

    @Test
    public void aFailedRequestShowsTheEmptyView() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RefreshableFragment page = RefreshableFragment.newInstance("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        for (int i = 0; i < 100 && page.emptyLayout.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        assertEquals(0, page.adapter.getItemCount());
    }
}
