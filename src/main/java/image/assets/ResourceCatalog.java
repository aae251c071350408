package image.assets;

import android.content.Context;
import android.graphics.Bitmap;

/** Pictures kept among the app's assets, by name. */
public final class ResourceCatalog {

    private ResourceCatalog() {
    }

    public static Bitmap loadBitmap(Context context, String name) {
        return AssetBitmaps.loadBitmap(context, name);
    }
}
