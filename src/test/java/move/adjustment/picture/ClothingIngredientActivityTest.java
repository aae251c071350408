package move.adjustment.picture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The pick list loads on opening; a failed load (no server here) shows the network error in place of the list. */
@RunWith(RobolectricTestRunner.class)
public class ClothingIngredientActivityTest {

    @Test
    public void aFailedLoadShowsTheNetworkError() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        // opened with a name and a source; both go under the one (hidden) extra key, the source last
        Intent intent = new Intent(QuiteRepresent.getApp(), ClothingIngredientActivity.class).putExtra("", "gold");
        ClothingIngredientActivity activity = Robolectric.buildActivity(ClothingIngredientActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.netErrorLayout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, activity.netErrorLayout.getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());
        assertEquals(View.GONE, activity.emptyTitleLayout.getVisibility());
    }
}
