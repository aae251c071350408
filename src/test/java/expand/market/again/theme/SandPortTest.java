package expand.market.again.theme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The account-status card of the home page (home.HomeFragment): while the state loads it shows its animation; an
 *  account warning shows the configured text and button, and the button opens the warning's page. */
@RunWith(RobolectricTestRunner.class)
public class SandPortTest {

    JSONObject saved = ConfigUtil.instance().mConfigObject;

    @After
    public void restore() {
        ConfigUtil.instance().mConfigObject = saved;
    }

    @Test
    public void aWarningShowsTheConfiguredTextAndItsButtonOpensThePage() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View page = LayoutInflater.from(host).inflate(R.layout.usefulsea, null);
        SandPort card = page.findViewById(R.id.real_statu_layout);
        ConfigUtil.instance().mConfigObject = new JSONObject()
                .put("", new JSONObject().put("", new JSONObject().put("", "Verify your account")));

        card.setAccountStatus(-1, "");
        assertEquals(View.GONE, card.buttonView.getVisibility());
        assertEquals(View.VISIBLE, card.statusAnim.getVisibility());

        card.setAccountStatus(0, "");
        assertEquals(View.GONE, card.statusAnim.getVisibility());
        assertEquals(View.VISIBLE, card.buttonView.getVisibility());
        assertEquals("Verify your account", card.titleView.getText().toString());
        assertEquals("Verify your account", card.buttonView.getText().toString());

        // the click guard keeps the last click of earlier tests
        Field last = guard.ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        card.buttonView.performClick();
        assertEquals(ActivityManager.BASE_PERFORM, shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A screen to hold the card. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
