package com.abc;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app's asset files.
 */
public class AssetLoader {

    public static InputStream openAssetStream(AssetManager manager, String path) throws IOException {
        return manager.open(path);
    }
}
