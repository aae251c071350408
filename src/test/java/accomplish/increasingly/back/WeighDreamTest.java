package accomplish.increasingly.back;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.widgets.DialogClickListener;
import hyh.ph.bn.R;

/** The two-sided switch of the gather page and the two-option dialog: a tap on the other side selects it and reports
 *  it; a tap on the selected side does nothing; a side without a title is hidden. */
@RunWith(RobolectricTestRunner.class)
public class WeighDreamTest {

    @Test
    public void aTapOnTheOtherSideSelectsAndReportsIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeighDream toggle = new WeighDream(host);
        final List<Integer> reported = new ArrayList<>();
        toggle.setBtnClickListener(new DialogClickListener() {
            @Override public void onClick(int id) { reported.add(id); }
        });
        toggle.setLeftResource("Buy");
        toggle.setRightResource("Sell");
        toggle.setChecked(false);

        toggle.leftButton.performClick();
        assertTrue(reported.isEmpty());
        toggle.rightButton.performClick();
        assertTrue(toggle.rightButton.isSelected());
        assertFalse(toggle.leftButton.isSelected());
        toggle.rightButton.performClick();
        toggle.leftButton.performClick();
        assertEquals(2, reported.size());
        assertEquals(R.id.btn_right, (int) reported.get(0));
        assertEquals(R.id.btn_left, (int) reported.get(1));
        assertTrue(toggle.leftButton.isSelected());

        toggle.setRightResource("");
        assertEquals(View.GONE, toggle.rightButton.getVisibility());
        assertEquals("Buy", toggle.leftButton.getText().toString());
    }
}
