// Stand-in for the RongCloud IM SDK (io.rong, not served): an in-process message store.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private final String name;
    private final String portrait;
    private final Uri portraitUri;

    public UserInfo(String name, String portrait, Uri portraitUri) {
        this.name = name;
        this.portrait = portrait;
        this.portraitUri = portraitUri;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
