package app.config;

import anger.helpful.frequently.carry.TremendousEnough;

import java.util.ArrayList;

/**
 * 图表数据的缓存：已取到的 K 线条目与其起始时间；切换图表类型或退出登录时清掉，下次重新请求。
 */
public class AppConfig {

    private static volatile AppConfig instance;

    public ArrayList<TremendousEnough> items = new ArrayList<>();
    public int currentTime;
    public int timestamp;

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public boolean hasCachedData() {
        return items != null && items.size() > 0;
    }

    public synchronized void setItems(ArrayList<TremendousEnough> list) {
        items = list == null ? new ArrayList<TremendousEnough>() : list;
    }

    public synchronized void clearCache() {
        items = new ArrayList<>();
        currentTime = 0;
        timestamp = 0;
    }

    /** 图表设置改变后，已缓存的数据作废。 */
    public void refresh() {
        clearCache();
    }

    /** 退出登录：丢掉该账号下取到的数据。 */
    public void clearAccount() {
        clearCache();
    }

    public void resetSettings() {
        clearCache();
    }
}
