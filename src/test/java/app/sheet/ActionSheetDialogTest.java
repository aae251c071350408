package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import hyh.ph.bn.R;

/**
 * The feedback form's picture sheet: "take photo" and "pick image" each report to the form and
 * close the sheet; cancel closes it reporting nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetDialogTest {

    @Test
    public void reportsTheSourcePickedAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        ActionSheetDialog.ActionSheetListener listener = new ActionSheetDialog.ActionSheetListener() {
            @Override public void onTakePhotoClick(ActionSheetDialog dlg, View v) { picked.add("camera"); }
            @Override public void onSelectImageClick(ActionSheetDialog dlg, View v) { picked.add("album"); }
        };

        int[] buttons = {R.id.tv_take_photo, R.id.tv_select_img, R.id.tv_cancel};
        for (int id : buttons) {
            ActionSheetDialog sheet = new ActionSheetDialog(host).setListener(listener);
            sheet.show();
            Dialog shown = sheet.dialog;
            assertTrue(shown.isShowing());
            no.ClickGuard.lastClickTime = 0L;
            shown.findViewById(id).performClick();
            assertFalse(shown.isShowing());
            assertNull(sheet.dialog);
        }
        assertEquals(2, picked.size());
        assertEquals("camera", picked.get(0));
        assertEquals("album", picked.get(1));
    }
}
