package scandal.bet.photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.base.common.GTConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.CaptureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import expand.market.abuse.owner.QuiteRepresent;
import scanner.ScanRequest;
import scanner.StatusUtils;

/** The scan screen, opened as the address screen opens it, hands a decoded code back to its opener and closes. */
@RunWith(RobolectricTestRunner.class)
public class LotTelescopeActivityTest {

    @Test
    public void aDecodedCodeGoesBackToTheOpener() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        ScanRequest options = new ScanRequest();
        options.setOrientationLocked(false);
        options.setCaptureActivity(LotTelescopeActivity.class);
        Intent intent = new StatusUtils().createIntent(QuiteRepresent.getApp(), options);
        LotTelescopeActivity activity = Robolectric.buildActivity(LotTelescopeActivity.class, intent).setup().get();

        Field captureField = CaptureActivity.class.getDeclaredField("capture");
        captureField.setAccessible(true);
        Method returnResult = CaptureManager.class.getDeclaredMethod("returnResult", BarcodeResult.class);
        returnResult.setAccessible(true);
        returnResult.invoke(captureField.get(activity), new BarcodeResult(new Result("6901234567892", null, null, BarcodeFormat.EAN_13), null));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("6901234567892", new StatusUtils().parseResult(Activity.RESULT_OK, shadowOf(activity).getResultIntent()).getContents());
        assertTrue(activity.isFinishing());
    }
}
