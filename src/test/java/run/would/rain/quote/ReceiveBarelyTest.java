package run.would.rain.quote;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import hyh.ph.bn.R;

/** The tips under the web page (web.page.WebPageFragment): each tip's link reports the tap to the page. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveBarelyTest {

    @Test
    public void eachTipsLinkReportsTheTap() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReceiveBarely tips = new ReceiveBarely(host);
        final List<Integer> taps = new ArrayList<>();
        tips.setBtnClickListener(new ReceiveBarely.TipClickListener() {
            public void onTipClick(int viewId) { taps.add(viewId); }
        });

        for (int id : new int[]{R.id.tv_tip1, R.id.tv_tip2}) {
            TextView tip = tips.findViewById(id);
            Spanned text = (Spanned) tip.getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            assertEquals(1, links.length);
            links[0].onClick(tip);
        }
        assertEquals(2, taps.size());
        assertEquals(R.id.tv_tip1, (int) taps.get(0));
        assertEquals(R.id.tv_tip2, (int) taps.get(1));
    }
}
