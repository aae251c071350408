package push;

import android.content.Context;
import android.text.TextUtils;

/**
 * 登录后把账户绑定为推送别名。
 */
public class PushBinder {

    private static PushBinder instance;

    public static synchronized PushBinder getInstance() {
        if (instance == null) {
            instance = new PushBinder();
        }
        return instance;
    }

    public void bindAccount(Context context, String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        PushResultHandler.Request request = new PushResultHandler.Request();
        request.type = PushResultHandler.TYPE_ALIAS;
        request.alias = account;
        request.enable = true;
        PushResultHandler.sequence += 1;
        PushResultHandler.getInstance().send(context, PushResultHandler.sequence, request);
    }
}
