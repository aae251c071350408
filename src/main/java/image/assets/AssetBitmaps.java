/*
 * Loads images from the app's assets as Bitmaps or Drawables, optionally scaled to a target width.
 * Every loader prefixes the given path with assetDir and goes through loadAssetBitmap, which
 * buffers the whole stream and decodes it. The scaled variants then pass the result through
 * scaleBitmap. Failures come back as null rather than exceptions, and each wrapper checks for null
 * before scaling or wrapping.
 */
package image.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.abc.AssetLoader;

import app.text2.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssetBitmaps {

    public static String keyOne = StringHelper.combine("", "");
    public static String keyTwo = StringHelper.combine("", "");
    public static String assetDir = StringHelper.combine("", "");
    /**
     * Copies the stream into memory 1024 bytes at a time, then decodes the full byte array in one
     * call. Any exception while opening or reading is printed and turned into null, and
     * BitmapFactory also returns null for bytes it cannot decode, so callers must null-check.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        try {
            InputStream is =  AssetLoader.openAssetStream(context.getAssets(),path);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            byte[] temp = new byte[1024];
            int i = 0;
            while ((i = is.read(temp)) != -1) {
                bos.write(temp, 0, i);
            }
            bos.flush();
            bos.close();
            byte[] data = bos.toByteArray();
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, String path) {
        return loadAssetBitmap(context, assetDir + path);
    }

    public static Bitmap loadScaledBitmap(Context context, String path, int width) {
        Bitmap bitmap = loadAssetBitmap(context, assetDir + path);
        if (bitmap != null) {
            return scaleBitmap(bitmap, width);
        }
        return null;
    }

    public static Drawable loadDrawable(Context context, String path) {
        Bitmap bitmap = loadAssetBitmap(context, assetDir + path);
        if (bitmap != null) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return null;
    }

    public static Drawable loadScaledDrawable(Context context, String path, int width) {
        Bitmap bitmap = loadAssetBitmap(context, assetDir + path);
        if (bitmap != null) {
            Bitmap scaledBitmap = scaleBitmap(bitmap, width);
            return new BitmapDrawable(context.getResources(), scaledBitmap);
        }
        return null;
    }

    /**
     * One factor is derived from the target width and applied to both axes, which keeps the aspect
     * ratio: a 200x100 bitmap with width 50 gives 0.25 and a 50x25 result. The float cast avoids
     * integer division, which would give 0 for any downscale. Filtering is on for smoother
     * resampling.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = ((float) width / bitmapWidth);
        matrix.postScale(scaleWidth, scaleWidth);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }
}
