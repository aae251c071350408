package ui.dialog4;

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
import dialogs.loading.LoadingDialog;
import hyh.ph.bn.R;

/** The simple message box: shows its text with the confirm word it is given, reports a confirm, and a cancel only closes it. */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    @Test
    public void showsTheMessageReportsAConfirmAndCancelOnlyCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> clicks = new ArrayList<>();
        DialogClickListener listener = new DialogClickListener() {
            @Override
            public void onClick(int id) {
                clicks.add(id);
            }
        };

        MessageDialog.showDialog(host, "Market closed", "OK", listener);
        MessageDialog dialog = (MessageDialog) LoadingDialog.current;
        assertTrue(dialog.isShowing());
        assertEquals("Market closed", dialog.contentText.getText().toString());
        assertEquals("OK", ((TextView) dialog.positiveButton).getText().toString());
        dialog.positiveButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, clicks.size());
        assertEquals(R.id.action_btn_pos, (int) clicks.get(0));

        MessageDialog.showDialog(host, "Again", "OK", listener);
        dialog = (MessageDialog) LoadingDialog.current;
        dialog.negativeButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, clicks.size());
    }
}
