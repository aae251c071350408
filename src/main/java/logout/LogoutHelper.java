package logout;

import android.content.Context;

import app.base3.RequestHelper;

/** Signs the user out: clears the stored session (see {@link RequestHelper#clearSession}). */
public final class LogoutHelper {

    private LogoutHelper() {
    }

    public static void logout(Context context, boolean onlyToken, boolean showDialog) {
        RequestHelper.clearSession(context, onlyToken, showDialog);
    }
}
