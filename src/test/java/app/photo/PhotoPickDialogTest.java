package app.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import move.incorporate.head.cry.FreezeYour;
import scheme.scared.consumption.map.InsistDecadeActivity;

/**
 * The photo picker sheet of the bank card form: tapping a card side offers it; cancel only closes
 * it, "select image" closes it and opens the system image picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickDialogTest {

    @Test
    public void cancelClosesAndSelectOpensTheImagePicker() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        InsistDecadeActivity activity = Robolectric.buildActivity(InsistDecadeActivity.class).setup().get();
        activity.listFragment.rootView.findViewById(R.id.backinfo_add).performClick();
        FreezeYour form = activity.infoFragmentOne;

        Thread.sleep(1100); // the form's click guard goes by the wall clock
        form.rootView.findViewById(R.id.ll_backinfo_image_view).performClick();
        PhotoPickDialog sheet = form.imagePicker.photoDialog;
        assertTrue(sheet.isShowing());
        sheet.cancelView.performClick();
        assertFalse(sheet.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Thread.sleep(1100);
        form.rootView.findViewById(R.id.ll_backinfo_back_image_view).performClick();
        assertTrue(sheet.isShowing());
        sheet.selectImageView.performClick();
        assertFalse(sheet.isShowing());
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
    }
}
