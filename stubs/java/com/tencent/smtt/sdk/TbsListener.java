// Stand-in for the Tencent X5 SDK (not served): told how the download and install of the X5 core
// goes. The stand-in has no core to fetch, so it is told nothing.
package com.tencent.smtt.sdk;

public interface TbsListener {

    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int percent);
}
