/*
 * Turns a content Uri into a size-limited JPEG file, turns file paths into Uris other apps can
 * open, and builds intents that carry those Uris. decodeSampledBitmap reads the image twice, once
 * for its bounds and once scaled down to about screen size. compressToFile re-encodes that bitmap
 * as JPEG at falling quality and writes it to a path from createImageFilePath, which sits under
 * getExternalDir. compressWithCallback instead resolves the Uri to a path with getFilePathFromUri
 * and reports through CropCallback. getPathFromIntent looks for a path first in a result intent's
 * data Uri, then in a Uri extra of the request intent.
 */
package app.images;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import expand.market.abuse.owner.QuiteRepresent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jo.e_2;
import jo.f_2;

import app.crop.CropCallback;

import app.text2.a_2;

import app.uri.UriPathUtils;

public class ImageUtils {


    /**
     * The Uri is opened twice because the bounds-only decode consumes the first stream. Any
     * exception, such as an unreadable Uri, returns null, and both streams are closed in the
     * finally block.
     */
    public static Bitmap decodeSampledBitmap(@NonNull Context context, Uri path) {
        InputStream inputStream_opt = null;
        InputStream inputStream = null;
        try {
            inputStream_opt = context.getContentResolver().openInputStream(path);
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream_opt, null, bitmapOptions);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            int actualWidth = bitmapOptions.outWidth;
            int actualHeight = bitmapOptions.outHeight;
            //计算出实际宽高和目标宽高的比率
            int widthRatio = (int) Math.ceil(actualWidth / (float) screenWidth);
            int heightRatio = (int) Math.ceil(actualHeight / (float) screenHeight);
            //选择宽和高中最大的比率作为inSampleSize的值
            int mSampleSize = Math.max(widthRatio, heightRatio);
            // The larger of the two rounded-up ratios is used so that both sides fit the screen.
            // For example, a 4000x3000 image on a 1080x2340 screen gives ceil(3.70)=4 and
            // ceil(1.28)=2, so the sample size is 4. Ratios of 1 or less leave the default, so
            // small images decode at full size.
            if (mSampleSize > 1) {
                bitmapOptions.inSampleSize = mSampleSize;
            }
            // This must be cleared before the second decode, or it would again return only
            // dimensions and no bitmap.
            bitmapOptions.inJustDecodeBounds = false;
            inputStream = context.getContentResolver().openInputStream(path);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, bitmapOptions);
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (inputStream_opt != null) {
                    inputStream_opt.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns null only when decoding fails. Errors while writing are swallowed, and the File is
     * returned anyway, so callers should check that it exists.
     */
    synchronized public static File compressToFile(Context context, Uri path) {
        Bitmap bitmap = decodeSampledBitmap(context, path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // Size of the quality-100 encoding in whole kilobytes, by integer division; for example,
        // 2,100,000 bytes gives 2050. Encodings above 30000, 25000, 20000 or 15000 KB are redone
        // at quality 30, 50, 70 or 90, and smaller ones keep the quality-100 bytes.
        int length = byteArrayOutputStream.toByteArray().length / 1024;
        //根据图片大小分级压缩
        if (length > 30000) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
        } else if (length > 25000) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        } else if (length > 20000) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        } else if (length > 15000) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
        }
        //目标文件大小上限为614.4kb
        double dstSize = 614.4;
        int quality = 90;
        // Re-encodes at quality 90, then 80, 70 and so on, until the buffer is at most 614.4 KB.
        // The first pass uses 90 even if a tier above already chose a lower quality. For example,
        // a 900 KB buffer is redone at 90, and if that gives 500 KB the loop stops.
        while (byteArrayOutputStream.toByteArray().length / 1024 > dstSize) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            quality -= 10;
        }
        //将压缩后的图片保存的本地上指定路径中
        File file = new File(createImageFilePath());
        try {
            // The whole buffer is written in one call, and failures to open or write the file are
            // ignored.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return file;
    }

    /**
     * An empty or null path from the query reports onError with a null Throwable and the original
     * Uri, and starts nothing. Otherwise the single path goes in a list to the chain below. Its
     * listener turns the result File into a file Uri for onSuccess and passes failures to onError
     * with the original Uri.
     */
    public static void compressWithCallback(Context context, final Uri path, final CropCallback callback) {
        List<String> releaseImgList = new ArrayList<>();
        String filePathFromUri = getFilePathFromUri(context, path);
        if (filePathFromUri != null && !filePathFromUri.isEmpty()) {
            releaseImgList.add(filePathFromUri);
        } else {
            callback.onError(null, path);
            return;
        }
        e_2.j(context) //传入上下文
                .n(releaseImgList) //传入要压缩的图片 List
                .i(100)
                .o(new f_2() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void b(File file) {
                        callback.onSuccess(Uri.fromFile(file));
                    }

                    @Override
                    public void a(Throwable e) {
                        callback.onError(e, path);
                    }
                })
                .j();
    }


    public static final String TAG = a_2.a("", "");

    /**
     * Creates the directory if it is missing. Returns an empty string when getExternalFilesDir
     * returns null, as it does when shared storage is unavailable.
     */
    public static final String getExternalDir() {
        File externalFilesDir = QuiteRepresent.getApp().getExternalFilesDir(a_2.a("", ""));
        if (externalFilesDir != null && !externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir == null ? "" : externalFilesDir.getAbsolutePath();
    }

    /**
     * Reads one column of the first row of a query on the Uri. Returns an empty string when the
     * query gives a null cursor.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {

        String string = "";
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            string = cursor.getString(cursor.getColumnIndex(a_2.a("", "")));
            cursor.close();
        }

        return string;
    }

    /**
     * Null or empty paths count as missing, which lets getPathFromIntent pass a null path straight
     * in.
     */
    public static final boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * Returns null for a null context. On Android 10 and later it inserts a new MediaStore image
     * row and returns that row's Uri, ignoring filePath. The insert itself may return null.
     */
    public static Uri toUri(Context context, String filePath) {
        if (context == null) {
            return null;
        }
        Uri imageUri = null;
        // 在7.0及以上用FileProvider，
        // 否则使用原始的方式 直接保文件路径即可
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 开始 优先存储在 MediaStore
            // 插入图片信息
            ContentValues values = new ContentValues();
            // The first value is the current time in milliseconds as a string.
            values.put(a_2.a("", ""), System.currentTimeMillis() + "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(a_2.a("", ""), a_2.a("", ""));
            }
            values.put(a_2.a("", ""), a_2.a("", ""));

            // 保存图片
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            return uri;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(filePath);
            // The FileProvider authority is the package name plus a fixed suffix, so it must match
            // the provider the app declares.
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + a_2.a("", ""), file);
        } else {
            imageUri = Uri.fromFile(new File(filePath));
        }
        return imageUri;
    }

    /**
     * Returns at once if data's Uri resolves through UriPathUtils to an existing file. Otherwise
     * it logs the intent and falls back to a Uri extra on extra, taking that Uri's path only when
     * its scheme starts with a given prefix. The fallback path is returned even if no such file
     * exists, with only a warning logged. The result is null when neither intent yields a path,
     * and the finally block logs all three values on every exit, including the early return.
     */
    @Nullable
    public static final String getPathFromIntent(final Context context, final Intent extra, final Intent data) {
        String path = null;
        try {
            if (null != data) {
                final Uri uri = data.getData();
                if (null != uri) {
                    // 主要是针对已知的Uri进行处理
                    path = UriPathUtils.getPathFromUri(context, uri);
                }

                if (fileExists(path)) {
                    return path;
                }
                Log.w(TAG, String.format(a_2.a("", ""), data, data.getExtras()));
            }

            //noinspection ConstantConditions
            if (null != extra) {
                final Uri uri = extra.getParcelableExtra(a_2.a("", ""));
                if (null != uri) {
                    // 从extra中的Uri取路径
                    final String scheme = uri.getScheme();
                    if (null != scheme && scheme.startsWith(a_2.a("", ""))) {
                        path = uri.getPath();
                    }
                }

                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (!file.exists() || !file.isFile()) {
                        Log.w(TAG, String.format(a_2.a("", ""), path));
                    }
                }
            }
        } finally {
            Log.d(TAG, a_2.a("", "") + extra + a_2.a("", "") + data + a_2.a("", "") + path);
        }

        return path;
    }

    /**
     * 构建携带文件Uri的Intent
     *
     * @param storePath 存储文件路径
     */
    public static Intent buildFileUriIntent(Context context, String storePath) {
        // Grants the receiver read and write access to the Uri from toUri. On Android 10 and later
        // that Uri is a new MediaStore row rather than storePath.
        final Intent mediaIntent = new Intent(a_2.a("", ""));
        mediaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mediaIntent.putExtra(a_2.a("", ""), toUri(context, storePath));
        return mediaIntent;
    }

    //使用已有的Uri构建Intent
    public static Intent buildUriIntent(Uri uri) {
        // Same as buildFileUriIntent, but for a Uri the caller already has.
        final Intent mediaIntent = new Intent(a_2.a("", ""));
        mediaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mediaIntent.putExtra(a_2.a("", ""), uri);
        return mediaIntent;
    }

    /**
     * The intent's data is the external MediaStore images collection.
     */
    public static final Intent buildImagesIntent() {
        return new Intent(a_2.a("", ""), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Paths differ only by millisecond timestamp, so two calls in the same millisecond produce the
     * same path.
     */
    public static final String createImageFilePath() {
        return getExternalDir() + a_2.a("", "") + System.currentTimeMillis() + a_2.a("", "");
    }

}
