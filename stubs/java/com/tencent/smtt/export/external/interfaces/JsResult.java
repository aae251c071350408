// Stand-in for the Tencent X5 SDK (not served): the answer to a JavaScript dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {

    void cancel();

    void confirm();
}
