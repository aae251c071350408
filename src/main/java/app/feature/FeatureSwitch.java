package app.feature;

import com.base.common.ConfigUtil;

/**
 * 功能开关：由配置文件中的开关决定。
 */
public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    public static boolean isEnabled() {
        return ConfigUtil.instance().isFeatureOne();
    }
}
