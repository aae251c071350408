package app.photo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The photo picker of the chat and form pages: its sheet opens the album (the camera choice asks for a permission
 *  under a hidden name, which the platform refuses to ask for). */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerHelperTest {

    @Test
    public void theSheetOpensTheAlbum() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImagePickerHelper picker = new ImagePickerHelper(host, null);
        ShadowActivity shadow = shadowOf(host);

        assertTrue(picker.showPhotoDialog());
        assertTrue(picker.photoDialog.isShowing());
        picker.photoDialog.selectImageView.performClick();
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(3, album.requestCode);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.intent.getData());
    }
}
