package netutil;

/** The network state helper ({@link network.NetworkUtil}) under the name these callers import. */
public class NetworkUtil extends network.NetworkUtil {

    protected NetworkUtil() {
    }
}
