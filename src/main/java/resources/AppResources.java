package resources;

import expand.market.abuse.owner.QuiteRepresent;

/**
 * 按资源 id 取界面文字（经应用类统一取用）。
 */
public class AppResources {

    public static String getAppString(int id) {
        return QuiteRepresent.getAppString(id);
    }
}
