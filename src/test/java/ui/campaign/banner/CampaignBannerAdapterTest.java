package ui.campaign.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.banner.BannerDialog;
import app.bean.ItemData;

/** The reward page's banner dialog (BannerDialog): three pages, each bound with its title; the arrows turn them, close ends it. */
@RunWith(RobolectricTestRunner.class)
public class CampaignBannerAdapterTest {

    static void pause() throws InterruptedException {
        Thread.sleep(app.click.ClickGuard.FAST_INTERVAL + 10);
    }

    @Test
    public void theDialogShowsThreeBoundPagesThatTheArrowsTurn() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BannerDialog dialog = new BannerDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, dialog.banner.getRealCount());
        CampaignBannerAdapter<?> pages = (CampaignBannerAdapter<?>) dialog.banner.getAdapter();
        RecyclerView list = (RecyclerView) dialog.banner.getViewPager2().getChildAt(0);
        CampaignBannerAdapter.CampaignHolder holder = (CampaignBannerAdapter.CampaignHolder) pages.onCreateViewHolder(list, 0);
        pages.onBindViewHolder(holder, 0);
        ItemData first = (ItemData) pages.getRealData(0);
        assertEquals(first.getString(""), holder.title.getText().toString());
        assertEquals(first, holder.itemView.getTag());

        pause();
        dialog.rightArrow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialog.currentPage);
        assertEquals(View.VISIBLE, dialog.leftArrow.getVisibility());

        pause();
        dialog.closeButton2.performClick();
        assertFalse(dialog.isShowing());
    }
}
