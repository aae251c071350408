package connectivity;

/** Network state checks ({@link network.NetworkUtil}) under the name these screens use. */
public class NetworkUtil extends network.NetworkUtil {
}
