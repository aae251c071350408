package run.feeling.analyst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.base.common.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import no.ClickGuard;

/** The network-error panel of the list pages: retry goes to the page, the tips link opens the network check page, and
 *  a failed address is shown by its host (partly masked). */
@RunWith(RobolectricTestRunner.class)
public class WonderfulSakeTest {

    @Test
    public void retryGoesToThePageAndTheTipsOpenTheNetworkCheck() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WonderfulSake panel = new WonderfulSake(host);
        final int[] retries = {0};
        panel.setClickListener(new View.OnClickListener() {
            public void onClick(View v) { retries[0]++; }
        });

        ClickGuard.lastClickTime = 0L;
        panel.retryButton.performClick();
        assertEquals(1, retries[0]);
        ClickGuard.lastClickTime = 0L;
        panel.tipsView.performClick();
        assertEquals(ActivityManager.LONG_INDUSTRIAL, shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        panel.setTextValue2("http://quotes.example.com/list?page=2");
        assertTrue(panel.titleView.getText().toString().startsWith("coverroll\nquotes.example"));
    }
}
