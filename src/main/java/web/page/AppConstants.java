package web.page;

import android.content.Context;

/**
 * The app's identifiers the web pages are given: the application id.
 */
public class AppConstants {

    public String getAppId(Context context) {
        return context.getPackageName();
    }
}
