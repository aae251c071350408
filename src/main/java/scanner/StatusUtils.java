package scanner;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.journeyapps.barcodescanner.ScanContract;

/**
 * Starts the barcode scan screen with a ScanRequest and reads its ScanResult
 * (the zxing-android-embedded scan contract).
 */
public class StatusUtils extends ActivityResultContract<ScanRequest, ScanResult> {

    public final ScanContract contract = new ScanContract();

    @Override
    public Intent createIntent(Context context, ScanRequest input) {
        return contract.createIntent(context, input);
    }

    @Override
    public ScanResult parseResult(int resultCode, Intent intent) {
        return new ScanResult(contract.parseResult(resultCode, intent));
    }
}
