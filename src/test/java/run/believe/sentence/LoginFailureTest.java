package run.believe.sentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

@RunWith(RobolectricTestRunner.class)
public class LoginFailureTest {

    @Before
    public void startedFromTheLauncher() {
        // a screen other than the launcher, opened first, restarts the app (BaseActivity)
        // GTConfig outlives a test: open the preferences afresh, as the cold start (initParam) does
        com.base.common.GTConfig.instance().initPreferences(expand.market.abuse.owner.QuiteRepresent.getApp());
        QuiteRepresent.getApp().startFlag = false;
    }

    @Test
    public void failedLoginsReachThePageAndTheThirdOffersTheRetryDialog() {
        PrayChristianActivity activity = Robolectric.buildActivity(PrayChristianActivity.class).setup().get();
        activity.loginPresenter.loginStarted = true;
        activity.loginPresenter.distributeHandled = true;

        // the presenter's login result goes to the page it is attached to
        activity.loginPresenter.callback.onFailure(1, "");
        assertFalse(activity.loginPresenter.distributeHandled);
        assertEquals(1, activity.retryCount);
        assertNull(activity.alertDialog);

        activity.loginPresenter.callback.onFailure(1, "");
        activity.loginPresenter.callback.onFailure(1, "");
        assertEquals(3, activity.retryCount);
        assertNotNull(activity.alertDialog);
    }

    @Test
    public void resultsOfALoginThePageDidNotStartAreIgnored() {
        PrayChristianActivity activity = Robolectric.buildActivity(PrayChristianActivity.class).setup().get();
        activity.loginPresenter.loginStarted = false;

        activity.loginPresenter.callback.onFailure(1, "");
        assertEquals(0, activity.retryCount);
    }
}
