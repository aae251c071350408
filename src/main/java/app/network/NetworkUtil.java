package app.network;

/**
 * 网络状态：即 {@link network.NetworkUtil}，以本包的名字供调用方使用。
 */
public class NetworkUtil extends network.NetworkUtil {

    protected NetworkUtil() {
    }
}
