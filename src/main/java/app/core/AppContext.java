package app.core;

import expand.market.abuse.owner.QuiteRepresent;

/** The app's Application (QuiteRepresent) under the name its callers use: getApp() and getAppString(...). */
public class AppContext extends QuiteRepresent {
}
