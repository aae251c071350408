package barcode;

import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * 二维码图片生成：即 zxing-android-embedded 的 {@link BarcodeEncoder}（encodeBitmap）。
 */
public class QrBitmapEncoder extends BarcodeEncoder {
}
