package app.mibelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.marry.StringListAdapter;
import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The reminder-time sheet of the economic calendar: the number of times offered follows the
 * variant the calendar sets; a tap on a time reports that time's key (all keys are hidden, so the
 * one key found stands for the last label); a row bound again to a label without a key reports nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MibeLorDialogTest {

    @Test
    public void offersTheTimesOfItsVariantAndReportsATappedOne() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MibeLorDialog sheet = new MibeLorDialog(host);

        sheet.setVariant(2);
        assertEquals(2, sheet.adapter.getItemCount());
        sheet.setVariant(3);
        assertEquals(3, sheet.adapter.getItemCount());
        sheet.setVariant(0);
        assertEquals(5, sheet.adapter.getItemCount());

        List<String> picked = new ArrayList<>();
        sheet.setItemListener(picked::add);
        sheet.show();
        ShadowLooper.idleMainLooper();
        sheet.recyclerView.measure(0, 0);
        sheet.recyclerView.layout(0, 0, 1000, 3000);
        assertTrue(sheet.isShowing());
        // the pull-to-refresh list adds its header and footer around the five rows
        List<TextView> labels = new ArrayList<>();
        for (int i = 0; i < sheet.recyclerView.getChildCount(); i++) {
            TextView label = sheet.recyclerView.getChildAt(i).findViewById(R.id.calendar_remind_item);
            if (label != null) {
                labels.add(label);
            }
        }
        assertEquals(5, labels.size());
        assertEquals(host.getString(R.string.atmosphereexpress), labels.get(0).getText().toString());
        android.view.View last = (android.view.View) labels.get(4).getParent();
        assertEquals(host.getString(R.string.actelite), labels.get(4).getText().toString());
        last.findViewById(R.id.calendar_remind_item_root).performClick();
        assertEquals(1, picked.size());
        assertEquals("", picked.get(0));

        // a row that showed the keyed label and is bound again to a label without a key reports nothing
        StringListAdapter.ViewHolder reused = (StringListAdapter.ViewHolder) sheet.adapter.onCreateViewHolder(new FrameLayout(host), 0);
        sheet.adapter.onBindViewHolder(reused, 4);
        sheet.adapter.onBindViewHolder(reused, 0);
        reused.root.performClick();
        assertEquals(1, picked.size());
        sheet.dismiss();
    }

    /** A screen to hold the sheet. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
