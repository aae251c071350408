package run.would.count.failure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.text2.StringHelper;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The feedback detail screen, opened from the feedback list with the feedback's id: it asks for the
 * feedback (nothing answers here, so it stays as laid out), shows one it gets with its type, text and
 * answer, and a rating it sends goes the same failure path without closing.
 */
@RunWith(RobolectricTestRunner.class)
public class BillionHabitatActivityTest {

    @Test
    public void showsAnAnsweredFeedbackAndSendsARating() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openBillionHabitat(opener, 42);
        Intent next = shadowOf(opener).getNextStartedActivity();
        BillionHabitatActivity screen = Robolectric.buildActivity(BillionHabitatActivity.class, next).setup().get();
        assertEquals(42, screen.feedbackId);

        // the feedback types as the feedback form stores them; every field of the answer is read
        // under the same hidden key (stored before the screen resumes, the text under "" stops its
        // resume, which reads a switch under that key)
        GTConfig.instance().setRawString(StringHelper.combine("", ""), "{\"7\":\"Payments\"}");
        screen.showFeedback(new JSONObject("{\"\":\"7\"}"));
        assertEquals("Payments", screen.feedbackTypeText.getText().toString());
        assertEquals("7", screen.contentText.getText().toString());
        assertEquals(View.VISIBLE, screen.answerLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.judgmentTipsText.getVisibility());
        assertEquals(View.GONE, screen.judgmentLayout.getVisibility());
        assertEquals(screen.getString(R.string.palestinianemotion), screen.judgmentTipsText.getText().toString());

        screen.showFeedback(new JSONObject("{}"));
        GTConfig.instance().setRawString(StringHelper.combine("", ""), null);
        assertEquals(View.GONE, screen.answerLayout.getVisibility());
        assertEquals(View.GONE, screen.judgmentTipsText.getVisibility());

        screen.findViewById(R.id.tv_satisfied).performClick();
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApiClient")) {
            sent |= item.msg.startsWith("rateFeedback") && item.msg.contains("arg0=42") && item.msg.contains("arg1=1");
        }
        assertTrue(sent);
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNull(screen.dialog);
        assertFalse(screen.isFinishing());
    }
}
