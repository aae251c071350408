package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.widgets.DialogClickListener;
import hyh.ph.bn.R;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

    @Test
    public void confirmDialogShowsItsTextAndTellsWhichButtonWasPressed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> pressed = new ArrayList<>();
        DialogUtil dialog = DialogUtil.showDialog(activity, "Update", "A new version is out", "Now", "Later",
                new DialogClickListener() {
                    @Override
                    public void onButtonClick(int id) {
                        pressed.add(id);
                    }
                });

        assertTrue(dialog.isShowing());
        assertEquals("A new version is out", dialog.messageView.getText().toString());
        assertEquals("Now", ((TextView) dialog.positiveButton).getText().toString());

        dialog.positiveButton.performClick();
        assertEquals(1, pressed.size());
        assertEquals(R.id.action_btn_pos, (int) pressed.get(0));
        assertFalse(dialog.isShowing());
    }
}
