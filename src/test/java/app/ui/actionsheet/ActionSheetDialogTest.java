package app.ui.actionsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hyh.ph.bn.R;

/** The picture preview's delete sheet: delete reports the choice, cancel only closes. */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetDialogTest {

    @Test
    public void deleteIsReportedAndCancelOnlyCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        int[] chosen = {0};
        for (int id : new int[] {R.id.tv_delete, R.id.tv_cancel}) {
            ActionSheetDialog sheet = new ActionSheetDialog(host).setListener((dialog, button) -> chosen[0]++);
            sheet.showDialog();
            Dialog shown = sheet.dialog;
            shown.findViewById(id).performClick();
            assertFalse(shown.isShowing());
        }
        assertEquals(1, chosen[0]);
    }
}
