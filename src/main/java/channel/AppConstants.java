package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.base.common.BuildConfig_;

/**
 * 渠道：取安装包清单里写的渠道号（meta-data UMENG_CHANNEL），没有时用构建配置里的渠道。
 */
public class AppConstants {

    public static final String CHANNEL_META = "UMENG_CHANNEL";

    public String getChannel(Context context) {
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    Object value = info.metaData.get(CHANNEL_META);
                    if (value != null && !TextUtils.isEmpty(value.toString())) {
                        return value.toString();
                    }
                }
            } catch (Exception e) {
                // 读不到清单时用构建配置里的渠道
            }
        }
        return BuildConfig_.getChannel();
    }

    public void setChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            BuildConfig_.channel = channel;
        }
    }
}
