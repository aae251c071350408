package app.constants;

import android.content.Context;

import com.base.common.BuildConfig_;

/**
 * 请求签名的前缀：应用包名、版本号与渠道。
 */
public class AppConstants {

    public String buildPrefix(Context context) {
        String pkg = context == null ? "" : context.getPackageName();
        return pkg + BuildConfig_.getVersionNumber() + BuildConfig_.getChannel();
    }
}
