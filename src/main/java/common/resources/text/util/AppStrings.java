package common.resources.text.util;

import expand.market.abuse.owner.QuiteRepresent;

/** The app's Application (QuiteRepresent) under the name its callers use: getApp() and getAppString(...). */
public class AppStrings extends QuiteRepresent {
}
