// Stand-in for the Udesk customer-service SDK (not served): keeps the domain, app key and app id the
// app initialises it with; no customer-service server is reached.
package cn.udesk;

import android.content.Context;

public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    public String domain;
    public String appKey;
    public String appId;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void initApiKey(Context context, String domain, String appKey, String appId) {
        this.domain = domain;
        this.appKey = appKey;
        this.appId = appId;
    }
}
