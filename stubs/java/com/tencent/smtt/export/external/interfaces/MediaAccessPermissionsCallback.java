// Stand-in for the Tencent X5 SDK (not served): the answer to a page's camera/microphone request.
package com.tencent.smtt.export.external.interfaces;

public interface MediaAccessPermissionsCallback {

    void invoke(String origin, long allowedResources, boolean retain);
}
