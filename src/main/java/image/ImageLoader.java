package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

/** Reads a picture handed over as Base64 text (with or without a data: URL head). */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static Bitmap loadBitmap(String image) {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        String data = image;
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
