package expand.market.abuse.owner;

/** The app's Application (QuiteRepresent) under the name its callers use: getApp() and getAppString(...). */
public class AppStrings extends QuiteRepresent {
}
