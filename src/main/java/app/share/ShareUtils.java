/*
 * Shares images and text through Android chooser intents. For images, shareBitmapAsync posts a
 * ShareRunnable to the main thread, Glide loads the URL into a BitmapTarget, overlayBitmap draws
 * the caller's bitmap, stretched to fit, over the loaded image, and shareBitmap saves the result
 * as a JPEG and opens a chooser for its URI. The loading dialog shown at the start is closed in
 * shareBitmap.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import app.images.ImageUtils;
import app.widgets.LoadingDialog;
import app.device2.DeviceHelper;
import app.log2.LogUtil;
import app.text2.StringHelper;
import imaging.BitmapSaver;

import java.io.File;

public class ShareUtils {

    /**
     * 获取本地文件的uri
     */
    public static Uri getFileUri(Context context, File imageFile) {
        // Returns null for a null or nonexistent file before FileProvider is asked.
        if (imageFile == null || !imageFile.exists()) {
            return null;
        }
        // The authority is the package name plus a decoded suffix; it must match a provider
        // declared for this app or getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + StringHelper.decode("", ""), imageFile);
        context.grantUriPermission(StringHelper.decode("", ""), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return contentUri;
    }

    /**
     * 两个bitmap叠加
     */
    public static Bitmap overlayBitmap(Bitmap bitmapBottom, Bitmap bitmapTop) {
        // Either input being null yields null, which shareBitmap handles by dismissing the dialog
        // and returning.
        if (bitmapBottom == null) {
            return null;
        }
        if (bitmapTop == null) {
            return null;
        }


        int widthBottom = bitmapBottom.getWidth();
        int heightBottom = bitmapBottom.getHeight();
        int widthTop = bitmapTop.getWidth();
        int heightTop = bitmapTop.getHeight();
        LogUtil.infoTag(StringHelper.decode("", ""), StringHelper.decode("", "") + widthBottom + StringHelper.decode("", "") + heightBottom + StringHelper.decode("", "") + widthTop + StringHelper.decode("", "") + heightTop);

        // The top is stretched to exactly the bottom's size, e.g. bottom 1080x1920 and top 540x960
        // scale by 2.0 on both axes, so both layers align at the origin.
        bitmapTop = scaleBitmap(bitmapTop, widthBottom, heightBottom);

        // The output takes the bottom's size and config; drawing the bottom first lets the top
        // cover it.
        Bitmap overlainBitmap = Bitmap.createBitmap(widthBottom, heightBottom, bitmapBottom.getConfig());
        Canvas canvas = new Canvas(overlainBitmap);
        canvas.drawBitmap(bitmapBottom, new Matrix(), null);
        canvas.drawBitmap(bitmapTop, new Matrix(), null);

        return overlainBitmap;
    }

    public static void shareBitmap(Context context, Bitmap overLainBitmap, String mPWatermarkFilePathNoall) {

        // Any exception inside is caught and not rethrown, so a failed save or launch ends the
        // call quietly.
        try {
            if (overLainBitmap == null) {
                LoadingDialog.dismissCurrent();
                return;
            }
            String irConf = DeviceHelper.getDeviceDescription(context);
            // When the device description contains a decoded string, the JPEG goes under the
            // external storage root with a timestamped name and is shared as a plain file URI,
            // without the later category and flags.
            if (irConf.contains(StringHelper.decode("", ""))) {
                String cameraPath = Environment.getExternalStorageDirectory().getPath() + StringHelper.decode("", "") + System.currentTimeMillis() + StringHelper.decode("", "");
                BitmapSaver.saveBitmap(overLainBitmap, cameraPath, Bitmap.CompressFormat.JPEG);
                File cameraFile = new File(cameraPath);
                Uri cameraUri = Uri.fromFile(cameraFile);
                LoadingDialog.dismissCurrent();
                Intent intentLocal = new Intent(StringHelper.decode("", ""));
                intentLocal.setType(StringHelper.decode("", ""));
                LogUtil.infoTag(StringHelper.decode("", ""), StringHelper.decode("", "") + cameraUri);
                intentLocal.putExtra(StringHelper.decode("", ""), cameraUri);
                context.startActivity(Intent.createChooser(intentLocal, mPWatermarkFilePathNoall));
                return;
            }


            LogUtil.infoTag(StringHelper.decode("", ""), StringHelper.decode("", "") + overLainBitmap);
            Uri imageUri;
            // newer versions share through the FileProvider instead of a file uri
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // The path joins the app's external files directory path and a timestamp with a
                // decoded suffix; the file is then exposed through getFileUri.
                String imageFileCopyPath = "" + context.getExternalFilesDir(null) + System.currentTimeMillis() + StringHelper.decode("", "");
                BitmapSaver.saveBitmap(overLainBitmap, imageFileCopyPath, Bitmap.CompressFormat.JPEG);
                File overlainFile = new File(imageFileCopyPath);
                imageUri = ShareUtils.getFileUri(context, overlainFile);
            } else {
                String imagePath = ImageUtils.createImageFilePath();
                BitmapSaver.saveBitmap(overLainBitmap, imagePath, Bitmap.CompressFormat.JPEG);
                File overlainFile = new File(imagePath);
                imageUri = Uri.fromFile(overlainFile);
            }

            LoadingDialog.dismissCurrent();
            Intent intent = new Intent(StringHelper.decode("", ""));
            intent.setType(StringHelper.decode("", ""));
            LogUtil.infoTag(StringHelper.decode("", ""), StringHelper.decode("", "") + imageUri);
            intent.putExtra(StringHelper.decode("", ""), imageUri);
            intent.addCategory(StringHelper.decode("", ""));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context, and the
            // read flag passes URI access to the receiving app.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, mPWatermarkFilePathNoall));
        } catch (Exception e) {

        }

    }


    /**
     * Each axis scales independently, so aspect ratio is not kept: 200x100 to 400x400 uses factors
     * 2.0 and 4.0; true enables filtering.
     */
    public static Bitmap scaleBitmap(Bitmap oldBitmap, int newWidth, int newHeight) {
        int oldWidth = oldBitmap.getWidth();
        int oldHeight = oldBitmap.getHeight();

        Matrix matrix = new Matrix();

        matrix.postScale((float) newWidth / oldWidth, (float) newHeight / oldHeight);

        return Bitmap.createBitmap(oldBitmap, 0, 0, oldWidth, oldHeight, matrix, true);
    }

    public static boolean isMainThread() {
        // myLooper is null on a thread without a looper, which compares unequal and gives false.
        return Looper.getMainLooper() == Looper.myLooper();
    }



    public static void shareBitmapAsync(
            final Context context,
            final Bitmap originalBitmap,
            String watermarkUrl,
            String mPWatermarkFilePath
    ) {
        // The watermark URL becomes the Glide load and bottom layer, originalBitmap the layer
        // drawn over it, and the last argument the chooser title.
        new Handler(Looper.getMainLooper()).post(new ShareRunnable(context, watermarkUrl, originalBitmap, mPWatermarkFilePath));
    }





    /**
     * 分享文本
     */
    public static void shareText(final Context context, final String lastBase,  final String mTitle) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent shareIntent = new Intent(StringHelper.decode("", ""));
                shareIntent.setType(StringHelper.decode("", ""));
                // The extra text is the title, a newline, then the body.
                shareIntent.putExtra(StringHelper.decode("", ""), mTitle + "\n" + lastBase);
                context.startActivity(Intent.createChooser(shareIntent, mTitle));
            }
        });

    }
}
