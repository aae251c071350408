package move.incorporate.ceiling.lab;

import app.text2.StringHelper;

/** Names of the tracked pages, and whether the login is to be tracked. */
public class Analytics {
    public static String ANALYTICS_LOGIN_PAGE = StringHelper.combine("", "");
    public static boolean ANALYTICS_LOGIN_NEED_TRACK = false;
}
