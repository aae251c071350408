package expand.market.abuse.owner;

/**
 * 取应用的字符串资源（即 {@link QuiteRepresent#getAppString}）。
 */
public class ResourceUtil {

    public static String getAppString(int id) {
        return QuiteRepresent.getAppString(id);
    }

    public static String getAppString(int id, Object... args) {
        return QuiteRepresent.getAppString(id, args);
    }
}
