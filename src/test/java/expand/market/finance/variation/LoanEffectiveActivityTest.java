package expand.market.finance.variation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import status.nor.cable.strike.LandscapeExpectation;

/** The agenda list: a failed load (no server here) shows the network error; a loaded page fills the list. */
@RunWith(RobolectricTestRunner.class)
public class LoanEffectiveActivityTest {

    @Test
    public void aFailedLoadShowsTheErrorAndALoadedPageFillsTheList() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        LoanEffectiveActivity activity = Robolectric.buildActivity(LoanEffectiveActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.netErrorLayout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, activity.netErrorLayout.getVisibility());
        assertEquals(View.GONE, activity.emptyTitle.getVisibility());
        assertEquals(0, activity.adapter.getItemCount());

        activity.onDataLoaded(new Gson().fromJson("{\"data\":{\"data\":[{}]}}", LandscapeExpectation.class));
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }
}
