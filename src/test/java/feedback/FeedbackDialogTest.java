package feedback;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The leaving-feedback sheet: the first choice hands on its own text; the free-text choice hands on
 * what was typed.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    @Test
    public void submitHandsOnTheChoiceOrTheTypedText() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> sent = new ArrayList<>();
        FeedbackDialog dialog = new FeedbackDialog(host, sent::add);
        dialog.show();
        ShadowLooper.idleMainLooper();

        ClickGuard.lastClickTime = 0L;
        dialog.submitButton.performClick();

        ClickGuard.lastClickTime = 0L;
        dialog.inputEdit.performClick();
        dialog.inputEdit.setText("too slow");
        ClickGuard.lastClickTime = 0L;
        dialog.submitButton.performClick();

        assertEquals(QuiteRepresent.getAppString(R.string.giveslice), sent.get(0));
        assertEquals("too slow", sent.get(1));
        assertEquals(2, sent.size());
    }
}
