package push;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * 推送标签/别名的设置：每次请求带序号交给推送服务。
 */
public class PushResultHandler {

    /** 请求种类：设置标签 */
    public static final int TYPE_TAGS = 1;
    /** 请求种类：设置别名（连同标签） */
    public static final int TYPE_ALIAS = 2;

    /** 最近一次请求的序号 */
    public static int sequence = 1;

    private static PushResultHandler instance;

    /** 一次标签/别名设置请求 */
    public static class Request {
        public int type;
        public Set<String> tags = new LinkedHashSet<>();
        public String alias;
        public boolean enable;
    }

    public static synchronized PushResultHandler getInstance() {
        if (instance == null) {
            instance = new PushResultHandler();
        }
        return instance;
    }

    public void send(Context context, int seq, Request request) {
        if (context == null || request == null) {
            return;
        }
        if (request.tags != null && !request.tags.isEmpty()) {
            JPushInterface.setTags(context, seq, request.tags);
        }
        if (request.type == TYPE_ALIAS && request.alias != null) {
            JPushInterface.setAlias(context, seq, request.alias);
        }
    }

    // ---- results the push service reports back (expand-scandal-move-accomplish part) ----
    /** The last results of setting or checking the tags, the alias and the mobile number. */
    public JPushMessage lastTagResult;
    public JPushMessage lastAliasResult;
    public JPushMessage lastMobileResult;

    public void onTagOperatorResult(Context context, JPushMessage message) {
        lastTagResult = message;
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        lastTagResult = message;
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        lastAliasResult = message;
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        lastMobileResult = message;
    }
}
