package status.movie.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import scandal.negotiation.thanks.regulate.DevelopWoodenActivity;

/**
 * The ID card page: its button waits for both sides' pictures; then it uploads both, and when the
 * upload finds no server it frees the button again.
 */
@RunWith(RobolectricTestRunner.class)
public class CriticismPartnershipTest {

    @Test
    public void bothSidesAreUploadedAndAFailureFreesTheButton() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        DevelopWoodenActivity activity = Robolectric.buildActivity(DevelopWoodenActivity.class).setup().get();
        activity.onLoaded();
        CriticismPartnership page = activity.userCardFragment;
        assertFalse(page.submitButton.isClickable());

        Uri picture = Uri.fromFile(picture(activity.getCacheDir()));
        page.selectedImage = page.frontCardImage;
        page.currentSide = 0;
        page.showSelectedImage(picture);
        assertEquals(View.VISIBLE, page.frontCardAlpha.getVisibility());
        assertFalse(page.submitButton.isClickable());
        page.selectedImage = page.backCardImage;
        page.currentSide = 1;
        page.showSelectedImage(picture);
        assertTrue(page.submitButton.isClickable());

        Thread.sleep(600); // the button lets a click through only half a second after the last
        ShadowLog.clear();
        page.submitButton.performClick();
        assertTrue(page.submitting);
        assertEquals(View.VISIBLE, page.submitProgress.getVisibility());
        for (int i = 0; i < 400 && page.submitting; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertFalse(page.submitting);
        assertTrue(page.submitButton.isClickable());
        assertEquals(activity.getString(R.string.screamcapability), page.submitButton.getText().toString());
        // both sides went out; the second answer too ends within the test
        for (int i = 0; i < 200 && uploads() < 2; i++) {
            Thread.sleep(25);
        }
        assertEquals(2, uploads());
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static int uploads() {
        int uploads = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApiClient")) {
            uploads += item.msg.startsWith("verifyUser") ? 1 : 0;
        }
        return uploads;
    }

    private static File picture(File dir) throws Exception {
        File file = new File(dir, "card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
