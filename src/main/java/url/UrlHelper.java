package url;

import app.text3.StringUtils;

/**
 * Helpers for the addresses the web pages load.
 */
public final class UrlHelper {

    private UrlHelper() {
    }

    /** The host (and port) of the address, as the error pages show it. */
    public static String extractHost(String url) {
        return StringUtils.extractHost(url);
    }
}
