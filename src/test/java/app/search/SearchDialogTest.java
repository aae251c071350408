package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The history list's filter sheet: it offers the seventeen record kinds; a typed order number is
 * confirmed alone, and a second tap on a picked kind unpicks it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDialogTest {

    @Test
    public void offersTheKindsAndConfirmsATypedNumber() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SearchDialog sheet = new SearchDialog(host);
        List<String> confirmed = new ArrayList<>();
        sheet.setListener((orderId, type) -> confirmed.add(orderId + "|" + type));
        sheet.show();
        ShadowLooper.idleMainLooper();

        RecyclerView kinds = sheet.findViewById(R.id.rcv_type);
        kinds.measure(0, 0);
        kinds.layout(0, 0, 1000, 4000);
        assertEquals(17, sheet.typeAdapter.getItemCount());
        CheckBox first = kinds.getLayoutManager().getChildAt(0).findViewById(R.id.rb_country);
        assertEquals(host.getString(R.string.shitcommander), first.getText().toString());
        first.performClick();
        assertEquals(0, sheet.selectedIndex);
        first.performClick();
        assertEquals(-1, sheet.selectedIndex);
        assertFalse(first.isChecked());

        sheet.searchInput.setText("5521");
        click.ClickGuard.lastClickTime = 0L;
        sheet.findViewById(R.id.tv_confirm).performClick();
        assertEquals("5521|", confirmed.get(0));
        assertFalse(sheet.isShowing());
    }

    /** A screen to hold the sheet. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
