package app.callback4;

import org.json.JSONArray;

/**
 * Remote configuration: the server hosts of each group (JSON arrays of base URLs), the one in use
 * of each group, and the texts shown when the network fails. The hosts come from the setting
 * "app.server" (system property), which points at this machine by default.
 */
public class RemoteConfig {

    public static final String SERVER_SETTING = "app.server";
    public static final String DEFAULT_SERVER = "http://localhost:8080/";

    public static volatile RemoteConfig instance;

    // host groups
    public JSONArray detailUrls = new JSONArray();
    public JSONArray homeUrls = new JSONArray();
    public JSONArray iconUrls = new JSONArray();
    public JSONArray listUrls = new JSONArray();
    public JSONArray menuUrls = new JSONArray();
    public JSONArray searchUrls = new JSONArray();
    public JSONArray popupUrls = new JSONArray();
    public JSONArray splashUrls = new JSONArray();
    public JSONArray bannerUrls = new JSONArray();
    public JSONArray tertiaryUrls = new JSONArray();
    public JSONArray secondaryUrls = new JSONArray();
    public JSONArray footerUrls = new JSONArray();

    // the host in use of each group
    public String currentDetailUrl = "";
    public String currentHomeUrl = "";
    public String currentIconUrl = "";
    public String currentListUrl = "";
    public String currentMenuUrl = "";
    public String currentSearchUrl = "";
    public String currentPopupUrl = "";
    public String currentSplashUrl = "";
    public String currentBannerUrl = "";
    public String currentTertiaryUrl = "";
    public String currentSecondaryUrl = "";
    public String currentFooterUrl = "";
    public String environmentHost = "";

    // base URLs of the account and news services
    public String misUrl = "";
    public String m_newsURL = "";

    // texts shown when the network fails
    public String netErrorText = "";
    public String networkErrorText = "";
    public String networkErrorTip = "";
    public String errorTip = "";
    public String errorText = "";
    public String primaryRetryText = "";
    public String secondaryRetryText = "";

    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    public static RemoteConfig instance() {
        return getInstance();
    }

    public RemoteConfig() {
        fetchAllGroups();
    }

    /** The configured server base URL, ending with "/". */
    public static String serverUrl() {
        String server = System.getProperty(SERVER_SETTING, DEFAULT_SERVER);
        if (server == null || server.trim().length() == 0) {
            server = DEFAULT_SERVER;
        }
        server = server.trim();
        return server.endsWith("/") ? server : server + "/";
    }

    /** Fills every host group from the setting and picks the hosts in use. */
    public void fetchAllGroups() {
        String server = serverUrl();
        JSONArray[] groups = {detailUrls, homeUrls, iconUrls, listUrls, menuUrls, searchUrls, popupUrls,
                splashUrls, bannerUrls, tertiaryUrls, secondaryUrls, footerUrls};
        for (JSONArray group : groups) {
            if (!contains(group, server)) {
                group.put(server);
            }
        }
        environmentHost = server;
        misUrl = server;
        m_newsURL = server;
        refreshIndexes();
    }

    /** Takes the first host of each group as the one in use. */
    public void refreshIndexes() {
        currentDetailUrl = first(detailUrls);
        currentHomeUrl = first(homeUrls);
        currentIconUrl = first(iconUrls);
        currentListUrl = first(listUrls);
        currentMenuUrl = first(menuUrls);
        currentSearchUrl = first(searchUrls);
        currentPopupUrl = first(popupUrls);
        currentSplashUrl = first(splashUrls);
        currentBannerUrl = first(bannerUrls);
        currentTertiaryUrl = first(tertiaryUrls);
        currentSecondaryUrl = first(secondaryUrls);
        currentFooterUrl = first(footerUrls);
    }

    public String getCurrentListUrl() {
        return currentListUrl;
    }

    public String getCurrentIconUrl() {
        return currentIconUrl;
    }

    public String getCurrentTertiaryUrl() {
        return currentTertiaryUrl;
    }

    public String getCurrentSecondaryUrl() {
        return currentSecondaryUrl;
    }

    private static String first(JSONArray group) {
        return group.length() > 0 ? group.optString(0, "") : "";
    }

    private static boolean contains(JSONArray group, String url) {
        for (int i = 0; i < group.length(); i++) {
            if (url.equals(group.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
