package app.growup;

import com.base.common.ConfigUtil;

import org.json.JSONObject;

/**
 * 滚动列表的配置：配置文件给出的默认滚动列表（没有时为空串）。
 */
public class ServiceGrowup {

    public static final String KEY_SCROLL_DEFAULT = "scrollShowDefault";

    public String getScrollShowDefault() {
        JSONObject config = ConfigUtil.instance().mConfigObject;
        return config == null ? "" : config.optString(KEY_SCROLL_DEFAULT, "");
    }
}
