package lib.core.util.app;

import expand.market.abuse.owner.QuiteRepresent;

/** The app's Application (QuiteRepresent) under the name its callers use: getApp() and getAppString(...). */
public class AppHolder extends QuiteRepresent {
}
