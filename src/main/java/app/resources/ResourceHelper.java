package app.resources;

import expand.market.abuse.owner.QuiteRepresent;

/**
 * Texts of the interface by resource id (taken through the application class).
 */
public class ResourceHelper {

    public static String getAppString(int id) {
        return QuiteRepresent.getAppString(id);
    }
}
