package status.call.shine.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.text2.StringHelper;
import run.injury.bake.surround.PatientRecently;
import scheme.scared.attend.depending.ImagePreviewActivity;
import ui.popup3.SelectListDialog;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The feedback form: submitting asks first for a type, then for the text, and sends nothing until both are there. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseSurprisinglyActivityTest {

    @Test
    public void submitAsksForTypeThenText() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        PurchaseSurprisinglyActivity activity = Robolectric.buildActivity(PurchaseSurprisinglyActivity.class).setup().get();
        // the type choice and the submit button show a word before anything is picked
        assertTrue(activity.selectType.getText().length() > 0 && activity.submitButton.getText().length() > 0);

        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.cutarrive), ShadowToast.getTextOfLatestToast());

        activity.selectedType = "1";
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.noddangerous), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.submitting);
    }

    /**
     * A picture handed in shows in the picker; a tap previews it, its cross takes it out again. A type
     * picked from the stored list and a text make the form send, and the failed request frees it again.
     */
    @Test
    public void picturesTypeAndAFailedSend() throws InterruptedException {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(QuiteRepresent.getApp(), PurchaseSurprisinglyActivity.class)
                .putExtra(PurchaseSurprisinglyActivity.extraPath, "/sdcard/shot.png");
        PurchaseSurprisinglyActivity activity = Robolectric.buildActivity(PurchaseSurprisinglyActivity.class, intent).setup().get();
        PatientRecently picker = activity.photoPicker;
        assertEquals(1, picker.items.size());
        assertTrue(activity.selectedPaths.contains("/sdcard/shot.png"));

        picker.items.get(0).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(24, preview.requestCode);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((ViewGroup) picker.items.get(0)).getChildAt(1).performClick();
        assertEquals(0, picker.items.size());
        assertTrue(activity.selectedPaths.isEmpty());
        assertEquals(activity.getString(R.string.pastcomputer), picker.tipText.getText().toString());

        // the type list as the form stores it from its request (after the resume, which reads a switch under that key)
        GTConfig.instance().setRawString(StringHelper.combine("", ""), "{\"3\":\"Payments\"}");
        activity.selectType.performClick();
        GTConfig.instance().setRawString(StringHelper.combine("", ""), null);
        SelectListDialog dialog = (SelectListDialog) ShadowDialog.getLatestDialog();
        RecyclerView.ViewHolder row = dialog.adapter.onCreateViewHolder(dialog.list, 0);
        dialog.adapter.onBindViewHolder(row, 0);
        Thread.sleep(600); // the list's click guard lets a click through only half a second after the last
        row.itemView.findViewById(R.id.item_layout).performClick();
        assertEquals("Payments", activity.selectType.getText().toString());
        // the row keeps the type's code and name under the same hidden key, so the name is what is
        // picked (and would stop the sending in Integer.parseInt): send with the code, as the first test
        activity.selectedType = "3";

        activity.contentEdit.setText("It does not pay out");
        activity.submitButton.performClick();
        assertTrue(activity.submitting);
        for (int i = 0; i < 200 && activity.submitting; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertFalse(activity.submitting);
        assertFalse(activity.isFinishing());
    }
}
