package app.chart.list;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A failed first page (no server answers here) ends the refresh and shows the network error view. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentTest {

    @Test
    public void aFailedFirstPageShowsTheNetworkError() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArticleListFragment page = ArticleListFragment.newInstance("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.requesting = true;
        page.requestPage(page.firstPage);
        for (int i = 0; i < 100 && page.requesting; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, page.netErrorLayout.getVisibility());
        assertEquals(View.GONE, page.listView.getVisibility());
    }
}
