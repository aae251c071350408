// Stand-in for the Tencent X5 SDK (not served): the chrome client's extra callbacks (favourites,
// permissions, passwords, read mode, full screen video and flash, wake lock, file chooser).
package com.tencent.smtt.export.external.extension.interfaces;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.MediaAccessPermissionsCallback;

import java.util.HashMap;

public interface IX5WebChromeClientExtension {

    boolean onAddFavorite(IX5WebViewExtension extension, String url, String title, JsResult result);

    boolean onPermissionRequest(String origin, long resources, MediaAccessPermissionsCallback callback);

    boolean onPageNotResponding(Runnable runnable);

    void onPromptNotScalable(IX5WebViewExtension extension);

    void onPromptScaleSaved(IX5WebViewExtension extension);

    boolean onSavePassword(String host, String username, String password, boolean isNew, Message message);

    boolean onSavePassword(ValueCallback<String> callback, String schemePlusHost, String username, String password,
                           String nameElement, String passwordElement, boolean isReplace);

    void onHitTestResultFinished(IX5WebViewExtension extension, IX5WebViewBase.HitTestResult result);

    void onPrepareX5ReadPageDataFinished(IX5WebViewExtension extension, HashMap<String, String> data);

    void onX5ReadModeAvailableChecked(HashMap<String, String> data);

    void h5videoExitFullScreen(String videoUrl);

    void h5videoRequestFullScreen(String videoUrl);

    void jsExitFullScreen();

    void jsRequestFullScreen();

    void onAllMetaDataFinished(IX5WebViewExtension extension, HashMap<String, String> data);

    void onBackforwardFinished(int step);

    void onColorModeChanged(long mode);

    void onHitTestResultForPluginFinished(IX5WebViewExtension extension, IX5WebViewBase.HitTestResult result, Bundle data);

    void addFlashView(View view, ViewGroup.LayoutParams params);

    void exitFullScreenFlash();

    void acquireWakeLock();

    void releaseWakeLock();

    void requestFullScreenFlash();

    View getVideoLoadingProgressView();

    Object getX5WebChromeClientInstance();

    Context getApplicationContex();

    void openFileChooser(ValueCallback<Uri[]> valueCallback, String acceptInput, String capture);

    Object onMiscCallBack(String url, Bundle bundle);
}
