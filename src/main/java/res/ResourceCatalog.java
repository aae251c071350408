package res;

/**
 * 资源文字的取用点：界面文字从资源读出后都经这里交给调用方，原样返回。
 */
public class ResourceCatalog {

    public static String resolve(String text) {
        return text == null ? "" : text;
    }
}
