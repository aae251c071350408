// Stand-in for the Alipay Nebula SDK (not served): what a page's file chooser asks for.
package com.alipay.mobile.nebula.webview;

public class APFileChooserParams {
    private final String[] acceptTypes;
    private final boolean captureEnabled;

    public APFileChooserParams(String[] acceptTypes, boolean captureEnabled) {
        this.acceptTypes = acceptTypes == null ? new String[0] : acceptTypes;
        this.captureEnabled = captureEnabled;
    }

    public String[] getAcceptTypes() {
        return acceptTypes.clone();
    }

    public boolean isCaptureEnabled() {
        return captureEnabled;
    }
}
