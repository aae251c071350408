package status.truly.supposed.russian;

/**
 * The order history answer ({@link BoyfriendEra}) under the name the records list parses it as.
 */
public class HistoryResponse extends BoyfriendEra {
}
