package sync;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import listener.ResultListener;

/**
 * 登录后的账户数据同步：记下同步的页面和结果监听，换账户时整体重置。
 */
public class SyncManager {

    private static int generation = 0;

    public final Activity activity;
    public final int createdIn;
    public ResultListener resultListener;

    public SyncManager(Activity activity) {
        this.activity = activity;
        this.createdIn = generation;
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    /** 换账户时调用：此前建立的同步失效。 */
    public static synchronized void reset() {
        generation++;
    }

    /** 本同步是否仍属于当前账户。 */
    public boolean isCurrent() {
        return createdIn == generation;
    }

    /** 请求参数的拼装 */
    public static class ParamsBuilder {
        private final Map<String, Object> params = new LinkedHashMap<>();

        public static ParamsBuilder create() {
            return new ParamsBuilder();
        }

        public ParamsBuilder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Map<String, Object> build() {
            return new LinkedHashMap<>(params);
        }
    }
}
