package res.text.app.lookup;

import expand.market.abuse.owner.QuiteRepresent;

/**
 * 按资源 id 取界面文字（经应用类统一取用）。
 */
public class AppStrings {

    public static String getAppString(int id) {
        return QuiteRepresent.getAppString(id);
    }

    public static String getAppString(int id, Object... args) {
        return QuiteRepresent.getAppString(id, args);
    }
}
