// Stand-in for the Tencent X5 SDK (not served): the extended web view handed to extension callbacks.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
}
