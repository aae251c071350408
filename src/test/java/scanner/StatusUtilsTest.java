package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scandal.bet.photograph.LotTelescopeActivity;

/**
 * The address screen's barcode scan (HuntingEasilyActivity.openScanner): the request opens the
 * app's scan screen, and a cancelled scan gives no text.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusUtilsTest {

    @Test
    public void theScanOpensTheAppsCaptureScreenAndACancelGivesNoText() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScanRequest options = new ScanRequest();
        options.setOrientationLocked(false);
        options.setCaptureActivity(LotTelescopeActivity.class);

        Intent intent = new StatusUtils().createIntent(activity, options);
        assertEquals(LotTelescopeActivity.class.getName(), intent.getComponent().getClassName());

        ScanResult cancelled = new StatusUtils().parseResult(Activity.RESULT_CANCELED, null);
        assertNull(cancelled.getContents());
    }
}
