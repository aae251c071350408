package app.crop;

import android.net.Uri;

/**
 * 图片处理结果：成功时给出结果图片，失败时给出原因与原图片。
 */
public interface CropCallback {

    void onSuccess(Uri uri);

    void onError(Throwable e, Uri uri);
}
