package scanner;

import android.content.Intent;

import com.journeyapps.barcodescanner.ScanIntentResult;

/**
 * What a barcode scan gave back: the text read (null when cancelled) and the intent it came in.
 */
public class ScanResult {

    public final ScanIntentResult result;

    public ScanResult(ScanIntentResult result) {
        this.result = result;
    }

    public String getContents() {
        return result.getContents();
    }

    public Intent getOriginalIntent() {
        return result.getOriginalIntent();
    }
}
