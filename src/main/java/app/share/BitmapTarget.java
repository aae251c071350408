/*
 * Receives the image Glide loads for a ShareRunnable, draws the runnable's bitmap over it and
 * passes the combined bitmap to the share flow with the runnable's title.
 */
package app.share;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.log2.LogUtil;
import app.text2.StringHelper;

public class BitmapTarget extends SimpleTarget<Bitmap> {
    public final ShareRunnable runnable;

    public BitmapTarget(ShareRunnable shareRunnable) {
        runnable = shareRunnable;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        LogUtil.infoTag(StringHelper.decode("", ""), StringHelper.decode("", "") + ShareUtils.isMainThread());
        // A null resource skips overlay and sharing; a null runnable bitmap makes overlayBitmap
        // return null, and shareBitmap then only dismisses the loading dialog.
        if (resource != null) {
            try {
                Bitmap overlainBitmap = ShareUtils.overlayBitmap(resource, runnable.bitmap);
                ShareUtils.shareBitmap(runnable.context, overlainBitmap, runnable.title);
            } catch (Exception e) {
                LogUtil.infoTag(StringHelper.decode("", ""), StringHelper.decode("", "") + e.getMessage());
            }
        }
    }
}
