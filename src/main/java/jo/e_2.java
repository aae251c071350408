package jo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses pictures off the main thread: each one larger than the threshold is scaled down
 * (halving until its longer side is at most {@link #MAX_SIDE}) and written as JPEG into the cache;
 * smaller ones are handed back as they are. The listener hears each result on the main thread.
 */
public class e_2 {

    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreKb = 100;
    private f_2 listener;

    private e_2(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts a compression for the given context. */
    public static e_2 j(Context context) {
        return new e_2(context);
    }

    /** The pictures to compress (file paths). */
    public e_2 n(List<String> files) {
        if (files != null) {
            paths.addAll(files);
        }
        return this;
    }

    /** Pictures up to this many KB are left as they are. */
    public e_2 i(int kb) {
        this.ignoreKb = kb;
        return this;
    }

    public e_2 o(f_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Runs the compression. */
    public void j() {
        final Handler main = new Handler(Looper.getMainLooper());
        for (final String path : paths) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStart();
                    }
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File result = compress(path);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.b(result);
                                }
                            }
                        });
                    } catch (final Exception e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.a(e);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if (!source.exists()) {
            throw new IOException("no such file: " + path);
        }
        if (source.length() <= ignoreKb * 1024L) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        File target = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
