package com.abc;

import android.content.res.AssetManager;

import app.text2.StringHelper;

import java.io.InputStream;

public class NativeLoaderTwo {
    // Load the native library and hand it its start-up value
    static {
        System.loadLibrary(StringHelper.combine("", ""));
        O0000Oooo(StringHelper.combine("", ""));
    }

    public static native String O000oOo0o(String key);

    public static native InputStream O0000Oooooo00(AssetManager manager, String assetName);

    public static native void O0000Oooo(String baseDir);
}
