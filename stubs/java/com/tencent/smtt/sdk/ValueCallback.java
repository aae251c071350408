// Stand-in for the Tencent X5 SDK (not served): a value handed back later (file chooser results,
// script results), as android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
