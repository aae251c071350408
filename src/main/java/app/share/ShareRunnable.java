/*
 * Posted to the main thread by shareBitmapAsync, shows the loading dialog and starts an
 * asynchronous Glide load of imageUrl whose result goes to a BitmapTarget that reads this
 * runnable's fields.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import app.widgets.LoadingDialog;
import app.log2.LogUtil;
import app.text2.StringHelper;

public class ShareRunnable implements Runnable {
    public final Context context;
    public final String imageUrl;
    public final Bitmap bitmap;
    public final String title;

    public ShareRunnable(Context context, String imageUrl, Bitmap bitmap, String title) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
        this.title = title;
    }

    @Override
    public void run() {
        // The cast requires context to be an Activity; the dialog is dismissed later inside
        // ShareUtils.shareBitmap.
        LoadingDialog.showForActivity((Activity)context);
        LogUtil.infoTag(StringHelper.decode("", ""), StringHelper.decode("", "") + ShareUtils.isMainThread());
        Glide.with(context).asBitmap().load(imageUrl).into(new BitmapTarget(this));
    }
}
