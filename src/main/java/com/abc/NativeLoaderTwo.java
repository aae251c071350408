package com.abc;

import android.content.res.AssetManager;

import app.text2.StringHelper;

import java.io.IOException;
import java.io.InputStream;

public class NativeLoaderTwo {
    // Load the native library and hand it its start-up value
    static {
        try {
            System.loadLibrary(StringHelper.combine("", ""));
            O0000Oooo(StringHelper.combine("", ""));
        } catch (UnsatisfiedLinkError e) {
            loadError = e;
        }
    }

    public static UnsatisfiedLinkError loadError;

    // An asset through the library; where the library could not load, the caller gets an IOException
    public static InputStream openAsset(AssetManager manager, String assetName) throws IOException {
        if (loadError != null) {
            throw new IOException(loadError);
        }
        return O0000Oooooo00(manager, assetName);
    }

    public static native String O000oOo0o(String key);

    public static native InputStream O0000Oooooo00(AssetManager manager, String assetName);

    public static native void O0000Oooo(String baseDir);
}
