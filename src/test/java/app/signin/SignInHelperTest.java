package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.common.GTConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;

/** The sign-in bookkeeping of the sign-in page and the task rewards: the week marks today for a member only, and the
 *  day's record keeps what was claimed and what was counted. */
@RunWith(RobolectricTestRunner.class)
public class SignInHelperTest {

    GTConfig config = GTConfig.instance();
    int mode = config.mode;
    String dailyKey = config.dailyRecordKey;

    @After
    public void restore() {
        config.mode = mode;
        config.dailyRecordKey = dailyKey;
    }

    static int marked(FrustrationScholarship week) {
        int marked = 0;
        for (int i = 0; i < week.getItemCount(); i++) {
            marked += week.getItem(i).getInt("");
        }
        return marked;
    }

    @Test
    public void theWeekMarksTodayForAMemberOnly() {
        config.initPreferences(QuiteRepresent.getApp());
        config.mode = 1;
        FrustrationScholarship week = new FrustrationScholarship();
        SignInHelper.fillWeekCalendar(week, new JSONArray());
        assertEquals(7, week.getItemCount());
        assertEquals(1, marked(week));

        config.mode = 0;
        FrustrationScholarship guestWeek = new FrustrationScholarship();
        SignInHelper.fillWeekCalendar(guestWeek, new JSONArray());
        assertEquals(7, guestWeek.getItemCount());
        assertEquals(0, marked(guestWeek));
    }

    @Test
    public void theDaysRecordKeepsClaimsAndCounts() throws Exception {
        config.initPreferences(QuiteRepresent.getApp());
        config.dailyRecordKey = "day-2026-12-16";
        assertFalse(SignInHelper.isRecordedFlag("share"));

        SignInHelper.saveRecordedFlag("share");
        assertTrue(SignInHelper.isRecordedFlag("share"));
        assertFalse(SignInHelper.isRecordedFlag("invite"));

        SignInHelper.mergeStoredValue("views", "a");
        String merged = SignInHelper.mergeStoredValue("views", "b");
        assertEquals("ab", new JSONObject(merged).getString("views"));
        assertEquals("ab", SignInHelper.getStoredString("views"));
        assertTrue(SignInHelper.isRecordedFlag("share"));

        // another day starts an empty record
        config.dailyRecordKey = "day-2026-12-17";
        assertFalse(SignInHelper.isRecordedFlag("share"));
    }
}
