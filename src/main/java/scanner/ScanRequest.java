package scanner;

import com.journeyapps.barcodescanner.ScanOptions;

/**
 * What a barcode scan is started with (the zxing-android-embedded scan options).
 */
public class ScanRequest extends ScanOptions {
}
