package move.incorporate.head.originally;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bean.up.grass.imply.CampaignDistribute;
import com.base.common.ActivityManager;
import expand.market.abuse.owner.QuiteRepresent;
import registry.ActivityRegistry;

@RunWith(RobolectricTestRunner.class)
public class IngredientSuccessfulActivityTest {

    /** The news feed registers the tapped item and opens its analysis page, which gets that item. */
    @Test
    public void newsItemFromTheFeedReachesItsAnalysisPage() {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        CampaignDistribute news = new CampaignDistribute();

        ActivityManager.openNewsDetail(feed, ActivityRegistry.serialize(news));
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(IngredientSuccessfulActivity.class.getName(), next.getComponent().getClassName());

        QuiteRepresent.getApp().startFlag = false;
        IngredientSuccessfulActivity page = Robolectric.buildActivity(IngredientSuccessfulActivity.class, next)
                .setup().get();
        assertSame(news, page.distribute);
        assertFalse(page.isFinishing());
    }
}
