package app.distribute.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import app.dialogue.ui.LostDialogueFragment;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The support tab (LostDialogueFragment) lists the app config's menu in a TitleListAdapter: a row
 * per item showing its title. A tap routes on the item's kind, whose names are hidden (""), so
 * a titled item opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleListAdapterTest {

    @Test
    public void theSupportTabShowsTheConfiguredMenu() throws Exception {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Object before = ConfigUtil.instance().mConfigObject.opt("");
        ConfigUtil.instance().mConfigObject.put("", new JSONArray("[{\"\":true}]"));
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            LostDialogueFragment tab = LostDialogueFragment.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            tab.recyclerView.measure(0, 0);
            tab.recyclerView.layout(0, 0, 1080, 600);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, tab.adapter.getItemCount());
            String title = tab.scholarship.getItem(0).getString("");
            assertEquals(title, tab.adapter.findTitle(0));
            assertNull(tab.adapter.findTitle(1));
            TextView row = tab.recyclerView.getChildAt(0).findViewById(R.id.item_title);
            assertEquals(title, row.getText().toString());

            tab.recyclerView.getChildAt(0).findViewById(R.id.item_layout).performClick();
            assertNull(shadowOf(host).getNextStartedActivity());
        } finally {
            ConfigUtil.instance().mConfigObject.put("", before);
        }
    }
}
